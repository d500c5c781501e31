/*
 * A bottom sheet with its own keypad that edits an expression field and evaluates it. Every edit
 * rebuilds the whole text through NumberFormatter and places the cursor after the formatted text
 * to its left, so grouping separators move as digits are added or removed. Evaluation clears the
 * calculator's shared error flags, cleans the text with Expression, runs Calculator, then checks
 * the flags in a fixed order before the result is rounded and formatted.
 */
package com.simple.calculator.currency.tip.unitconverter.dialog

import android.os.Bundle
import android.widget.Toast
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseBottomSheetDialog
import com.simple.calculator.currency.tip.unitconverter.calculator.Calculator
import com.simple.calculator.currency.tip.unitconverter.calculator.Expression
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.calculator.division_by_0
import com.simple.calculator.currency.tip.unitconverter.calculator.domain_error
import com.simple.calculator.currency.tip.unitconverter.calculator.is_infinity
import com.simple.calculator.currency.tip.unitconverter.calculator.require_real_number
import com.simple.calculator.currency.tip.unitconverter.calculator.syntax_error
import com.simple.calculator.currency.tip.unitconverter.databinding.LayoutBottomCalculatorBinding
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import java.math.BigDecimal

/**
 * A simple calculator in a bottom sheet: = hands the formatted result to onResult and closes; an
 * error is toasted and the sheet stays open. One that the system recreates (rotation, process
 * restore) has no onResult to hand to, so it closes.
 */
class BottomSheetCalculator(private val onResult: (String) -> Unit = {}) :
    BaseBottomSheetDialog<LayoutBottomCalculatorBinding>(LayoutBottomCalculatorBinding::inflate) {
    private val decimalSeparatorSymbol = Constants.DECIMAL_SEPARATOR_SYMBOL
    private val groupingSeparatorSymbol = Constants.GROUPING_SEPARATOR_SYMBOL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun initData() {
        // The system keyboard stays hidden, so the sheet's keys are the only input, while the
        // field still shows a cursor.
        binding.edtExpression.showSoftInputOnFocus = false
    }

    override fun initView() {
    }

    override fun initActionView() {
        with(binding.keyboard) {
            // A digit key's label is the text it inserts.
            for (key in listOf(tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv00)) {
                key.setOnClickListener { insert(key.text.toString()) }
            }
            tvPoint.setOnClickListener { insertPoint() }
            tvPlus.setOnClickListener { insert("+") }
            tvSubtract.setOnClickListener { insert("-") }
            tvMultiply.setOnClickListener { insert("×") }
            tvDivide.setOnClickListener { insert("÷") }
            tvPercent.setOnClickListener { insert("%") }
            tvBracket.setOnClickListener { insertBracket() }
            tvClear.setOnClickListener { binding.edtExpression.text.clear() }
            tvEqual.setOnClickListener { evaluate() }
        }
        binding.ivBackspace.setOnClickListener { backspace() }
        // Returning true consumes the long press, so no ordinary backspace click follows the
        // clear.
        binding.ivBackspace.setOnLongClickListener {
            binding.edtExpression.text.clear()
            true
        }
        binding.btnClose.setOnClickListener { dismiss() }
    }

    // selectionStart is -1 when the field has no selection, so it is raised to 0 to give valid
    // substring indexes.
    private fun cursor() = binding.edtExpression.selectionStart.coerceAtLeast(0)

    /** Inserts at the cursor and regroups the numbers; the cursor follows the inserted text. */
    private fun insert(value: String) {
        val text = binding.edtExpression.text.toString()
        // The left part is formatted alone to find where the cursor belongs in the regrouped text.
        // For example, "123" with the cursor at the end plus "4" gives "1,234" on both sides, so
        // the cursor lands at 5.
        val left = NumberFormatter.format(text.substring(0, cursor()) + value, decimalSeparatorSymbol, groupingSeparatorSymbol)
        val whole = NumberFormatter.format(
            text.substring(0, cursor()) + value + text.substring(cursor()), decimalSeparatorSymbol, groupingSeparatorSymbol
        )
        binding.edtExpression.setText(whole)
        binding.edtExpression.setSelection(left.length.coerceAtMost(whole.length))
    }

    /** A number takes one decimal point only. */
    private fun insertPoint() {
        val left = binding.edtExpression.text.substring(0, cursor())
        // The pattern matches a number ending at the cursor that already has a decimal separator,
        // with digits and grouping separators before it. For example, with '.' as the separator,
        // "12.5" blocks a second point and "12+3" allows one.
        if (!Regex("\\d[\\d$groupingSeparatorSymbol]*\\$decimalSeparatorSymbol\\d*$").containsMatchIn(left)) {
            insert(decimalSeparatorSymbol)
        }
    }

    /** Opens a bracket after an operator or when all are closed, else closes one. */
    private fun insertBracket() {
        val left = binding.edtExpression.text.substring(0, cursor())
        // For example, "3×(4+1" has an unmatched bracket and ends in a digit, so ")" is inserted;
        // "3×(4+" ends in an operator, so "(" is inserted. When left is empty, isOpen is false, so
        // left.last() is never reached.
        val isOpen = left.count { it == '(' } > left.count { it == ')' }
        insert(if (!isOpen || left.last() in "(+-×÷%") "(" else ")")
    }

    private fun backspace() {
        val text = binding.edtExpression.text.toString()
        var position = cursor()
        if (position == 0) return
        // Deleting next to a grouping separator also steps past it and removes the digit before
        // it. For example, "1,|234" becomes "234".
        if (text.substring(0, position).endsWith(groupingSeparatorSymbol)) position--
        val left = text.substring(0, position - 1)
        val formattedLeft = NumberFormatter.format(left, decimalSeparatorSymbol, groupingSeparatorSymbol)
        val whole = NumberFormatter.format(left + text.substring(cursor()), decimalSeparatorSymbol, groupingSeparatorSymbol)
        binding.edtExpression.setText(whole)
        binding.edtExpression.setSelection(formattedLeft.length.coerceAtMost(whole.length))
    }

    private fun evaluate() {
        val expression = binding.edtExpression.text.toString()
        if (expression.isEmpty()) return
        // These are shared top-level flags that only Calculator sets. Clearing them first keeps an
        // error from an earlier evaluation from being reported again.
        division_by_0 = false
        domain_error = false
        syntax_error = false
        is_infinity = false
        require_real_number = false
        val clean = Expression().getCleanExpression(expression, decimalSeparatorSymbol, groupingSeparatorSymbol)
        val result = Calculator(10).evaluate(clean, true)
        // The same messages, in the same order, as the calculator screen.
        val error = when {
            syntax_error -> R.string.syntax_error
            domain_error -> R.string.domain_error
            require_real_number -> R.string.require_real_number
            division_by_0 -> R.string.division_by_0
            // An overflow with a negative result shows the infinity message; any other overflow
            // shows the value-too-large message.
            is_infinity -> if (result < BigDecimal.ZERO) R.string.infinity else R.string.value_too_large
            else -> null
        }
        if (error != null) {
            Toast.makeText(requireContext(), getString(error), Toast.LENGTH_SHORT).show()
            return
        }
        // The result is handed over before the sheet closes.
        onResult(Utils.formatResult(Utils.roundResult(result)))
        dismiss()
    }
}
