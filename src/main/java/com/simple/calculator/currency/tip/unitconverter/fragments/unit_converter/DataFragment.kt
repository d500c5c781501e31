/*
 * Converts a data-size amount typed on an in-layout keypad between bits, bytes and binary
 * multiples up to terabytes, and shows the result as the user types. Keypad handlers edit the
 * input text around the cursor and regroup it with thousands separators. Each text change goes
 * through the TextWatcher to updateResultDisplay, which strips the separators, converts the value
 * through bytes and writes the formatted result. The chosen units exist only as the text of the
 * two unit labels, which a popup list sets, so convert reads them back from the views on every
 * call.
 */
package com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.UnitAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseFragment
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentDataBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupUnitBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataFragment :
    BaseFragment<FragmentDataBinding>(FragmentDataBinding::inflate) {

    /**
     * Labels offered in the unit popup; each must match a fromRatio key in convert exactly, or
     * that unit falls back to a default ratio.
     */
    private val dataUnit = listOf(
        "Bit", "Byte", "Kilobyte (Kb)", "Megabyte (MB)", "Gigabyte (GB)", "Terabyte (TB)"
    )

    /**
     * Comma groups thousands in the input; it is stripped before parsing and when cursor offsets
     * are counted.
     */
    private val groupingSeparatorSymbol: String = ","
    private val decimalSeparatorSymbol: String = "."

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Blocks the system soft keyboard so the custom keypad (binding.keyboard) is the only
        // input; focusing the field just reveals it.
        binding.edtFrom.showSoftInputOnFocus = false
        binding.edtFrom.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.keyboard.root.visible()
            }
        }
    }

    override fun initData() {
    }

    override fun initActionView() {
        binding.tvFromUnit.setOnClickListener {
            setUnit(it as TextView)
        }

        binding.edtFrom.setOnClickListener {
            binding.keyboard.root.visible()
        }

        binding.tvToUnit.setOnClickListener {
            setUnit(it as TextView)
        }
        // Every edit, including the setText calls made by the keypad handlers, recomputes the
        // result here.
        binding.edtFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateResultDisplay()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Only the label texts swap; the input amount stays and is converted again in the new
        // direction.
        binding.ivSwap.setOnClickListener {
            val fromText = binding.tvFromUnit.text.toString()
            binding.tvFromUnit.text = binding.tvToUnit.text
            binding.tvToUnit.text = fromText
            updateResultDisplay()
        }
        onKeyPress()
    }

    /**
     * Launched with Dispatchers.Main.immediate, so when already on the main thread the body runs
     * at once, and the inner withContext blocks on the same dispatcher do not switch threads. An
     * empty field clears the result, input rejected by checkInput clears it and shows a toast, and
     * anything else is parsed and converted.
     */
    private fun updateResultDisplay() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (binding.edtFrom.text.toString() != "") {
                if (binding.edtFrom.checkInput()) {
                    // Grouping commas must go before toBigDecimal, since "1,234" would not parse
                    // but "1234" does.
                    val valueAfterClearComma =
                        binding.edtFrom.text.toString().replace(groupingSeparatorSymbol, "")
                    val result = convert(valueAfterClearComma.toBigDecimal())
                    val resultString = Utils.formatResult(result)
                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = resultString
                    }
                } else {
                    binding.tvTo.text = ""
                    withContext(Dispatchers.Main.immediate) {
                        Toast.makeText(
                            requireContext(), getString(R.string.please_enter_a_number),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else withContext(Dispatchers.Main.immediate) {
                binding.tvTo.text = ""
            }
        }

    }

    /**
     * Converts through bytes: the value is multiplied by the source unit's bytes per unit, then
     * divided by the target's at scale 10 with HALF_UP. Example: 2 "Kilobyte (Kb)" to "Bit" gives
     * 2 × 1024 = 2048 bytes, then 2048 / 0.125 = 16384. An unknown source label multiplies by
     * zero, giving 0; an unknown target label divides by one, so the byte count is returned.
     */
    private fun convert(value: BigDecimal): BigDecimal {
        // Ratios are in bytes per unit with a factor of 1024 per step; 0.125 is exact in binary,
        // so BigDecimal(0.125) carries no rounding error.
        val fromRatio = mapOf(
            "Bit" to BigDecimal(0.125),
            "Byte" to BigDecimal(1.0),
            "Kilobyte (Kb)" to BigDecimal(1024.0),
            "Megabyte (MB)" to BigDecimal(1048576.0),
            "Gigabyte (GB)" to BigDecimal(1073741824.0),
            "Terabyte (TB)" to BigDecimal(1099511627776.0)
        )

        val fromUnit = binding.tvFromUnit.text.toString()
        val toUnit = binding.tvToUnit.text

        val bytes = value.multiply(fromRatio[fromUnit]?: BigDecimal.ZERO)

        return Utils.roundResult(bytes.divide(fromRatio[toUnit] ?: BigDecimal.ONE, 10, RoundingMode.HALF_UP))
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

        // The "00" key passes through the same handler and inserts both characters at once.
        binding.keyboard.tvNumber00.setOnClickListener {
            keyDigitPadMappingToDisplay(it)
        }
        // The decimal key goes straight to updateDisplay, where it skips the digit cursor
        // arithmetic and the check against a second separator applies.
        binding.keyboard.tvPoint.setOnClickListener {
            updateDisplay(decimalSeparatorSymbol)
        }

        binding.keyboard.ivBackspace.setOnClickListener {
            backspaceButton()
        }

        // A long press on backspace empties the field and the result, the same as the clear key.
        binding.keyboard.ivBackspace.setOnLongClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
            true
        }

        binding.keyboard.tvClear.setOnClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
        }
        // The calculator sheet's result replaces the whole input; setText already fires the
        // watcher, and the explicit call converts once more.
        binding.keyboard.cal.setOnClickListener {
            BottomSheetCalculator{ result ->
                binding.edtFrom.setText(result)
                updateResultDisplay()
            }.show(requireActivity().supportFragmentManager, "BottomSheetCalculator")
        }

        // Hides the keypad only; tapping the field shows it again.
        binding.keyboard.tvDone.setOnClickListener {
            binding.keyboard.root.gone()
        }


    }

    /**
     * Deletes the last non-separator character before the cursor, re-formats the rest and puts the
     * cursor back. Grouping commas are stripped before the deletion, so pressing backspace just
     * after a comma removes the digit before it. Nothing happens when the cursor is at the start
     * or the field is empty.
     */
    private fun backspaceButton() {
        val originalSelection = binding.edtFrom.selectionStart
        val digitsInThreesBeforeRemove: Int
        val totalLength = binding.edtFrom.text.length
        if (originalSelection != 0 && totalLength != 0) {
            val textBeforeSelection =
                binding.edtFrom.text.subSequence(0, originalSelection).toString()
            val processedValue = textBeforeSelection.replace(groupingSeparatorSymbol, "")
            // Counts the commas in front of the cursor; they disappear on stripping and are
            // subtracted when placing the cursor.
            val separatorsBeforeCursor =
                textBeforeSelection.length - processedValue.length
            var newValue =
                processedValue.subSequence(0, processedValue.length - 1).toString() +
                        binding.edtFrom.text.subSequence(
                            originalSelection,
                            totalLength
                        )
            var thousandsSeparatorIncludeAfterCursor = 0
            // When the removed character is the decimal separator, the former fraction digits join
            // the integer part. Their count divided by 3 (for more than 3 digits, e.g. "1.2345"
            // gives 4, so 1) is subtracted from the separators the formatter adds, so grouping
            // that falls after the cursor does not move it.
            if (binding.edtFrom.text[originalSelection - 1] == decimalSeparatorSymbol[0]) {
                // Count the digits that follow the removed decimal separator
                var amountAfterDecimal = 0
                var i = originalSelection
                while (i < totalLength && binding.edtFrom.text[i].isDigit()) {
                    i += 1
                    amountAfterDecimal += 1
                }
                digitsInThreesBeforeRemove = if (amountAfterDecimal > 3) {
                    amountAfterDecimal / 3
                } else {
                    0
                }
            } else {
                digitsInThreesBeforeRemove = 0
            }
            val unformattedLength = newValue.length
            newValue =
                NumberFormatter.format(newValue, decimalSeparatorSymbol, groupingSeparatorSymbol)
            // Example: "1,234" with the cursor at 5 leaves newValue "123" with one comma before
            // the cursor. If the formatter returns "123", nothing is added, and the cursor goes to
            // 5 − 1 + 0 − 1 = 3, the end of the text.
            thousandsSeparatorIncludeAfterCursor =
                (newValue.length - unformattedLength - digitsInThreesBeforeRemove)
            if (thousandsSeparatorIncludeAfterCursor < 0) {
                thousandsSeparatorIncludeAfterCursor = 0
            }
            binding.edtFrom.setText(newValue)
            // Negative or zero positions clamp to 0 so setSelection never gets an index below the
            // text.
            binding.edtFrom.setSelection(
                (originalSelection - 1 + thousandsSeparatorIncludeAfterCursor - separatorsBeforeCursor).takeIf { it > 0 }
                    ?: 0
            )
        }

    }

    /**
     * Inserts the tapped key's own label, so the label text is the value typed; the cast to String
     * fails if a key's text is some other CharSequence.
     */
    private fun keyDigitPadMappingToDisplay(textView: View) {
        val number = (textView as TextView).text
        updateDisplay(number as String)
    }

    /**
     * Inserts a key's text at the cursor, re-formats the whole input and moves the cursor past the
     * insertion. Digits shift the cursor by the inserted length plus any separators the formatter
     * added. The decimal point instead places it after the formatted prefix plus one. Example:
     * "123" with the cursor at 3 and "4" pressed gives "1234"; if the formatter returns "1,234",
     * the cursor lands at 3 + 1 + 1 = 5.
     */
    private fun updateDisplay(number: String) {
        val newValue = number.replace(groupingSeparatorSymbol, "")
        // Non-null for digit keys and null for the decimal point; this picks the cursor formula
        // below.
        val numberInt = newValue.toIntOrNull()
        if (!binding.edtFrom.isCursorVisible) {
            binding.edtFrom.isCursorVisible = true
        }
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val originInput = binding.edtFrom.text.toString()
            val cursorPosition: Int = binding.edtFrom.selectionStart
            val currentStringBeforeSelection: String =
                originInput.subSequence(0, cursorPosition).toString()
            val currentStringBeforeSelectionAfterFormat =
                NumberFormatter.format(
                    currentStringBeforeSelection,
                    decimalSeparatorSymbol,
                    groupingSeparatorSymbol
                )
            val currentStringAfterSelection =
                originInput.subSequence(
                    cursorPosition,
                    originInput.length
                ).toString()
            val newInput = currentStringBeforeSelection + number + currentStringAfterSelection
            val inputResultAfterFormat =
                NumberFormatter.format(newInput, decimalSeparatorSymbol, groupingSeparatorSymbol)
            val formattedLength = inputResultAfterFormat.length
            withContext(Dispatchers.Main.immediate) {
                // The plain path covers digits, a first decimal point and an empty field; only a
                // point typed while the text already has one goes to the else branch.
                if (number != decimalSeparatorSymbol || !binding.edtFrom.text.toString()
                        .contains(decimalSeparatorSymbol) || binding.edtFrom.text.toString().isEmpty()
                ) {
                    binding.edtFrom.setText(inputResultAfterFormat)
                    val digitsInThreesAfterInjection =
                        (inputResultAfterFormat.length - newInput.length).takeIf { number != decimalSeparatorSymbol }
                            ?: 0
                    val selection =
                        if (numberInt != null) cursorPosition + (number.length + digitsInThreesAfterInjection) else currentStringBeforeSelectionAfterFormat.length + number.length
                    // The computed cursor is clamped to the formatted length so setSelection stays
                    // within the new text.
                    val finalSelection = if (selection > formattedLength) {
                        formattedLength
                    } else {
                        selection
                    }
                    binding.edtFrom.setSelection(finalSelection)
                } else {
                    // Reject a second decimal separator inside the number around the cursor
                    val previousNumber = if (cursorPosition > 0) {
                        val prefixString =
                            binding.edtFrom.text.toString().substring(startIndex = 0, cursorPosition)
                        val validCharacters =
                            "0123456789\\$decimalSeparatorSymbol"
                        if (validCharacters.contains(prefixString.last())) {
                            NumberFormatter.extractNumbers(
                                binding.edtFrom.text.toString().substring(0, cursorPosition),
                                decimalSeparatorSymbol
                            )
                                .last()
                        } else {
                            ""
                        }
                    } else ""

                    val nextNumber = if (cursorPosition < binding.edtFrom.text.length) {
                        val suffixString = binding.edtFrom.text.toString()
                            .substring(
                                cursorPosition,
                                binding.edtFrom.text.length
                            )
                        NumberFormatter.extractNumbers(suffixString, decimalSeparatorSymbol).first()
                    } else ""

                    if (previousNumber.contains(decimalSeparatorSymbol) || nextNumber.contains(
                            decimalSeparatorSymbol
                        )
                    ) {
                        // Either neighbour already holds a decimal point, so this keypress is
                        // dropped and the text and cursor stay unchanged.
                        return@withContext
                    }
                    binding.edtFrom.setText(inputResultAfterFormat)
                    val digitsInThreesAfterInjection =
                        (inputResultAfterFormat.length - newInput.length).takeIf { number != decimalSeparatorSymbol }
                            ?: 0
                    val selection =
                        if (numberInt != null) cursorPosition + (number.length + digitsInThreesAfterInjection) else currentStringBeforeSelectionAfterFormat.length + number.length
                    val finalSelection = if (selection > formattedLength) {
                        formattedLength
                    } else {
                        selection
                    }
                    binding.edtFrom.setSelection(finalSelection)
                }
            }
        }
    }

    /**
     * Shows the unit list as a dropdown under the tapped label. A pick writes the unit name into
     * that label, which convert later reads, then recomputes and closes the popup.
     */
    private fun setUnit(textView: TextView) {
        val layoutInflater = requireActivity().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val popupBinding = PopupUnitBinding.inflate(layoutInflater)
        // The final true makes the popup focusable, so it takes input while it is shown.
        val popupWindow = PopupWindow(
            popupBinding.root, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, true
        )
        val adapter = UnitAdapter(dataUnit) { data ->
            textView.text = data
            updateResultDisplay()
            popupWindow.dismiss()
        }
        popupBinding.rcvUnit.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        popupBinding.rcvUnit.adapter = adapter

        popupWindow.showAsDropDown(textView)
    }

}
