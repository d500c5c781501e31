/*
 * Converts a typed time amount between two chosen units, using an on-screen keypad in place of the
 * system keyboard. Keypad keys edit the input field's text at the cursor, regroup it with
 * NumberFormatter and put the cursor back. Every text change fires the TextWatcher, which
 * recomputes the result into tvTo. The unit labels in tvFromUnit and tvToUnit are the only unit
 * state: the popup picker and the swap button write them, and convert reads them on each run.
 */
package com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.UnitAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseFragment
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentTimeBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupUnitBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeFragment : BaseFragment<FragmentTimeBinding>(FragmentTimeBinding::inflate) {
    /**
     * Sets the order of the picker rows; each label must match a key in convert's rate map, or a
     * fallback rate is used instead.
     */
    private val listTimeUnit =
        listOf("Hour", "Second", "Millisecond", "Minute", "Day", "Week", "Month", "Year")
    /**
     * Shown as the group separator by NumberFormatter and stripped out before the text is parsed
     * as a number.
     */
    private val groupingSeparatorSymbol = ","
    /**
     * Must be a single character, because backspaceButton compares only its first char with the
     * text.
     */
    val decimalSeparatorSymbol = "."

    override fun initView() {
        binding.apply {
            // Hides the system soft keyboard so only the in-layout keypad edits the field; gaining
            // focus reveals that keypad.
            edtFrom.showSoftInputOnFocus = false
            edtFrom.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) keyboard.root.visible()
            }
        }
    }

    override fun initData() {
    }

    override fun initActionView() {
        binding.apply {
            edtFrom.setOnClickListener {
                keyboard.root.visible()
            }
            tvFromUnit.setOnClickListener {
                setUnit(it as TextView)
            }
            tvToUnit.setOnClickListener {
                setUnit(it as TextView)
            }
            // Runs on every change, including setText from the keypad, backspace and the
            // calculator, so each edit recomputes the result.
            edtFrom.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    updateResultDisplay()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
            // Only the two labels trade places; the input stays the same and is converted the
            // other way.
            ivSwap.setOnClickListener {
                val temp = binding.tvFromUnit.text.toString()
                binding.tvFromUnit.text = binding.tvToUnit.text
                binding.tvToUnit.text = temp
                updateResultDisplay()
            }

        }
        onKeyPress()
    }

    /**
     * Opens a new dropdown below the tapped label each time. Picking a row writes that unit into
     * the same label, recomputes the result and closes the popup.
     */
    private fun setUnit(textView: TextView) {
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popUpBinding = PopupUnitBinding.inflate(inflater)
        val popupWindow = PopupWindow(
            popUpBinding.root, WRAP_CONTENT, WRAP_CONTENT, true
        )
        // Gives the unit list a fixed 360 dp height, converted to pixels for layout params.
        val heightPx = 360f.convertDpToPixel(requireContext()).toInt()
        popUpBinding.rcvUnit.layoutParams.height = heightPx
        val adapter = UnitAdapter(listTimeUnit) {
            textView.text = it
            updateResultDisplay()
            popupWindow.dismiss()
        }
        popUpBinding.rcvUnit.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        popUpBinding.rcvUnit.adapter = adapter
        popupWindow.showAsDropDown(textView)
    }

    /**
     * Converts through seconds: multiply by the source unit's rate, then divide by the target
     * unit's rate. For example, 2 Hour to Minute gives 2 × 3600 = 7200 seconds, and 7200 / 60 =
     * 120. Month is 2630016 s (30.44 days) and Year is 31557600 s (365.25 days).
     */
    private fun convert(value: BigDecimal): BigDecimal {
        // Seconds per unit
        val timeUnitConversion = mapOf(
            "Millisecond" to BigDecimal("0.001"),
            "Second" to BigDecimal("1"),
            "Minute" to BigDecimal("60"),
            "Hour" to BigDecimal("3600"),
            "Day" to BigDecimal("86400"),
            "Week" to BigDecimal("604800"),
            "Month" to BigDecimal("2630016"),
            "Year" to BigDecimal("31557600")
        )
        // An unknown source label gives a rate of 0, so the result is 0; an unknown target label
        // gives 1, so the result stays in seconds.
        val fromRate = timeUnitConversion[binding.tvFromUnit.text.toString()] ?: BigDecimal("0")
        val toRate = timeUnitConversion[binding.tvToUnit.text] ?: BigDecimal("1")

        val valueInSeconds = value.multiply(fromRate)

        // Keeps 10 decimal places with HALF_UP before Utils.roundResult makes its own final
        // rounding.
        val result = valueInSeconds.divide(toRate, 10, RoundingMode.HALF_UP)
        return Utils.roundResult(result)
    }

    /**
     * A digit key inserts its own label text, so the 00 key inserts two zeros at once.
     */
    private fun keyDigitPadMappingToDisplay(view: View) {
        val displayedButtonValue = (view as TextView).text
        updateDisplay(displayedButtonValue as String)
    }

    /**
     * Inserts the key's text at the cursor, regroups the whole string and works out where the
     * cursor should go. isValueInt is true for digit keys and false for the point.
     */
    private fun updateDisplay(value: String) {
        val isValueInt = value.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (!binding.edtFrom.isCursorVisible) binding.edtFrom.isCursorVisible = true

        // Main.immediate runs the block inline when the caller is already on the main thread, so
        // the read-modify-write of the field is not deferred.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val inputOldValue = binding.edtFrom.text.toString()
            val oldCursor = binding.edtFrom.selectionStart
            val textBeforeCursor = inputOldValue.substring(0, oldCursor)
            val formattedTextBeforeCursor = NumberFormatter.format(textBeforeCursor, decimalSeparatorSymbol, groupingSeparatorSymbol)

            val textAfterCursor = inputOldValue.substring(oldCursor, inputOldValue.length)
            val newValue = textBeforeCursor + value + textAfterCursor
            val newValueFormated = NumberFormatter.format(newValue, decimalSeparatorSymbol, groupingSeparatorSymbol)
            withContext(Dispatchers.Main.immediate) {
                // A point is ignored if the number just before the cursor or the number starting
                // at the cursor already has one. The number before is checked only when the
                // preceding char is a digit or separator.
                if (value == decimalSeparatorSymbol && binding.edtFrom.text.toString().contains(decimalSeparatorSymbol) && (binding.edtFrom.text.toString().length > 0)) {
                    val numBeforePoint =
                        (if (oldCursor > 0 && "0123456789\\$decimalSeparatorSymbol".contains(
                            binding.edtFrom.text.toString().substring(0, oldCursor)
                                .last()
                        )) {
                            NumberFormatter.extractNumbers(
                                binding.edtFrom.text.toString().substring(0, oldCursor), decimalSeparatorSymbol
                            ).last()
                        } else "")
                    // The text after the cursor is checked whenever there is any.
                    val numAfterPoint = if (oldCursor < binding.edtFrom.text.length) NumberFormatter.extractNumbers(
                        binding.edtFrom.text.toString()
                            .substring(oldCursor, binding.edtFrom.text.length), decimalSeparatorSymbol
                    )
                        .first() else ""
                    if (numBeforePoint.contains(decimalSeparatorSymbol) || numAfterPoint.contains(
                            decimalSeparatorSymbol
                        )
                    ) {
                        return@withContext
                    }
                }
                // setText fires the TextWatcher, so the result updates without a separate call.
                binding.edtFrom.setText(newValueFormated)
                val maxCursorPosition = newValueFormated.length
                // For digits, the cursor moves past the inserted text plus any length that
                // regrouping added. For the point, it goes right after the regrouped prefix and
                // the point.
                val newCursorPosition = if (isValueInt) oldCursor + value.length + (newValueFormated.length - newValue.length) else formattedTextBeforeCursor.length + value.length

                // Clamps the position so setSelection never points past the end of the new text.
                binding.edtFrom.setSelection(if (newCursorPosition <= maxCursorPosition) newCursorPosition else maxCursorPosition)
            }
        }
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
        // Passes a literal ".", which must equal decimalSeparatorSymbol for the duplicate-point
        // check to apply.
        binding.keyboard.tvPoint.setOnClickListener {
            updateDisplay(".")
        }
        binding.keyboard.ivBackspace.setOnClickListener {
            backspaceButton()
        }
        // Returning true consumes the long press, so the short-click backspace does not also
        // delete a character.
        binding.keyboard.ivBackspace.setOnLongClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
            true
        }
        binding.keyboard.tvClear.setOnClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
        }

        // The calculator's result replaces the input; setText already fires the watcher, so the
        // explicit call recomputes a second time.
        binding.keyboard.cal.setOnClickListener {
            BottomSheetCalculator {
                binding.edtFrom.setText(it)
                updateResultDisplay()
            }.show(requireActivity().supportFragmentManager, "BottomSheetCalculator")
        }

        // Hides the keypad; tapping or refocusing the field shows it again.
        binding.keyboard.tvDone.setOnClickListener {
            binding.keyboard.root.gone()
        }
    }

    /**
     * Deletes the character before the cursor. Group separators are stripped from the prefix
     * first, so the char removed is always a digit or point, never a comma. Example: "1,234" with
     * the cursor at 5 leaves "123"; if that formats as "123", the cursor lands at 5 − 1 + 0 − 1 =
     * 3.
     */
    private fun backspaceButton() {
        val cursorPosition = binding.edtFrom.selectionStart
        val textLength = binding.edtFrom.text.length
        // Does nothing at the start of the field or when the field is empty.
        if (cursorPosition != 0 && textLength != 0) {
            val text = binding.edtFrom.text
            var beforeCursor = text.substring(0, cursorPosition)
            var afterCursor = text.subSequence(cursorPosition, textLength)
            var beforeCursorText = beforeCursor.replace(groupingSeparatorSymbol, "")
            val totalGroupingSeparators = beforeCursor.length - beforeCursorText.length
            val newText =
                "" + beforeCursorText.substring(0, beforeCursorText.length - 1) + afterCursor

            // When the deleted char is the point, the fraction digits after the cursor join the
            // integer part, and regrouping may add separators among them. Those separators sit
            // after the cursor, so digitCount / 3 of them are left out of the shift (4 digits →
            // 1).
            val digitGroupsAfterPoint = if (text[cursorPosition - 1] == decimalSeparatorSymbol[0]) {
                var index = cursorPosition
                var digitCount = 0
                while (index < textLength && text[index].isDigit()) {
                    index++
                    digitCount++
                }
                if (digitCount > 3) digitCount / 3 else 0
            } else 0
            val formatted =
                NumberFormatter.format(newText, decimalSeparatorSymbol, groupingSeparatorSymbol)
            var addedSeparators =
                formatted.length - newText.length - digitGroupsAfterPoint
            // Floors the count at 0 so that removed separators are counted only once, through
            // totalGroupingSeparators.
            addedSeparators = if (addedSeparators < 0) 0 else addedSeparators
            binding.edtFrom.setText(formatted)

            // The new position is the old one, minus the deleted char, plus separators added
            // before the cursor, minus separators stripped from the prefix, floored at 0.
            binding.edtFrom.setSelection(if (cursorPosition - 1 + addedSeparators - totalGroupingSeparators > 0) cursorPosition - 1 + addedSeparators - totalGroupingSeparators else 0)
        }
    }

    /**
     * Clears the result for empty input. Otherwise the text is parsed only after checkInput
     * accepts it, since toBigDecimal would throw on bad text; rejected input clears the result and
     * shows a toast.
     */
    private fun updateResultDisplay() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            var resultString = ""
            if (binding.edtFrom.text.toString() != "") {
                if (binding.edtFrom.checkInput()) {
                    val input =
                        binding.edtFrom.text.toString().replace(groupingSeparatorSymbol, "")
                    // Grouping commas are removed first because BigDecimal parsing does not accept
                    // them.
                    val result = convert(input.toBigDecimal())
                    resultString = Utils.formatResult(result)
                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = resultString
                    }
                } else {
                    binding.tvTo.text = ""
                    withContext(Dispatchers.Main.immediate) {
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
