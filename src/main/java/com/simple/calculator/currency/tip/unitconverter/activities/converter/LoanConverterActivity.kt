/*
 * A loan calculator screen with three fields: principal, yearly interest percent, and a term that
 * the formulas treat as months. The system keyboard is off; two on-screen keypads fill the fields,
 * a decimal one and an integer one, switched as focus moves. Key presses go through updateDisplay
 * and backspaceButton, which splice text at the cursor, reformat it with "," grouping and "."
 * decimal, and put the cursor back. The Done keys, or picking a repayment method in the popup, run
 * calculate. It reads the fields as BigDecimal and picks a formula by the method label's text.
 * Back navigation passes through showInterBack, which can show an interstitial ad, and the back
 * arrow stays disabled until onStop.
 */
package com.simple.calculator.currency.tip.unitconverter.activities.converter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityLoanConverterBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupRepayMethodBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoanConverterActivity : BaseActivity<ActivityLoanConverterBinding>(ActivityLoanConverterBinding::inflate) {

    /**
     * The separators are fixed and do not follow the locale. Every parse strips "," before
     * building a BigDecimal, and every reformat passes both symbols to NumberFormatter.
     */
    private val groupingSeparatorSymbol = ","
    private val decimalSeparatorSymbol = "."

    /**
     * Enabled from the start and registered in initActionView. The back arrow forwards to the
     * dispatcher, so the system back gesture and the arrow both reach showInterBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showInterBack {
                finish()
            }
        }
    }

    /**
     * showSoftInputOnFocus is false on all three fields, so only the custom keypads edit them. The
     * term field gets the integer keypad and the other two get the decimal one.
     */
    override fun initView() {
        onKeyPress()
        onKeyIntPress()
        binding.edtLoanPrinciple.showSoftInputOnFocus = false
        binding.edtInterest.showSoftInputOnFocus = false
        binding.edtTerm.showSoftInputOnFocus = false
        // Focus is requested before the focus listeners below are attached, so this first focus
        // does not run them, and the keypad shown at start is the one the layout shows.
        binding.edtLoanPrinciple.requestFocus()
        binding.edtTerm.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboardInt.root.visible()
                binding.keyboard.root.gone()
            }
        }
        binding.edtInterest.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboard.root.visible()
                binding.keyboardInt.root.gone()
            }
        }
        binding.edtLoanPrinciple.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboard.root.visible()
                binding.keyboardInt.root.gone()
            }
        }
        // The click listeners repeat the keypad switch for a field that already has focus, where a
        // tap would not fire the focus listener again.
        binding.edtTerm.setOnClickListener {
            binding.keyboardInt.root.visible()
            binding.keyboard.root.gone()
        }
        binding.edtInterest.setOnClickListener {
            binding.keyboard.root.visible()
            binding.keyboardInt.root.gone()
        }
        binding.edtInterest.setOnClickListener {
            binding.keyboard.root.visible()
            binding.keyboardInt.root.gone()
        }

        binding.edtTerm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The term is capped below 10,000. On each change the commas are stripped, and a
                // value of 10,000 or more loses its last character and is reformatted.
                val input = binding.edtTerm.text.toString().replace(groupingSeparatorSymbol, "")
                if (input.isNotEmpty()) {
                    if (binding.edtTerm.checkInput() && input.toDouble() >= 10_000) {
                        Toast.makeText(
                            this@LoanConverterActivity,
                            getString(R.string.value_must_be_smaller_than_10000),
                            Toast.LENGTH_SHORT
                        ).show()
                        // setText runs this watcher again, so the cut repeats until the value is
                        // under 10,000. For example, "10,005" becomes "1000" and is shown as
                        // "1,000". The last character is dropped wherever the cursor was.
                        val newText = NumberFormatter.format(input.dropLast(1), decimalSeparatorSymbol, groupingSeparatorSymbol)
                        binding.edtTerm.setText(newText)
                        binding.edtTerm.setSelection(binding.edtTerm.text.length)
                    }

                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

    }

    override fun initData() {

    }

    override fun initActionView() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.tvRepaymentMethod.setOnClickListener {
            showDropDown(it as TextView)
        }
    }

    /**
     * The popup is built again on every tap and is focusable, so a touch outside closes it. Each
     * option writes its label into the TextView, and calculate later matches that label text. It
     * recalculates at once only when all three fields are non-empty.
     */
    private fun showDropDown(textView: TextView) {
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding = PopupRepayMethodBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(popupBinding.root, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true)
        popupWindow.showAsDropDown(textView)
        popupBinding.equalPrinciple.setOnClickListener {
            textView.text = getString(R.string.equal_principal_payment)
            if (checkInputField()) {
                calculate()
            }
            popupWindow.dismiss()
        }

        popupBinding.equalTotal.setOnClickListener {
            textView.text = getString(R.string.equal_total_payment)
            if (checkInputField()) {
                calculate()
            }

            popupWindow.dismiss()
        }

        popupBinding.bullet.setOnClickListener {
            textView.text = getString(R.string.bullet_payment)
            if (checkInputField()) {
                calculate()
            }
            popupWindow.dismiss()
        }

    }

    /**
     * Checks only that each field has text. Whether the text is a usable number is left to
     * checkInput inside calculate.
     */
    private fun checkInputField(): Boolean {
        return binding.edtTerm.text.isNotEmpty() && binding.edtInterest.text.isNotEmpty() && binding.edtLoanPrinciple.text.isNotEmpty()
    }

    /**
     * Run by the Done key on both keypads.
     */
    private fun showResult() {
        if (checkInputField()) {
            calculate()
        } else Toast.makeText(
            this, getString(R.string.please_fill_all_fields),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * A label that matches none of the three method strings updates nothing. Each branch formats
     * its output differently: bullet uses %.2f with no grouping, equal total uses NumberFormatter,
     * and equal principal uses Utils.
     */
    private fun calculate() {
        if (binding.edtTerm.checkInput() && binding.edtLoanPrinciple.checkInput() && binding.edtInterest.checkInput()) {
            var totalInterest = BigDecimal.ZERO
            val pv =
                BigDecimal(binding.edtLoanPrinciple.text.toString().replace(groupingSeparatorSymbol, ""))
            val n =
                BigDecimal(binding.edtTerm.text.toString().replace(groupingSeparatorSymbol, ""))
            val i =
                BigDecimal(binding.edtInterest.text.toString().replace(groupingSeparatorSymbol, ""))


            when (binding.tvRepaymentMethod.text) {
                // For example, pv = 1000, n = 12, i = 12: 144 / 1200 = 0.12, and 0.12 × 1000 gives
                // interest 120.00 and a total of 1120.00.
                getString(R.string.bullet_payment) -> {
                    // I = (i / 100 * n / 12) * pv, i being the yearly percentage
                    totalInterest = i.multiply(n).divide(BigDecimal(1200), MathContext.DECIMAL128)
                        .multiply(pv)
                    // Formatted with Locale.US, so the decimal mark is the "." the input uses.
                    binding.tvTotalInterest.text =
                        String.format(Locale.US, "%.2f", totalInterest)
                    binding.tvTotalPayment.text =
                        String.format(Locale.US, "%.2f", pv.add(totalInterest))
                }

                getString(R.string.equal_total_payment) -> {
                    // PMT = [ i/1200 * pv ] / [ 1 - (1 + i/1200)^(-n) ], i being the yearly percentage
                    val monthlyRate = i.divide(BigDecimal(1200), MathContext.DECIMAL128)
                    // pow accepts a negative exponent with a MathContext. n is truncated to an int
                    // here. When n or i is zero the base is 1: the divisor would be zero, and no
                    // interest is owed, so the total interest stays zero.
                    val base = BigDecimal.ONE.add(monthlyRate).pow(-n.toInt(), MathContext.DECIMAL128)
                    if (base.compareTo(BigDecimal.ONE) != 0) {
                        // The quotient keeps the scale of the dividend, rounded half up, so pmt
                        // has the precision of monthlyRate × pv.
                        val pmt = monthlyRate.multiply(pv).divide(BigDecimal.ONE.subtract(base), RoundingMode.HALF_UP)
                        // Worked case with pv = 1200, n = 12, i = 12: monthlyRate is 0.01 and
                        // monthlyRate × pv is 12.00 (scale 2). The divisor 1 − 1.01^−12 is about
                        // 0.112551, so pmt rounds to 106.62. Then 106.62 × 12 − 1200 gives 79.44.
                        totalInterest = pmt.multiply(n).subtract(pv)
                    }
                    binding.tvTotalInterest.text = NumberFormatter.format(totalInterest.toPlainString(), decimalSeparatorSymbol, groupingSeparatorSymbol)
                    binding.tvTotalPayment.text = NumberFormatter.format(pv.add(totalInterest).toPlainString(), decimalSeparatorSymbol, groupingSeparatorSymbol)
                }

                getString(R.string.equal_principal_payment) -> {
                    // The loop runs on Dispatchers.Default in a standalone scope that is not tied
                    // to the activity lifecycle. It adds to the totalInterest local captured from
                    // calculate, and the views are written only after switching back to Main. When
                    // n truncates to zero or less the loop does not run, and the interest stays
                    // zero.
                    CoroutineScope(Dispatchers.Default).launch {
                        for (month in 1..n.toInt()) {
                            // Balance still owed in a month is pv minus (month - 1) equal principal
                            // parts, charged i percent a year divided by 12. For pv = 1200, n =
                            // 12, i = 12 the monthly interest runs 12, 11, … 1, so the total
                            // interest is 78.
                            val balance = pv.subtract(pv.divide(n, MathContext.DECIMAL128).multiply(BigDecimal(month - 1)))
                            totalInterest =
                                totalInterest.add(balance.multiply(i.multiply(BigDecimal(0.01))
                                    .divide(BigDecimal(12), MathContext.DECIMAL128)))
                        }
                        withContext(Dispatchers.Main) {
                            binding.tvTotalInterest.text =  Utils.formatResult(Utils.roundResult(totalInterest))
                            binding.tvTotalPayment.text =  Utils.formatResult(Utils.roundResult(totalInterest.add(pv)))

                        }
                    }
                }
            }

        } else {
            // Shown when checkInput rejects any of the three fields.
            Toast.makeText(
                this, getString(R.string.please_enter_a_number),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Wires the decimal keypad. Each digit key inserts its own label text, and the point key
     * inserts ".". A long press on backspace and the clear key both empty the focused field.
     */
    private fun onKeyPress() {
        binding.keyboard.tvNumber0.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber1.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber2.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber3.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber4.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber5.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber6.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber7.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber8.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber9.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvNumber00.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboard.tvPoint.setOnClickListener { updateDisplay(decimalSeparatorSymbol) }

        binding.keyboard.ivBackspace.setOnClickListener { backspaceButton() }
        binding.keyboard.ivBackspace.setOnLongClickListener {
            getEdittextFocusing()?.text?.clear()
            true
        }

        binding.keyboard.tvClear.setOnClickListener {
            getEdittextFocusing()?.text?.clear()
        }

        binding.keyboard.cal.setOnClickListener {
            if (getEdittextFocusing() != null) {
                // The callback looks up the focused field again when the result arrives, and
                // replaces that field's whole text with the result.
                BottomSheetCalculator { result ->
                    getEdittextFocusing()!!.setText(result)
                }.show(supportFragmentManager, "BottomSheetCalculator")
            }
        }

        binding.keyboard.tvDone.setOnClickListener {
            showResult()

        }
    }

    /**
     * Checks focus in this order and returns null when none of the three fields is focused.
     * Callers call it each time instead of caching it, so they always act on the current focus.
     */
    private fun getEdittextFocusing() = when {
        binding.edtLoanPrinciple.isFocused -> binding.edtLoanPrinciple
        binding.edtInterest.isFocused -> binding.edtInterest
        binding.edtTerm.isFocused -> binding.edtTerm
        else -> null
    }

    /**
     * Same handlers as onKeyPress, but this keypad has no point key and no calculator key, so the
     * term can only get whole digits.
     */
    private fun onKeyIntPress() {
        binding.keyboardInt.tvNumber0.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber1.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber2.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber3.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber4.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber5.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber6.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber7.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber8.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber9.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.tvNumber00.setOnClickListener { keyDigitPadMappingToDisplay(it) }
        binding.keyboardInt.ivBackspace.setOnClickListener { backspaceButton() }
        binding.keyboardInt.ivBackspace.setOnLongClickListener {
            getEdittextFocusing()?.text?.clear()
            true
        }

        binding.keyboardInt.tvClear.setOnClickListener {
            getEdittextFocusing()?.text?.clear()
        }
        binding.keyboardInt.tvDone.setOnClickListener {
            showResult()
        }
    }

    /**
     * Deletes the character left of the cursor from the comma-free left part, reformats the whole
     * text and moves the cursor back. For "1,234" with the cursor at the end (start 5), left is
     * "1234" and one comma was removed, so the text becomes "123" and the cursor goes to 5 − 1 + 0
     * − 1 = 3.
     */
    private fun backspaceButton() {
        if (getEdittextFocusing() == null)
            return

        val start = getEdittextFocusing()!!.selectionStart
        // end is the full text length, not the selection end, so a selected range is not treated
        // as a unit.
        val end = getEdittextFocusing()!!.text.length

        // A cursor at the start, or an empty field, has nothing to delete.
        if (start == 0 || end == 0)
            return

        val left = getEdittextFocusing()!!.text.subSequence(0, start)
            .toString()
            .replace(groupingSeparatorSymbol, "")
        // The number of grouping commas left of the cursor. Stripping them shifts the cursor left
        // by the same count.
        val positionGroupSymbolRemove = getEdittextFocusing()!!.text.subSequence(0, start)
            .toString().length - left.length

        val targetLeft =
            left.subSequence(
                0,
                left.length - 1
            ) // backspace to delete character left of the cursor
        val right = getEdittextFocusing()!!.text.subSequence(start, end) // keep text right
        val newTarget =

            targetLeft.toString() + right.toString() // combine left and right to new sequence
        var countSequenceAfterDecimal = 0

        // Runs when the character being deleted is the decimal point. It counts the digits right
        // after the cursor. Four to five digits give 1, six to eight give 2, and three or fewer
        // give 0. The count is taken off the separator growth at 362.
        if (getEdittextFocusing()!!.text[start - 1] == decimalSeparatorSymbol.single()) {
            // count the digits that follow the cursor
            val text = getEdittextFocusing()!!.text
            var index = start
            while (index < end && text[index].isDigit()) {
                index++
                countSequenceAfterDecimal++
            }
            if (countSequenceAfterDecimal > 3) {
                countSequenceAfterDecimal /= 3
            } else countSequenceAfterDecimal = 0
        }

        val formattedTarget = NumberFormatter.format(
            newTarget,
            decimalSeparatorSymbol,
            groupingSeparatorSymbol
        ) // reformat number
        // How many characters formatting added to the comma-free text, less the decimal
        // adjustment. Clamped at zero below.
        var groupingSeparatorsRemove =
            formattedTarget.length - newTarget.length - countSequenceAfterDecimal//get grouping separators will remove
        if (groupingSeparatorsRemove < 0) groupingSeparatorsRemove =
            0 // in case reformat number get smaller

        getEdittextFocusing()!!.setText(formattedTarget)

        // The cursor goes one step left of where it was, plus the commas formatting added, minus
        // the commas stripped from the left part. It is floored at 0.
        var pos =
            start - 1 + groupingSeparatorsRemove - positionGroupSymbolRemove
        if (pos <= 0) {
            pos = 0
        }

        getEdittextFocusing()!!.setSelection(pos)


    }

    /**
     * The key's label is the inserted text, so "00" inserts two zeros. The cast needs the label
     * text to be a String.
     */
    private fun keyDigitPadMappingToDisplay(view: View) {
        val value = (view as TextView).text
        updateDisplay(value as String)
    }

    /**
     * isValueInt is true for digit keys and false for ".". That choice decides how the cursor is
     * placed after insertion.
     */
    private fun updateDisplay(value: String) {
        val isValueInt = value.replace(groupingSeparatorSymbol, "").toIntOrNull() != null


        if (getEdittextFocusing() == null) {
            return
        }

        if (!getEdittextFocusing()!!.isCursorVisible) {
            getEdittextFocusing()!!.isCursorVisible = true
        }




        // Runs at once on the main thread, so the next key press reads the text this one wrote.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val target = getEdittextFocusing()!!.text.toString() // get text of focusing editText
            val start =
                getEdittextFocusing()!!.selectionStart // get cursor position of focusing editText

            val left = target.subSequence(0, start).toString() // keep left text
            val right = target.subSequence(start, target.length).toString() // keep right text

            val resultOld = left + value + right// add value selected for start position
            // The formatted left part alone. After a point is inserted, the cursor goes just past
            // it, at resultForLeft.length + 1.
            val resultForLeft = NumberFormatter.format(left, decimalSeparatorSymbol, groupingSeparatorSymbol)
            val result = NumberFormatter.format(resultOld, decimalSeparatorSymbol, groupingSeparatorSymbol)


            withContext(Dispatchers.Main.immediate) {
                // prevent adding a second decimal separator to the same number
                if (value == decimalSeparatorSymbol) {
                    // Only checked when the field already holds a ".". It takes the number ending
                    // just before the cursor and the number starting at the cursor, and drops the
                    // key press if either already contains a decimal point.
                    if (getEdittextFocusing()!!.text.toString()
                            .contains(decimalSeparatorSymbol) && getEdittextFocusing()!!.text.toString().isNotEmpty()
                    ) {

                        val textLeft = if (start > 0) {
                            if ("0123456789\\$decimalSeparatorSymbol".contains(
                                    getEdittextFocusing()!!.text.toString().substring(0, start).last()
                                )
                            ) {
                                NumberFormatter.extractNumbers(getEdittextFocusing()!!.text.toString()
                                    .substring(0, start), decimalSeparatorSymbol).last()
                            } else ""
                        } else ""

                        // Right side is checked whenever text follows the cursor.
                        val textRight =
                            if (start < getEdittextFocusing()!!.text.length) NumberFormatter.extractNumbers(
                                getEdittextFocusing()!!.text.toString()
                                    .substring(start, getEdittextFocusing()!!.text.length), decimalSeparatorSymbol
                            ).first() else ""


                        if (textLeft.contains(decimalSeparatorSymbol) || textRight.contains(
                                decimalSeparatorSymbol
                            )
                        ) {
                            return@withContext
                        }
                    }
                }

                getEdittextFocusing()!!.setText(result)
                val length = result.length
                // For a digit, the cursor moves past the inserted value plus any length change
                // from reformatting. For example, with start 5 in "1,234" and the key "5",
                // resultOld is "1,2345" (6 characters). If the formatter returns "12,345" (also
                // 6), the cursor lands at 6, after the 5.
                var newPos =
                    if (isValueInt) start + value.length + (result.length - resultOld.length) else resultForLeft.length + value.length
                newPos =
                    if (newPos > length) length else newPos // because start position at last index = length
                // setSelection throws when the position is outside the text, so the fallback puts
                // the cursor at the end.
                try {
                    getEdittextFocusing()!!.setSelection(newPos)
                } catch (ex: Exception) {
                    getEdittextFocusing()!!.setSelection(getEdittextFocusing()!!.text.length)
                }
            }


        }

    }

    /**
     * The banner is requested on every resume, so a change to the remote setting shows up the next
     * time the screen comes back.
     */
    override fun onResume() {
        super.onResume()
        showBannerAd()
    }

    private fun showBannerAd() {
        // A setting of 0 returns before the banner views are made visible. 1 loads a standard
        // banner and 2 a collapsible one. Any other value makes the views visible but loads
        // nothing.
        if (RemoteConfig.remoteBannerLoanCalculator == 0L) return
        binding.frBanner.visibility = View.VISIBLE
        binding.viewLine.visibility = View.VISIBLE
        when(RemoteConfig.remoteBannerLoanCalculator) {
            1L -> {
                AdmobLib.loadAndShowBanner(
                    this,
                    "ca-app-pub-0000000000000000/0000000000",
                    binding.frBanner,
                    binding.viewLine
                )
            }
            2L -> {
                AdmobLib.loadAndShowBannerCollapsible(
                    this,
                    AdsManager.BANNER_COLLAPSIBLE_LOAN_CALCULATOR,
                    binding.frBanner,
                    binding.viewLine
                )
            }
        }
    }

    /**
     * Used by the back callback, with finish as navAction. When the flag is set, the overlay shows
     * and the arrow is disabled while the interstitial loads. navAction runs only when the ad
     * closes, and the close time is stored in AdsManager.
     */
    private fun showInterBack(navAction :() -> Unit){
        // A back press while the ad loads, with the arrow disabled, starts nothing.
        if (!binding.ivBack.isEnabled) return
        if (AdsManager.isShowInterBackToHome)
        {
            binding.vShowInterAds.visible()
            binding.ivBack.isEnabled = false
            AdmobLib.loadAndShowInterstitial(
                this,
                AdsManager.INTER_BACK_TO_HOME,
                onAdClosed = {
                    navAction()
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                },
            )

        }else
        {
            navAction()
        }
    }
    /**
     * Hides the overlay and re-enables the back arrow, so a back press works again when the user
     * returns after the ad or the screen has gone to the background.
     */
    override fun onStop() {
        binding.vShowInterAds.gone()
        binding.ivBack.isEnabled = true
        super.onStop()
    }
}
