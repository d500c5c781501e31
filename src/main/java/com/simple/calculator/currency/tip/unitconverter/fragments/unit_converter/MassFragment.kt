/*
 * Converts a mass typed on an in-app keypad from one unit to another and shows the result live.
 * Keypad keys insert text at the cursor through updateDisplay, or delete through backspaceButton,
 * and both reformat the input with NumberFormatter. Every text change, unit pick or swap then
 * calls updateResultDisplay, which parses the input and passes it to convert. The two unit labels
 * hold the current unit names, and convert reads them back as lookup keys, so the label text is
 * the only record of which units are chosen.
 */
package com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.UnitAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseFragment
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentMassBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupUnitBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MassFragment : BaseFragment<FragmentMassBinding>(FragmentMassBinding::inflate) {
    /**
     * Order of units in the popup list; each name must match a key in convert's rate map, or that
     * unit converts as described there.
     */
    private val massUnit =
        listOf("Kilogram", "Pound", "Milligram", "Gram", "Ounce", "Ton")
    /**
     * Stripped from the input before parsing, and used by the formatter to group digits.
     */
    private val groupingSeparatorSymbol = ","
    val decimalSeparatorSymbol = "."

    override fun initData() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Keeps the system keyboard from opening, so input comes only from the custom keypad shown
        // on focus or tap.
        binding.edtFrom.showSoftInputOnFocus = false
        binding.edtFrom.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.keyboard.root.visible()
        }
        binding.edtFrom.setOnClickListener { binding.keyboard.root.visible() }
    }

    @SuppressLint("SetTextI18n")
    override fun initActionView() {
        binding.tvFromUnit.setOnClickListener {
            val textView = it as TextView
            setUnit(textView)
        }
        binding.tvToUnit.setOnClickListener {
            val textView = it as TextView
            setUnit(textView)
        }
        // Fires on every change, including the setText calls made by updateDisplay,
        // backspaceButton and the clear keys, so the result stays in step with the input.
        binding.edtFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateResultDisplay()
            }

            override fun afterTextChanged(s: Editable) {}

        })
        // Swaps only the unit labels; the typed value stays and is reconverted in the other
        // direction.
        binding.ivSwap.setOnClickListener {
            val fromTemp = binding.tvFromUnit.text.toString()
            binding.tvFromUnit.text = binding.tvToUnit.text
            binding.tvToUnit.text = fromTemp
            updateResultDisplay()
        }
        onKeyPress()
    }

    @SuppressLint("SetTextI18n")
    private fun setUnit(textView: TextView) {
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding: PopupUnitBinding = PopupUnitBinding.inflate(inflater)
        val popupWindow = PopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        val adapter = UnitAdapter(massUnit) { selectedUnit ->
            textView.text = selectedUnit
            updateResultDisplay()
            popupWindow.dismiss()
        }
        popupBinding.rcvUnit.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        popupBinding.rcvUnit.adapter = adapter
        popupWindow.showAsDropDown(textView)
    }

    /**
     * Goes through kilograms: the input times the source unit's kilograms-per-unit, then divided
     * by the target's rate at scale 10, HALF_UP. For example, 2 Pound to Ounce is 2 × 0.45359237 =
     * 0.90718474, divided by 0.028349523125 gives 32, before Utils.roundResult.
     */
    private fun convert(value: BigDecimal): BigDecimal {
        val exchangeRate = mapOf(
            "Kilogram" to BigDecimal(1.0),
            "Gram" to BigDecimal(0.001),
            "Milligram" to BigDecimal(0.000001),
            "Pound" to BigDecimal("0.45359237"),
            "Ounce" to BigDecimal("0.028349523125"),
            "Ton" to BigDecimal(1000)
        )
        // An unknown source unit uses rate 0, so the result becomes 0; an unknown target divides
        // by 1.
        val fromRate = exchangeRate[binding.tvFromUnit.text.toString()] ?: BigDecimal(0)
        val result = value.multiply(fromRate)
        return Utils.roundResult(
            result.divide(
                exchangeRate[binding.tvToUnit.text] ?: BigDecimal(1.0),
                10,
                RoundingMode.HALF_UP
            )
        )
    }

    private fun keyDigitPadMappingToDisplay(view: View) {
        // Inserts the key's own label, so the 00 key inserts two characters.
        val textView = view as TextView
        updateDisplay(textView.text as String)
    }

    @SuppressLint("UseKtx")
    private fun updateDisplay(value: String) {
        // True for digit keys such as 7 or 00, false for the decimal point; this picks how the
        // cursor is moved afterwards.
        val insertValueIsInt = value.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (!binding.edtFrom.isCursorVisible) binding.edtFrom.isCursorVisible = true
        // Main.immediate runs this at once when already on the main thread, so text and selection
        // are read before any later key press changes them.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val oldText = binding.edtFrom.text.toString()
            val cursorPosition = binding.edtFrom.selectionStart
            val leftPart = oldText.subSequence(0, cursorPosition).toString()
            val formatLeftPart =
                NumberFormatter.format(leftPart, decimalSeparatorSymbol, groupingSeparatorSymbol)
            val rightPart = oldText.subSequence(cursorPosition, oldText.length).toString()
            val newText = leftPart + value + rightPart
            val formattedNewText =
                NumberFormatter.format(newText, decimalSeparatorSymbol, groupingSeparatorSymbol)
            withContext(Dispatchers.Main.immediate) {
                // A point is inserted directly only when the field has no point yet; digits always
                // take this branch.
                if (value != decimalSeparatorSymbol || (!binding.edtFrom.text.toString()
                        .contains(
                            decimalSeparatorSymbol
                        ) || binding.edtFrom.text.toString().isEmpty())
                ) { // if new insert is decimal separator and exist in old text already -> ignore
                    binding.edtFrom.setText(formattedNewText)
                    var newSelectionIndex =
                        if (insertValueIsInt) cursorPosition + (formattedNewText.length - newText.length) + value.length else formatLeftPart.length + value.length
                    // Clamped so setSelection never goes past the end of the new text.
                    if (newSelectionIndex > formattedNewText.length) newSelectionIndex =
                        formattedNewText.length
                    binding.edtFrom.setSelection(newSelectionIndex)
                } else {
                    // Reached only when a point is typed while the field already holds one. The
                    // insert then goes ahead only if neither the number group just left of the
                    // cursor nor the one just right of it already contains a point.
                    var previousGroup = ""
                    var nextGroup = ""

                    // find the previous group if exist
                    if (cursorPosition > 0) {
                        val numberChars = "0123456789\\" + decimalSeparatorSymbol

                        // get sub string before cursor
                        val subLeftStringBeforeCursor =
                            binding.edtFrom.text.toString().substring(0, cursorPosition)
                        // The left group is looked up only when the character before the cursor
                        // belongs to a number.
                        if (numberChars.contains(subLeftStringBeforeCursor.last())) {
                            previousGroup =
                                NumberFormatter.extractNumbers(
                                    binding.edtFrom.text.toString()
                                        .substring(0, cursorPosition), decimalSeparatorSymbol
                                ).last()
                        }
                    }

                    // find next group if exist
                    if (cursorPosition < binding.edtFrom.text.length) {
                        nextGroup =
                            NumberFormatter.extractNumbers(
                                binding.edtFrom.text.toString()
                                    .substring(cursorPosition, binding.edtFrom.text.length),
                                decimalSeparatorSymbol
                            )
                                .first()
                    }

                    // Inserting here would put a second point into the same number, so the key
                    // press is dropped.
                    if (previousGroup.contains(decimalSeparatorSymbol) || nextGroup.contains(
                            decimalSeparatorSymbol
                        )
                    ) return@withContext
                    binding.edtFrom.setText(formattedNewText)
                    var newSelectionIndex =
                        if (insertValueIsInt) cursorPosition + (formattedNewText.length - newText.length) + value.length else formatLeftPart.length + value.length
                    if (newSelectionIndex > formattedNewText.length) newSelectionIndex =
                        formattedNewText.length
                    binding.edtFrom.setSelection(newSelectionIndex)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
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
        binding.keyboard.tvPoint.setOnClickListener { updateDisplay(decimalSeparatorSymbol) }
        binding.keyboard.ivBackspace.setOnClickListener { backspaceButton() }
        binding.keyboard.ivBackspace.setOnLongClickListener {
            // Returning true consumes the long press, so it clears the whole input rather than
            // also deleting one character.
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
            true
        }
        binding.keyboard.tvClear.setOnClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
        }
        binding.keyboard.cal.setOnClickListener {
            // The bottom-sheet result replaces the whole input and is converted right away.
            BottomSheetCalculator { result ->
                binding.edtFrom.setText(result)
                updateResultDisplay()
            }.show(requireActivity().supportFragmentManager, "BottomSheetCalculator")
        }
        // Hides the keypad; tapping or focusing the input shows it again.
        binding.keyboard.tvDone.setOnClickListener { binding.keyboard.root.gone() }
    }

    /**
     * Deletes the character left of the cursor and then reformats the text. Grouping separators
     * left of the cursor are removed first, so the character dropped is the last remaining one,
     * and the cursor is then moved back by those separators and the deleted character. For
     * example, with 1,234 and the cursor at 5, the text becomes 123; if formatting leaves it
     * unchanged, the cursor goes to 5 + 0 - 1 - 1 = 3.
     */
    private fun backspaceButton() {
        val cursorPosition = binding.edtFrom.selectionStart
        val displayLength = binding.edtFrom.text.length
        // Nothing to delete at the start of the field or in an empty field.
        if (cursorPosition == 0 || displayLength == 0) return
        val textBeforeCursor = binding.edtFrom.text.subSequence(0, cursorPosition).toString()
        val textWithoutSeparators: String = textBeforeCursor.replace(groupingSeparatorSymbol, "")
        val separatorCount: Int = textBeforeCursor.length - textWithoutSeparators.length
        val subNumberLeft = textWithoutSeparators.subSequence(0, textWithoutSeparators.length - 1)
        val subDisplay = binding.edtFrom.text.subSequence(cursorPosition, displayLength)
        val newDisplay = "$subNumberLeft$subDisplay"
        var newCursorPosition = cursorPosition

        // find numbers of digits skipped between decimal mark and the cursor
        val countDigitsBetweenDecimalsAndCursor = if (binding.edtFrom.text[cursorPosition - 1] == decimalSeparatorSymbol[0]) {
            var digitCount = 0
            val displayBuilder = binding.edtFrom.text
            var forwardPos: Int = newCursorPosition
            while (forwardPos < displayLength && displayBuilder[forwardPos].isDigit()) {
                forwardPos++
                digitCount++
            }
            if (digitCount > 3) digitCount / 3 else 0
        } else {
            0
        }
        val newDisplayFormatted =
            NumberFormatter.format(newDisplay, decimalSeparatorSymbol, groupingSeparatorSymbol)
        val diffNumberGroupCount: Int =
            newDisplayFormatted.length - newDisplay.length - countDigitsBetweenDecimalsAndCursor
        // Separators added by formatting are never allowed to pull the cursor left, so negative
        // differences count as 0.
        newCursorPosition += (if (diffNumberGroupCount < 0) 0 else diffNumberGroupCount) - separatorCount - 1
        binding.edtFrom.setText(newDisplayFormatted)
        // Clamped at 0 so the selection index is never negative.
        binding.edtFrom.setSelection(if (newCursorPosition > 0) newCursorPosition else 0)
    }

    @SuppressLint("SetTextI18n")
    private fun updateResultDisplay() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (binding.edtFrom.text.toString() != "") {
                if (binding.edtFrom.checkInput()) {
                    val input = BigDecimal(
                        binding.edtFrom.text.toString().replace(groupingSeparatorSymbol, "")
                    )
                    val result = convert(input)
                    val formatResult = Utils.formatResult(result)
                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = formatResult
                    }
                } else {
                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = ""
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.please_enter_a_number),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                withContext(Dispatchers.Main.immediate) {
                    binding.tvTo.text = ""
                }
            }
        }

    }

}
