/*
 * Implements a length converter screen whose input field is edited only through an in-layout
 * keypad. Each key press rebuilds the field text around the cursor, reformats it with comma
 * grouping through NumberFormatter and places the cursor again. Every text change triggers
 * updateResultDisplay, which strips the commas, parses the value and writes the converted result
 * into tvTo. The popup chooser writes unit labels into tvFromUnit and tvToUnit. convert reads
 * those labels straight from the views and looks them up in its own factor map, so the displayed
 * labels and the map keys must match exactly.
 */
package com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter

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
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentLengthBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupUnitBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible

import java.math.BigDecimal
import java.math.RoundingMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no conversion state of its own: the current value and both units live in the bound views
 * and are read back on every recalculation.
 */
class LengthFragment : BaseFragment<FragmentLengthBinding>(FragmentLengthBinding::inflate) {

    /**
     * Labels offered by the unit popup; each chosen label becomes a TextView's text and then a key
     * in convert's map, so any change here, including the curly quote in the inch label, must be
     * made there too.
     */
    private val lengthUnit =
        listOf(
            "Centimeter (cm)",
            "Inch (”)",
            "Meter (m)",
            "Kilometer (km)",
            "Mile (mi)",
            "Yard (yd)",
            "Foot (ft)",
            "Millimeter (mm)",
            "Decimeter (dm)"
        )

    /**
     * Fixed symbols rather than locale ones; the insert, backspace and result code all strip this
     * comma before parsing or counting.
     */
    private val groupingSeparatorSymbol = ","
    private val decimalSeparatorSymbol = "."

    override fun initView() {
        // Keeps the system keyboard from opening, so only the keypad below edits the field;
        // gaining focus shows that keypad instead.
        binding.edtFrom.showSoftInputOnFocus = false
        binding.edtFrom.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboard.root.visible()
            }
        }
    }

    override fun initActionView() {
        binding.tvFromUnit.setOnClickListener {
            setUnit(it as TextView)
        }
        binding.tvToUnit.setOnClickListener {
            setUnit(it as TextView)
        }
        binding.edtFrom.setOnClickListener {
            binding.keyboard.root.visible()
        }
        // onTextChanged fires for every setText or clear made by the keypad code, so the result is
        // recomputed after each edit without further calls.
        binding.edtFrom.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateResultDisplay()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
        binding.ivSwap.setOnClickListener {
            // Only the labels are exchanged; the recomputation reads them back from the views, so
            // it must come after the swap.
            val tempUnit = binding.tvFromUnit.text.toString()
            binding.tvFromUnit.text = binding.tvToUnit.text
            binding.tvToUnit.text = tempUnit
            updateResultDisplay()
        }

        onKeyPress()
    }


    override fun initData() {
    }

    /**
     * Converts through meters: value times the source factor gives meters, divided by the target
     * factor. For example, 5 ft gives 5 × 0.3048 = 1.5240 m, and 1.5240 / 0.0254 = 60 inches.
     */
    private fun convert(value: BigDecimal): BigDecimal {
        val millimeterToMeter = BigDecimal("0.001")
        val centimeterToMeter = BigDecimal("0.01")
        val decimeterToMeter = BigDecimal("0.1")
        val inchToMeter = BigDecimal("0.0254")
        val meterToMeter = BigDecimal("1.0")
        val kilometerToMeter = BigDecimal("1000.0")
        val mileToMeter = BigDecimal("1609.34")
        val footToMeter = BigDecimal("0.3048")
        val yardToMeter = BigDecimal("0.9144")

        val conversionFactors = mapOf(
            "Millimeter (mm)" to millimeterToMeter,
            "Centimeter (cm)" to centimeterToMeter,
            "Decimeter (dm)" to decimeterToMeter,
            "Inch (”)" to inchToMeter,
            "Meter (m)" to meterToMeter,
            "Kilometer (km)" to kilometerToMeter,
            "Mile (mi)" to mileToMeter,
            "Foot (ft)" to footToMeter,
            "Yard (yd)" to yardToMeter
        )

        // A label missing from the map gets a factor of 1, so it is treated as meters.
        val fromFactor = conversionFactors[binding.tvFromUnit.text] ?: BigDecimal(1.0)
        val toFactor = conversionFactors[binding.tvToUnit.text] ?: BigDecimal(1.0)

        val meterValue = value.multiply(fromFactor)
        // A scale is required because BigDecimal.divide without one throws on quotients that never
        // terminate. For example, 1 m to feet is 1 / 0.3048 = 3.2808398950 to 10 places.
        val result = meterValue.divide(toFactor, 10, RoundingMode.HALF_UP)
        return Utils.roundResult(result)
    }

    /**
     * Shows the unit list under the tapped label. Selecting an entry writes it into that same
     * TextView, recomputes and dismisses, so one method serves both the source and the target
     * unit.
     */
    private fun setUnit(textView: TextView) {
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // This local binding shadows the fragment's binding; within this method it refers to the
        // popup layout.
        val binding = PopupUnitBinding.inflate(inflater)

        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // The list height is fixed at 360 dp and converted to pixels, because layout params take
        // pixels.
        val recyclerViewHeight = 360f
        val heightInPixels = convertDpToPixel(recyclerViewHeight, requireContext()).toInt()
        binding.rcvUnit.layoutParams.height = heightInPixels

        val unitAdapter = UnitAdapter(lengthUnit) { selectedUnit ->
            textView.text = selectedUnit
            updateResultDisplay()
            popupWindow.dismiss()
        }
        binding.rcvUnit.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvUnit.adapter = unitAdapter
        popupWindow.showAsDropDown(textView)
    }

    /**
     * Inserts the key's own label, so the 00 key inserts two zeros.
     */
    private fun keyDigitPadMappingToDisplay(it: View) {
        val number = (it as TextView).text
        updateDisplay(number as String)
    }

    /**
     * Splits the text at the cursor, inserts the input and reformats the whole string. isInt is
     * true for the digit keys and false for the point, and it chooses how the cursor is placed.
     */
    private fun updateDisplay(input: String) {
        val isInt = input.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (!binding.edtFrom.isCursorVisible) {
            binding.edtFrom.isCursorVisible = true
        }
        // The text is built and written at once on the main thread, so the next key press reads it.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // selectionStart is captured before setText, because setText resets the selection.
            val currentText = binding.edtFrom.text.toString()
            val selectionStart = binding.edtFrom.selectionStart
            val textBeforeCursor =
                currentText.subSequence(0, selectionStart).toString()
            val formattedTextBeforeCursor =
                NumberFormatter.format(
                    textBeforeCursor,
                    decimalSeparatorSymbol,
                    groupingSeparatorSymbol
                )
            val textAfterCursor =
                currentText.subSequence(selectionStart, currentText.length).toString()

            // The unformatted prefix is used here, so the formatter sees the full new string and
            // regroups it as a whole.
            val modifiedText = textBeforeCursor + input + textAfterCursor
            val formattedText =
                NumberFormatter.format(
                    modifiedText,
                    decimalSeparatorSymbol,
                    groupingSeparatorSymbol
                )

            withContext(Dispatchers.Main.immediate) {
                // Prevent invalid decimal points
                if (input == decimalSeparatorSymbol && binding.edtFrom.text.toString()
                        .contains(decimalSeparatorSymbol) && binding.edtFrom.text.toString().isNotEmpty()
                ) {
                    // Finds the number that ends at the cursor, but only when the character just
                    // before the cursor is a digit or the point.
                    val leftNumber = if (selectionStart > 0) {
                        val numberChars =
                            "0123456789\\$decimalSeparatorSymbol"
                        val selectionString =
                            binding.edtFrom.text.toString().substring(0, selectionStart)
                        if (numberChars.contains(selectionString.last())) {
                            NumberFormatter.extractNumbers(
                                binding.edtFrom.text.toString().substring(0, selectionStart),
                                decimalSeparatorSymbol
                            ).last()
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }

                    // Finds the first number that starts at the cursor.
                    val rightNumber = if (selectionStart < binding.edtFrom.text.length)
                        NumberFormatter.extractNumbers(
                            binding.edtFrom.text.toString()
                                .substring(selectionStart, binding.edtFrom.text.length),
                            decimalSeparatorSymbol
                        ).first() else ""

                    // A second point in the number that touches the cursor is rejected, and the
                    // text and selection are left as they were.
                    if (leftNumber.contains(decimalSeparatorSymbol) || rightNumber.contains(
                            decimalSeparatorSymbol
                        )
                    ) {
                        return@withContext
                    }
                }
                // This setText also fires the TextWatcher, which recomputes the result.
                binding.edtFrom.setText(formattedText)

                val maxCursorPos = formattedText.length

                // For digits, the cursor moves past the input plus the net length change from
                // regrouping. For instance, if "1,2345" is formatted to "12,345", the change is 0
                // and a cursor at 5 moves to 6. For the point, the cursor goes right after the
                // formatted prefix plus the input.
                val newCursorPosition = if (isInt) {
                    val groupingSeparatorCount = formattedText.length - modifiedText.length
                    selectionStart + input.length + groupingSeparatorCount
                } else {
                    formattedTextBeforeCursor.length + input.length
                }
                // Clamped so setSelection never exceeds the new text length.
                val finalCursorPos = minOf(newCursorPosition, maxCursorPos)
                binding.edtFrom.setSelection(finalCursorPos)
            }
        }
    }

    /**
     * Wires every keypad key. Digit keys and the point go through updateDisplay, and Done only
     * hides the keypad.
     */
    private fun onKeyPress() = with(binding) {
        keyboard.tvDone.setOnClickListener {
            keyboard.root.gone()
        }

        keyboard.tvNumber0.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber1.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber2.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber3.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber4.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber5.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber6.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber7.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber8.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber9.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvNumber00.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        keyboard.tvPoint.setOnClickListener {
            updateDisplay(".")
        }
        binding.keyboard.ivBackspace.setOnClickListener {
            backspaceButton()
        }
        binding.keyboard.ivBackspace.setOnLongClickListener {
            // A long press on backspace empties both fields. tvTo is cleared directly, and the
            // watcher then sees empty text and clears it again.
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
            true
        }
        binding.keyboard.tvClear.setOnClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
        }
        binding.keyboard.cal.setOnClickListener {
            // The calculator's result replaces the field without going through NumberFormatter,
            // and the result is recomputed.
            val bottomSheetCalculator = BottomSheetCalculator {
                binding.edtFrom.setText(it)
                updateResultDisplay()
            }
            bottomSheetCalculator.show(
                requireActivity().supportFragmentManager,
                "BottomSheetCalculator"
            )
        }
    }

    /**
     * Deletes the last non-comma character before the cursor. The deletion works on the
     * comma-stripped prefix, so a cursor just after a comma removes the digit before it. Example:
     * "1,234" with the cursor at 5 gives "123"; if that formats to "123", the cursor goes to 4 + 0
     * − 1 = 3.
     */
    private fun backspaceButton() {
        var cursorPosition = binding.edtFrom.selectionStart
        val length = binding.edtFrom.text.length
        if (cursorPosition != 0 && length != 0) {
            val substring = binding.edtFrom.text.subSequence(0, cursorPosition).toString()
            val removeGroupingSeparatorSymbol =
                substring.replace(groupingSeparatorSymbol, "")
            val numberGroupingSeparator = substring.length - removeGroupingSeparatorSymbol.length
            val deleteBackspace =
                "" + removeGroupingSeparatorSymbol.subSequence(
                    0,
                    removeGroupingSeparatorSymbol.length - 1
                ) +
                        binding.edtFrom.text.subSequence(cursorPosition, length)
            val previousPosition = cursorPosition - 1
            var numberDecimalSeparator = 0
            // When the deleted character is the point, the fraction digits join the integer part
            // and gain separators to the right of the cursor. Those are estimated from the digit
            // count after the cursor (4 digits → 1) and kept out of the cursor shift.
            if (binding.edtFrom.text[previousPosition] == decimalSeparatorSymbol[0]) {
                val text = binding.edtFrom.text
                while (cursorPosition < length && text[cursorPosition].isDigit()) {
                    cursorPosition++
                    numberDecimalSeparator++
                }
                if (numberDecimalSeparator > 3)
                    numberDecimalSeparator /= 3
                else
                    numberDecimalSeparator = 0
            }

            val formattedText =
                NumberFormatter.format(
                    deleteBackspace,
                    decimalSeparatorSymbol,
                    groupingSeparatorSymbol
                )
            // Net number of separators the reformat added. Example: "1.2345" with the cursor at 2
            // becomes "12345"; if that formats to "12,345", the count is 1 − 1 = 0 and the cursor
            // lands at 1.
            var numberFormatted =
                formattedText.length - deleteBackspace.length
            numberFormatted -= numberDecimalSeparator

            // Floored at 0, so a reformat that shortens the text never pulls the cursor further
            // left.
            if (numberFormatted < 0) {
                numberFormatted = 0
            }

            binding.edtFrom.setText(formattedText)
            // The new position is the deleted index plus the added separators minus the commas
            // removed before the cursor, kept at 0 or more.
            binding.edtFrom.setSelection(
                (previousPosition + numberFormatted - numberGroupingSeparator).takeIf { it > 0 }
                    ?: 0)
        }
    }

    /**
     * Empty input clears tvTo. Input rejected by checkInput shows a toast and clears tvTo.
     * Otherwise the commas are stripped and the value is parsed, converted and formatted.
     * Main.immediate runs this at once when already on the main thread, so tvTo changes inside the
     * text change callback.
     */
    private fun updateResultDisplay() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (binding.edtFrom.text.toString() != "") {
                // BigDecimal(input) is reached only after checkInput accepts the field.
                if (binding.edtFrom.checkInput()) {
                    val input =
                        binding.edtFrom.text.toString().replace(groupingSeparatorSymbol, "")
                    val result = convert(BigDecimal(input))
                    val formatText = Utils.formatResult(result)
                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = formatText
                    }
                } else {
                    withContext(Dispatchers.Main.immediate) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.please_enter_a_number),
                            Toast.LENGTH_SHORT
                        ).show()
                        binding.tvTo.text = ""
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
