/*
 * Runs a tip calculator screen with four fields (bill, tip, tax and number of people) that take
 * input only from two on-screen keypads: a decimal one for bill, tip and tax, and a whole-number
 * one for people. Each key press goes through updateDisplay or backspaceButton, which edit the
 * field that getEdittextFocusing reports, regroup its text with NumberFormatter and recompute the
 * cursor. The Done keys and the pre-tax/post-tax popup run calculate, which strips grouping
 * commas, parses all fields and writes the tip per person, the total and the total per person. The
 * text of tvTipOn is the only record of the tax mode. Back presses go through showInterBack, which
 * may show an interstitial before finishing, and onResume re-enables the back arrow and may show a
 * banner.
 */
package com.simple.calculator.currency.tip.unitconverter.activities.converter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope

import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityTipConverterBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupTipBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The class keeps no numeric state of its own; every value is read back from the bound views when
 * needed.
 */
class TipConverterActivity : BaseActivity<ActivityTipConverterBinding>(
    ActivityTipConverterBinding::inflate
) {
    /**
     * Passed to NumberFormatter, updateDisplay and backspaceButton; calculate parses with
     * toBigDecimal, which reads a dot as the decimal point, so the two must agree.
     */
    val decimalSeparatorSymbol = "."
    /**
     * Stripped before every BigDecimal parse in calculate and before the cursor arithmetic in
     * backspaceButton, so the fields can show grouped numbers such as 1,234.5.
     */
    private val groupingSeparatorSymbol = ","
    /**
     * Enabled from creation, so every back press, including the arrow set up in initActionView,
     * runs showInterBack instead of the default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showInterBack {
                finish()
            }
        }
    }

    /**
     * Turning off showSoftInputOnFocus keeps the system keyboard hidden, so the custom keypads are
     * the only input; bill gets focus first, so key presses have a target from the start.
     */
    override fun initView() {
        binding.edtTip.showSoftInputOnFocus = false
        binding.edtBill.showSoftInputOnFocus = false
        binding.edtPeople.showSoftInputOnFocus = false
        binding.edtTax.showSoftInputOnFocus = false
        binding.edtBill.requestFocus()
        // Tax is the only field whose handlers also show the lKeyboard container; the other fields
        // only swap which keypad inside it is visible.
        binding.edtTax.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lKeyboard.visible()
                binding.keyboard.root.visible()
                binding.keyboardInt.root.gone()
            }
        }
        // Click handlers repeat the focus logic because tapping a field that already has focus
        // fires no focus change.
        binding.edtTax.setOnClickListener {
            binding.lKeyboard.visible()
            binding.keyboard.root.visible()
            binding.keyboardInt.root.gone()
        }
        binding.edtTip.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboard.root.visible()
                binding.keyboardInt.root.gone()
            }
        }
        binding.edtTip.setOnClickListener {
            binding.keyboard.root.visible()
            binding.keyboardInt.root.gone()
        }
        binding.edtBill.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboard.root.visible()
                binding.keyboardInt.root.gone()
            }
        }
        binding.edtBill.setOnClickListener {
            binding.keyboard.root.visible()
            binding.keyboardInt.root.gone()
        }
        // People takes whole numbers, so it swaps in keyboardInt, which has no dot key.
        binding.edtPeople.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboardInt.root.visible()
                binding.keyboard.root.gone()
            }
        }
        binding.edtPeople.setOnClickListener {
            binding.keyboardInt.root.visible()
            binding.keyboard.root.gone()
        }
        // Both keypads are wired once; their listeners act on whichever field has focus at the
        // moment of the press.
        onKeyPress()
        onKeyIntPress()
    }

    override fun initData() {

    }

    override fun initActionView() {
        // The arrow dispatches through onBackPressedDispatcher, so it reaches the same callback as
        // the system back.
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.tvTipOn.setOnClickListener {
            tipOn(it as TextView)
        }
    }

    /**
     * Shows a focusable popup under the tvTipOn label for choosing the tax mode. Each choice
     * writes its label into tvTipOn, which calculate compares with R.string.pre_tax, then
     * recalculates only when all four fields have text, and dismisses the popup.
     */
    private fun tipOn(textView: TextView) {
        val inflater: LayoutInflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = PopupTipBinding.inflate(inflater)

        val popupWindow = PopupWindow(
            binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.showAsDropDown(textView)
        binding.preTax.setOnClickListener {
            textView.text = getString(R.string.pre_tax)
            if(checkInputField()) {
                calculate()
            }
            popupWindow.dismiss()
        }
        binding.postTax.setOnClickListener {
            textView.text = getString(R.string.post_tax)
            if(checkInputField()) {
                calculate()
            }
            popupWindow.dismiss()
        }
    }

    /**
     * If any field fails checkInput, a toast is shown and the results stay as they were. In
     * pre-tax mode tax is forced to zero, yet the tax field must still be filled. Post-tax
     * example: bill 100, tip 15, tax 10 and people 2 give a total of (100 + 15) times 1.1, about
     * 126.5, a total per person of about 63.25 and a tip per person of 1.1 times 7.5, about 8.25,
     * each passed through Utils.roundResult.
     */
    private fun calculate() {
        if (binding.edtPeople.checkInput() && binding.edtTip.checkInput() && binding.edtBill.checkInput() && binding.edtTax.checkInput()) {
            val numberOfPeople =
                binding.edtPeople.text.toString().replace(groupingSeparatorSymbol, "")
                    .toBigDecimal()
            // A zero or negative head count stops here, before divide would throw on zero.
            if (numberOfPeople <= BigDecimal.ZERO) {
                Toast.makeText(
                    this,
                    getString(R.string.number_of_people_must_be_greater_than_0),
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            val bill: BigDecimal =
                binding.edtBill.text.toString().replace(groupingSeparatorSymbol, "").toBigDecimal()
            val tax: BigDecimal =
                if (binding.tvTipOn.text == getString(R.string.pre_tax)) BigDecimal.ZERO else binding.edtTax.text.toString()
                    .replace(groupingSeparatorSymbol, "").toBigDecimal()
            val tip: BigDecimal =
                binding.edtTip.text.toString().replace(groupingSeparatorSymbol, "").toBigDecimal()
            // Tax is a percent, so it is scaled by 0.01 and added to 1 to give the multiplier
            // applied to bill plus tip.
            val total: BigDecimal = Utils.roundResult(
                (bill.plus(tip)).times(
                    tax.times(BigDecimal(0.01)).plus(BigDecimal(1))
                )
            )
            // Dividing at scale 5 with HALF_UP lets quotients that never end, such as 100 / 3,
            // return instead of throwing before rounding.
            val totalOnPerson = Utils.roundResult(
                total.divide(numberOfPeople, 5, RoundingMode.HALF_UP)
            )
            // The tip share carries the same tax multiplier, so in post-tax mode it includes tax
            // on the tip.
            val tipOnPerson = Utils.roundResult(
                (tax.times(BigDecimal(0.01)).plus(BigDecimal(1))).times(
                    tip.divide(numberOfPeople, 5, RoundingMode.HALF_UP)
                )
            )
            binding.tvTipPerPerson.text = Utils.formatResult(tipOnPerson)
            binding.tvTotal.text = Utils.formatResult(total)
            binding.tvTotalPerPerson.text = Utils.formatResult(totalOnPerson)
        } else {
            Toast.makeText(this, getString(R.string.please_enter_a_number), Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Only checks that none of the four fields is empty; calculate still applies checkInput to
     * each of them.
     */
    private fun checkInputField(): Boolean {
        return !(binding.edtTip.text.isEmpty() || binding.edtBill.text.isEmpty()
                || binding.edtPeople.text.isEmpty() || binding.edtTax.text.isEmpty())
    }
    private fun onKeyPress() {
        binding.keyboard.tvNumber0.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber1.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber2.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber3.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber4.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber5.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber6.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber7.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber8.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber9.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboard.tvNumber00.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        //dot button
        binding.keyboard.tvPoint.setOnClickListener {
            updateDisplay(decimalSeparatorSymbol)
        }
        // Backspace
        binding.keyboard.ivBackspace.setOnClickListener {
            backspaceButton()
        }
        // A long press clears the whole field; returning true consumes the event, so the backspace
        // click does not also fire.
        binding.keyboard.ivBackspace.setOnLongClickListener {
            if (getEdittextFocusing() != null) {
                getEdittextFocusing()!!.text.clear()
            }
            return@setOnLongClickListener true
        }
        binding.keyboard.tvClear.setOnClickListener {
            if (getEdittextFocusing() != null) {
                getEdittextFocusing()!!.text.clear()
            }
        }
        // Opens the calculator sheet only when a field has focus; its result replaces, without
        // regrouping, the text of the field that has focus when the result arrives.
        binding.keyboard.cal.setOnClickListener {
            if (getEdittextFocusing() == null) {
                return@setOnClickListener
            }
            val modal = BottomSheetCalculator { result ->
                getEdittextFocusing()!!.setText(result)
            }
            modal.show(supportFragmentManager, "BottomSheetCalculator")
        }
        // Done needs all four fields filled; otherwise it only shows a toast.
        binding.keyboard.tvDone.setOnClickListener {
            if(checkInputField()) {
                calculate()
            } else {
                Toast.makeText(this, getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Checks the fields in the order tip, tax, bill, people and returns the first one that has
     * focus, or null when none does; every keypad action starts from this lookup.
     */
    fun getEdittextFocusing(): EditText? {
        return if (binding.edtTip.isFocused) {
            binding.edtTip
        } else if (binding.edtTax.isFocused) {
            binding.edtTax
        } else if (binding.edtBill.isFocused) {
            binding.edtBill
        } else if (binding.edtPeople.isFocused) {
            binding.edtPeople
        } else {
            return null
        }
    }

    /**
     * Deletes the character before the cursor: it strips every comma left of the cursor, drops the
     * last remaining character, appends the text after the cursor and regroups. The cursor moves
     * back one, forward by separators the formatter added, and back by commas removed. Example:
     * "1,234" with the cursor at the end gives "1234", then "123"; if the formatter returns "123",
     * the cursor is 5 - 1 + 0 - 1 = 3.
     */
    private fun backspaceButton() {
        if (getEdittextFocusing() == null) {
            return
        }
        var cursorIndex = getEdittextFocusing()!!.selectionStart
        val currentValueLength = getEdittextFocusing()!!.text.length
        // At index 0 or on an empty field there is nothing left of the cursor to delete.
        if (cursorIndex == 0 || currentValueLength == 0) {
            return
        }
        val oldValueOnCursor = getEdittextFocusing()!!.text.subSequence(0, cursorIndex).toString()
        val removeSeparatorOldValue = oldValueOnCursor.replace(groupingSeparatorSymbol, "")
        val numberOfSeparatorRemove = oldValueOnCursor.length - removeSeparatorOldValue.length
        val removeLastDigit = removeSeparatorOldValue.subSequence(
            0, (removeSeparatorOldValue.length - 1)
        ).toString()
        val valueAfterRemove =
            removeLastDigit + getEdittextFocusing()!!.text.subSequence(cursorIndex, currentValueLength)
        var incomingDecimalSeparator = 0
        // When the deleted character is the dot, the digits after it join the integer part and get
        // grouped. Counting them and dividing by three keeps those new separators, which lie right
        // of the cursor, from moving it. Example: "12.3456" with the cursor after the dot counts 4
        // digits, giving 1.
        if (getEdittextFocusing()!!.text[cursorIndex - 1] == decimalSeparatorSymbol[0]) {
            var indexCursorOnDecimal = cursorIndex
            val currentString = getEdittextFocusing()!!.text
            while (indexCursorOnDecimal < currentValueLength  && currentString[indexCursorOnDecimal].isDigit()) {
                ++indexCursorOnDecimal
                ++incomingDecimalSeparator
            }
            if (incomingDecimalSeparator > 3) {
                incomingDecimalSeparator /= 3
            } else {
                incomingDecimalSeparator = 0
            }
        }
        val valueAfterRemoveFormatted = NumberFormatter.format(
            valueAfterRemove,
            decimalSeparatorSymbol,
            groupingSeparatorSymbol
        )
        var separatorAutoAdd =
            valueAfterRemoveFormatted.length - valueAfterRemove.length - incomingDecimalSeparator
        // Negative adjustments are dropped, so only separators the formatter added can move the
        // cursor forward.
        if (separatorAutoAdd < 0) {
            separatorAutoAdd = 0
        }
        cursorIndex -= 1
        cursorIndex += separatorAutoAdd
        cursorIndex -= numberOfSeparatorRemove
        getEdittextFocusing()!!.setText(valueAfterRemoveFormatted)
        // The index is clamped at zero, since subtracting removed commas can take it below zero.
        getEdittextFocusing()!!.setSelection(if (cursorIndex > 0) cursorIndex else 0)
    }

    /**
     * Inserts the key's own label, so the "00" key adds two zeros in one press.
     */
    private fun keyDigitPadMappingToDisplay(view: View) {
        val stringBtn = (view as TextView).text
        updateDisplay(stringBtn as String)
    }

    /**
     * Digit keys and "00" parse as integers and take the numeric cursor branch below; the dot is
     * the only caller that takes the other branch.
     */
    private fun updateDisplay(stringBtn: String) {
        val isStringBtnIsNumeric = stringBtn.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (getEdittextFocusing() == null) {
            return
        }
        // Turns the caret on at the first key press so the insertion point is visible.
        if (!getEdittextFocusing()!!.isCursorVisible) {
            getEdittextFocusing()!!.isCursorVisible = true
        }
        // Runs at once on the main thread, so the next key press reads the text this one wrote.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val oldTextNotFormat = getEdittextFocusing()!!.text.toString()
            val cursor = getEdittextFocusing()!!.selectionStart
            // The text left of the cursor is taken raw, still holding its commas, and is formatted
            // separately so the dot branch can place the cursor after it.
            val oldTextCursorNotFormat = oldTextNotFormat.subSequence(0, cursor).toString()
            val oldTextCursor = NumberFormatter.format(
                oldTextCursorNotFormat,
                decimalSeparatorSymbol,
                groupingSeparatorSymbol
            )
            val oldTextAfterCursor =
                oldTextNotFormat.subSequence(cursor, oldTextNotFormat.length).toString()
            val newValueNotFormat = oldTextCursorNotFormat + stringBtn + oldTextAfterCursor
            val newValue = NumberFormatter.format(
                newValueNotFormat,
                decimalSeparatorSymbol,
                groupingSeparatorSymbol
            )
            withContext(Dispatchers.Main.immediate) {
                // ignore a decimal separator when the number at the cursor already contains one
                if (stringBtn == decimalSeparatorSymbol && getEdittextFocusing()!!.text.toString()
                        .contains(decimalSeparatorSymbol)
                    && getEdittextFocusing()!!.text.toString().isNotEmpty()
                ) {
                    // The number segments on each side of the cursor come from
                    // NumberFormatter.extractNumbers; the left one is read only when the character
                    // before the cursor is one of the listed digit or separator characters.
                    var lastLeftSymbolHasNumeric = ""
                    if (cursor > 0 && "0123456789\\".plus(decimalSeparatorSymbol)
                            .contains(
                                getEdittextFocusing()!!.text.toString().substring(0, cursor)
                                    .last()
                            )
                    ) {
                        lastLeftSymbolHasNumeric = NumberFormatter.extractNumbers(
                            getEdittextFocusing()!!.text.toString().substring(0, cursor),
                            decimalSeparatorSymbol
                        ).last()
                    }
                    var firstRightSymbolHasNumeric = ""
                    if (cursor < getEdittextFocusing()!!.text.length) {
                        firstRightSymbolHasNumeric = NumberFormatter.extractNumbers(
                            getEdittextFocusing()!!.text.toString()
                                .substring(cursor, getEdittextFocusing()!!.text.length),
                            decimalSeparatorSymbol
                        ).first()
                    }
                    if (lastLeftSymbolHasNumeric.contains(decimalSeparatorSymbol) || firstRightSymbolHasNumeric.contains(
                            decimalSeparatorSymbol
                        )
                    ) {
                        return@withContext
                    }
                }
                // The text is written only after the dot check, so an ignored dot leaves both the
                // text and the cursor unchanged.
                getEdittextFocusing()!!.setText(newValue)
                val newValueLength = newValue.length //new text

                var newCursor = 0
                // A digit moves the cursor by its own length plus the net separators the formatter
                // added. Example: "123" with the cursor at 3 and key "4" becomes "1234"; if the
                // formatter returns "1,234", newCursor = (5 - 4) + 1 + 3 = 5. The dot instead puts
                // the cursor right after the formatted prefix and the dot.
                if (isStringBtnIsNumeric) {
                    newCursor = newValue.length - newValueNotFormat.length
                    newCursor += stringBtn.length + cursor
                } else {
                    newCursor = oldTextCursor.length + stringBtn.length
                }
                try {
                    // The cursor is clamped to the new length; if setSelection still throws, it
                    // goes to the end of the text.
                    if (newCursor <= newValueLength) {
                        getEdittextFocusing()!!.setSelection(newCursor) //set cursor
                    } else {
                        getEdittextFocusing()!!.setSelection(newValueLength)
                    }
                } catch (e: Exception) {
                    getEdittextFocusing()!!.setSelection(getEdittextFocusing()!!.text.length)
                }
            }
        }
    }

    /**
     * Binds the whole-number keypad; it has the same actions as the decimal keypad minus the dot
     * and calculator keys.
     */
    private fun onKeyIntPress() {
        binding.keyboardInt.tvNumber0.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber1.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber2.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber3.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber4.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber5.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber6.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber7.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber8.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber9.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        binding.keyboardInt.tvNumber00.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        // Backspace
        binding.keyboardInt.ivBackspace.setOnClickListener {
            backspaceButton()
        }
        binding.keyboardInt.ivBackspace.setOnLongClickListener {
            if (getEdittextFocusing() != null) {
                getEdittextFocusing()!!.text.clear()
            }
            return@setOnLongClickListener true
        }
        binding.keyboardInt.tvClear.setOnClickListener {
            if (getEdittextFocusing() != null) {
                getEdittextFocusing()!!.text.clear()
            }
        }
        binding.keyboardInt.tvDone.setOnClickListener {
            if(checkInputField()) {
                calculate()
            } else {
                Toast.makeText(this, getString(R.string.please_fill_all_fields), Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * The banner is shown only when the remote flag equals 1; onResume calls this, so it can run
     * on every resume.
     */
    private fun showBannerAd() { if (RemoteConfig.remoteBannerTipConverter != 1L) return
        binding.frBanner.visibility = View.VISIBLE
        AdmobLib.loadAndShowBanner(
            this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", binding.frBanner, binding.viewLine
        )
    }

    /**
     * With back-to-home interstitials on, this shows the loading overlay, disables the back arrow,
     * and in the ad callback runs navAction and records the time the ad was shown; otherwise
     * navAction runs at once.
     */
    private fun showInterBack(navAction: () -> Unit) { if (AdsManager.isShowInterBackToHome) {
            // A back press while the ad loads, with the arrow disabled, starts nothing.
            if (!binding.ivBack.isEnabled) return
            binding.vShowInterAds.visible()
            binding.ivBack.isEnabled = false
            AdmobLib.loadAndShowInterstitial(
                this, AdsManager.INTER_BACK_TO_HOME, 0L, false, { _ ->
                    navAction(); AdsManager.recentTimeInterShown = System.currentTimeMillis()
                }
            )
        } else { navAction() }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the arrow that showInterBack disabled, so back works again when the screen
        // returns.
        binding.ivBack.isEnabled = true
        showBannerAd()
    }

    override fun onStop() {
        // Hides the ad overlay so it is not still showing if the screen comes back.
        binding.vShowInterAds.gone(); super.onStop()
    }
}
