/*
 * Runs a discount calculator screen with three number fields (discount percent, tax percent and
 * original price), typed through an in-layout keypad instead of the system keyboard. Each keypad
 * press goes to updateDisplay or backspaceButton. These act on whichever field has focus, rebuild
 * its text with NumberFormatter and move the cursor to allow for grouping commas. A text watcher
 * keeps the discount field below 100. The done key runs showResult, which parses all three fields
 * as BigDecimal and writes the saving and final price, while back presses pass through
 * showInterBack, which may show an interstitial ad before finishing.
 */
package com.simple.calculator.currency.tip.unitconverter.activities.converter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityDiscountConverterBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib

import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiscountConverterActivity:
    BaseActivity<ActivityDiscountConverterBinding>(ActivityDiscountConverterBinding::inflate) {

    /**
     * Holds the last accepted discount percent and is written only by the discount watcher;
     * showResult reads the field text again and does not use this value.
     */
    private var discount: Double = 0.0
    /**
     * Both symbols are fixed strings, so text is always parsed and formatted with comma grouping
     * and a dot decimal, whatever the device locale.
     */
    private val groupingSeparatorSymbol = ","
    val decimalSeparatorSymbol = "."
    /**
     * Enabled from creation, so every system back press is routed through showInterBack, and the
     * screen closes only when that method runs its finish action.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showInterBack {
               finish()
            }
        }
    }

    override fun initView() {
        binding.apply {
            // Turning off the soft keyboard on all three fields leaves lKeyboard as the only
            // input; focus or a tap on any field shows the keypad again after showResult has
            // hidden it.
            edtDiscount.showSoftInputOnFocus = false
            edtDiscount.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    lKeyboard.visible()
                }
            }
            edtDiscount.setOnClickListener {
                lKeyboard.visible()
            }
            edtOriginalPrice.setOnClickListener {
                lKeyboard.visible()
            }
            edtTax.setOnClickListener {
                lKeyboard.visible()
            }
            edtTax.showSoftInputOnFocus = false
            // Tax starts focused, so keypad presses go to it until the user picks another field.
            edtTax.requestFocus()
            edtTax.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    lKeyboard.visible()
                }
            }
            edtOriginalPrice.showSoftInputOnFocus = false
            edtOriginalPrice.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus){
                    lKeyboard.visible()
                }
            }

            edtDiscount.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Fires on every change, including the setText calls made by the keypad handlers.
                // Parsing happens only when the text is non-empty and checkInput returns true. At
                // 100 or more it shows a message and drops the last character; for example, typing
                // 0 after 10 gives 100, which is cut back to 10.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val value = edtDiscount.text.toString().replace(groupingSeparatorSymbol, "")
                    if(value.isNotEmpty()){
                        if(edtDiscount.checkInput()){
                            if(value.toDouble() >= 100){
                                Toast.makeText(this@DiscountConverterActivity,getString(R.string.value_must_be_smaller_than_100),Toast.LENGTH_SHORT).show()
                                val newText  = NumberFormatter.format(value.dropLast(1),decimalSeparatorSymbol,groupingSeparatorSymbol)
                                // This setText fires the watcher again, so the limit check repeats
                                // on the shortened text.
                                edtDiscount.setText(newText)
                                edtDiscount.setSelection(edtDiscount.text.length)
                            }else{
                                // Parses s, the new text, which at this point holds the same
                                // content as edtDiscount.
                                discount = s.toString().replace(groupingSeparatorSymbol, "").toDouble()
                            }
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
            // Keypad handlers are bound once, here, after the field listeners.
            onKeyPress()
        }
    }

    override fun initActionView() {
        // Registers the callback, so system back gestures and the arrow below share one path.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        binding.apply {
            ivBack.setOnClickListener {
                // Dispatches to onBackPressedCallback instead of finishing directly, so the arrow
                // also goes through the ad check.
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    private fun onKeyPress(){
        // Digit keys, including 00, pass their own label to updateDisplay, so each label must be
        // exactly the characters to insert.
        binding.keyboard.apply {
            tvNumber0.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber1.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber2.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber3.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber4.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber5.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber6.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber7.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber8.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber9.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvNumber00.setOnClickListener {
                keyDigitPadMappingToDisplay(it)
            }
            tvPoint.setOnClickListener {
                // In an empty field a 0 is inserted first, so a lone point press gives a leading
                // zero rather than starting the number with the separator.
                if(edittextFocusing != null){
                    if(edittextFocusing!!.text.isEmpty()){
                        edittextFocusing!!.text.insert(0,"0")
                    }
                }
                updateDisplay(".")
            }
            ivBackspace.setOnClickListener {
                backspaceButton()
            }
            // A long press clears the whole focused field; returning true consumes the event, so
            // no click follows.
            ivBackspace.setOnLongClickListener {
                if(edittextFocusing != null){
                    edittextFocusing!!.text.clear()
                }
                return@setOnLongClickListener true
            }
            tvClear.setOnClickListener {
                if(edittextFocusing != null){
                    edittextFocusing!!.text.clear()
                }
            }
            cal.setOnClickListener {
                if(edittextFocusing != null){
                    // edittextFocusing is read again when the sheet returns, so the result goes
                    // into whichever field has focus at that moment.
                    val bottomSheetCalculator = BottomSheetCalculator {
                        edittextFocusing!!.setText(it)
                    }
                    bottomSheetCalculator.show(supportFragmentManager, "BottomSheetCalculator")
                }
            }
            tvDone.setOnClickListener {
                // Done only computes the results; focus stays on the current field.
                showResult()
            }
        }
    }

    /**
     * Recomputed on every read from current focus, checking discount, then tax, then price; it is
     * null when no field is focused, and then keypad presses change nothing.
     */
    val edittextFocusing: EditText? get() = if(binding.edtDiscount.isFocused){
        binding.edtDiscount
    }else if(binding.edtTax.isFocused){
        binding.edtTax
    }else if(binding.edtOriginalPrice.isFocused){
        binding.edtOriginalPrice
    }else null

    /**
     * Deletes the character left of the cursor. It works on the text before the cursor with
     * grouping separators removed, then reformats and moves the cursor to account for separators
     * added or removed. For example, "1,234" with the cursor at 5 gives removed=1 and keeps "123".
     * If the formatter adds nothing, addedSeparators=0 and the cursor lands at 5-1+0-1=3.
     */
    private fun backspaceButton() {
        if(edittextFocusing != null){
            var cursorPosition = edittextFocusing!!.selectionStart
            val textLength = edittextFocusing!!.text.length

            // There is nothing to delete with the cursor at 0 or in an empty field.
            if (cursorPosition != 0 && textLength != 0) {
                val selection = edittextFocusing!!.text
                var selectionBeforeCursor = selection.subSequence(0, cursorPosition).toString()
                val withoutSeparators = selectionBeforeCursor.replace(groupingSeparatorSymbol, "")
                val removed = selectionBeforeCursor.length - withoutSeparators.length
                // Drops the last digit of the comma-free prefix, then reattaches the text after
                // the cursor unchanged.
                selectionBeforeCursor = withoutSeparators.subSequence(0, withoutSeparators.length - 1).toString()
                selectionBeforeCursor += edittextFocusing!!.text.subSequence(cursorPosition, textLength)

                // Removing a decimal separator turns the following digits into grouped integer digits
                var decimalRemoved = 0
                if (edittextFocusing!!.text[cursorPosition - 1] == decimalSeparatorSymbol[0]) {
                    val selections = edittextFocusing!!.text
                    var decimalCount = 0
                    var index = cursorPosition
                    while (index < textLength && Character.isDigit(selections[index])) {
                        index++
                        decimalCount++
                    }

                    // Counts only when more than three digits follow the removed point; for
                    // example, five digits give 5/3=1 separator that the formatter adds but that
                    // should not shift the cursor.
                    if (decimalCount > 3) {
                        decimalRemoved = decimalCount / 3
                    }
                }
                val finalString = NumberFormatter.format(selectionBeforeCursor, decimalSeparatorSymbol, groupingSeparatorSymbol)
                var addedSeparators = finalString.length - selectionBeforeCursor.length - decimalRemoved
                // Clamped at zero, so a shorter formatted string never moves the cursor further
                // left than the removed commas already do.
                if (addedSeparators < 0) {
                    addedSeparators = 0
                }
                edittextFocusing!!.setText(finalString)
                // Move the cursor back one character, adjusted for added and removed separators
                cursorPosition -= 1
                cursorPosition += addedSeparators
                cursorPosition -= removed
                // Clamped, so setSelection never receives a negative index.
                if (cursorPosition <= 0) {
                    cursorPosition = 0
                }
                edittextFocusing!!.setSelection(cursorPosition)
            }
        }
    }

    private fun keyDigitPadMappingToDisplay(view: View) {
        // The key's label text becomes the string to insert.
        updateDisplay((view as TextView).text as String)
    }

    private fun updateDisplay(value: String) {
        // True for digit keys such as 7 or 00 and false for the point, which chooses the cursor
        // rule further down.
        val isValueInt = value.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (edittextFocusing != null) {
            // The cursor is made visible, since keypad input can reach a field that was never
            // tapped.
            if (!edittextFocusing!!.isCursorVisible) {
                edittextFocusing!!.isCursorVisible = true
            }

            // Runs at once on the main thread, so the next key press reads the text this one
            // wrote. The views are only written inside the withContext block.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                val text = edittextFocusing!!.text.toString()
                val cursorPos = edittextFocusing!!.selectionStart

                val prefix = text.subSequence(0, cursorPos).toString()
                // This formatted prefix is used only to place the cursor after a point insertion.
                val formattedPrefix = NumberFormatter.format(prefix, decimalSeparatorSymbol, groupingSeparatorSymbol)

                val suffix: String = text.subSequence(cursorPos, text.length).toString()
                // Inserts at selectionStart and ignores any selection end; the whole string is
                // then reformatted, so commas on both sides of the cursor may move.
                val newText = prefix + value + suffix

                val formatted = NumberFormatter.format(newText, decimalSeparatorSymbol, groupingSeparatorSymbol)
                withContext(Dispatchers.Main.immediate) {
                    if (value == decimalSeparatorSymbol) {
                        // When the field already holds a point, it looks at the numbers touching
                        // the cursor on each side before deciding.
                        if (edittextFocusing!!.text.toString().contains(decimalSeparatorSymbol) && edittextFocusing!!.text.toString().isNotEmpty()) {
                            var prependString = ""
                            var appendString = ""

                            if (cursorPos > 0) {
                                // The number left of the cursor is taken only when the character
                                // just before the cursor is a digit, a backslash or the point.
                                if ((("0123456789\\").plus((decimalSeparatorSymbol)))
                                        .contains(edittextFocusing!!.text.toString().substring(0, cursorPos).last())) {
                                    prependString = NumberFormatter.extractNumbers(edittextFocusing!!.text.toString().substring(0, cursorPos), decimalSeparatorSymbol)
                                        .last()
                                }
                            }

                            if (cursorPos < edittextFocusing!!.text.length) {
                                appendString = NumberFormatter.extractNumbers(edittextFocusing!!.text.toString()
                                    .substring(cursorPos, edittextFocusing!!.text.length), decimalSeparatorSymbol).first()
                            }

                            // The number around the cursor already has a decimal separator
                            if (prependString.contains(decimalSeparatorSymbol) || appendString.contains(decimalSeparatorSymbol)) {
                                return@withContext
                            }

                            edittextFocusing!!.setText(formatted)
                        } else {
                            edittextFocusing!!.setText(formatted)
                        }
                    } else {
                        edittextFocusing!!.setText(formatted)
                    }

                    var selectionIndex: Int
                    if (isValueInt) {
                        // The old position plus the inserted length plus any growth from
                        // formatting. For example, cursorPos 3, value "4", new text length 4,
                        // formatted length 5 gives 5-4+3+1=5.
                        selectionIndex = formatted.length - newText.length + cursorPos + value.length
                    } else {
                        // After a point, the cursor goes right after it in the formatted prefix;
                        // for example, prefix 1,234 plus the point gives 5+1=6.
                        selectionIndex = formattedPrefix.length + value.length
                    }
                    // Clamped to the formatted length; if setSelection still rejects the index,
                    // the catch puts the cursor at the end of the text.
                    selectionIndex = if (selectionIndex <= formatted.length) selectionIndex else formatted.length

                    try {
                        edittextFocusing!!.setSelection(selectionIndex)
                    }catch (e: Exception) {
                        edittextFocusing!!.setSelection(edittextFocusing!!.text.length)
                    }
                }
            }
        }
    }

    private fun showResult(){
        // All three fields must be non-empty and pass checkInput before anything is parsed.
        if(binding.edtDiscount.text.isEmpty() || binding.edtTax.text.isEmpty() || binding.edtOriginalPrice.text.isEmpty()){
            Toast.makeText(this,getString(R.string.please_fill_all_fields),Toast.LENGTH_SHORT).show()
            return
        }
        if(binding.edtDiscount.checkInput() && binding.edtTax.checkInput() && binding.edtOriginalPrice.checkInput()){
            val originalPrice = Utils.roundResult(binding.edtOriginalPrice.text.toString().replace(groupingSeparatorSymbol,"").toBigDecimal())
            // The discount is the price times the percent times 0.01, and the tax applies to the
            // discounted price. For example, price 200, discount 10 and tax 5 give a saving of 20,
            // tax of 180*5*0.01=9 and a final price of 200-20+9=189, each step subject to
            // Utils.roundResult.
            val discountAmount = Utils.roundResult((binding.edtDiscount.text.toString().replace(groupingSeparatorSymbol,"").toBigDecimal() * originalPrice)*BigDecimal(0.01))
            val taxAmount = Utils.roundResult((originalPrice - discountAmount)*binding.edtTax.text.toString().replace(groupingSeparatorSymbol,"").toBigDecimal()*BigDecimal(0.01))
            // finalPrice is built from values that are already rounded and is not rounded again;
            // formatResult shapes it only for display.
            val finalPrice = originalPrice - discountAmount + taxAmount
            binding.tvSave.text = Utils.formatResult(discountAmount)
            binding.tvFinalPrice.text = Utils.formatResult(finalPrice)
            // Hides the keypad so the results can be seen; tapping or focusing a field brings it
            // back.
            binding.lKeyboard.gone()
        }else{
            Toast.makeText(this,getString(R.string.please_enter_a_number),Toast.LENGTH_SHORT).show()
        }
    }

    private fun showBannerAd() {
        // The banner shows only when the remote flag equals 1; this runs on every resume.
        if (RemoteConfig.remoteBannerDiscountCalculator != 1L) return
        binding.frBanner.visibility = View.VISIBLE
        AdmobLib.loadAndShowBanner(
            this,
            "ca-app-pub-0000000000000000/0000000000",
            binding.frBanner,
            binding.viewLine
        )
    }

    private fun showInterBack(navAction: () -> Unit) {
        // A back press while the ad loads, with the arrow disabled, starts nothing.
        if (!binding.ivBack.isEnabled) return
        // While the ad loads, an overlay is shown and the arrow is disabled. navAction, which here
        // is finish, runs only on the ad impression, and the time it was shown is recorded in
        // AdsManager.
        if (AdsManager.isShowInterBackToHome) {
            binding.vShowInterAds.visible()
            binding.ivBack.isEnabled = false
            AdmobLib.loadAndShowInterstitial(
                this,
                AdsManager.INTER_BACK_TO_HOME,
                onImpression = {
                    navAction()
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                }
            )
        } else {
            // With the back ad turned off, navAction runs at once.
            navAction()
        }
    }

    override fun onResume() {
        super.onResume()
        showBannerAd()
    }

    override fun onStop() {
        // Hides the ad loading overlay when the screen leaves view, so it is not still up on
        // return.
        binding.vShowInterAds.gone()
        super.onStop()
    }

    /**
     * Nothing is loaded here; all state comes from the three fields.
     */
    override fun initData() {

    }
}
