/*
 * Converts a volume typed on an in-app keypad from one chosen unit to another and shows the result
 * as the input changes. Keypad keys go to updateDisplay or backspaceButton, which rebuild the
 * field text through NumberFormatter and move the cursor. Each text change then runs
 * updateResultDisplay, which strips grouping commas, parses a BigDecimal and passes it to convert.
 * The two unit labels are the shared state: convert reads them on every call, and the unit popup
 * and swap button rewrite them before recomputing. The system keyboard is suppressed for the input
 * field, so typing comes through the keypad or the bottom-sheet calculator.
 */
package com.simple.calculator.currency.tip.unitconverter.fragments.unit_converter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.UnitAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseFragment
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentVolumeBinding
import com.simple.calculator.currency.tip.unitconverter.databinding.PopupUnitBinding
import com.simple.calculator.currency.tip.unitconverter.dialog.BottomSheetCalculator
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.simple.calculator.currency.tip.unitconverter.utils.checkInput
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hosts the volume converter screen; its views are reached through the FragmentVolumeBinding that
 * BaseFragment is given as an inflate function.
 */
class VolumeFragment : BaseFragment<FragmentVolumeBinding>(FragmentVolumeBinding::inflate) {

    /**
     * Units offered in the popup, in display order; each entry must match a key in convert's
     * factor map exactly, or that unit gets the fallback factor there.
     */
    private val volumeUnit = listOf(
        "Liter",
        "Milliliter",
        "Cubic millimeter",
        "Cubic centimeter",
        "Cubic decimeter",
        "Cubic meter",
        "Cubic foot",
        "Cubic inch",
        "Cubic yard",
        "Gallon (US)",
        "Quart (US)",
        "Pint (US)",
        "Fluid ounce (US)",
        "Barrel (Oil)"
    )
    /**
     * Comma groups thousands in the field; it is passed to NumberFormatter and removed before the
     * text is parsed as a number.
     */
    private val groupingSeparatorSymbol : String = ","
    /**
     * Dot is the only decimal separator, matching the literal sent by the point key.
     */
    private val decimalSeparatorSymbol : String = "."
    override fun initView() {
        // The system soft keyboard stays hidden so that the in-app keypad is the input method.
        binding.edtFrom.showSoftInputOnFocus = false
        // Only focus gain reveals the keypad; losing focus leaves it as it is, and the Done key
        // hides it.
        binding.edtFrom.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus){
                binding.keyboard.root.visible()
            }
        }
    }

    override fun initData() {
    }

    /**
     * Wires unit pickers, swap and keypad; each path ends in updateResultDisplay, either directly
     * or through the text watcher.
     */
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

        // Fires on every change, including the setText calls made by updateDisplay,
        // backspaceButton and the calculator callback, so the result tracks each edit.
        binding.edtFrom.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateResultDisplay()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // Swaps only the label texts; the typed amount is kept and reconverted in the opposite
        // direction.
        binding.ivSwap.setOnClickListener {
            val temp = binding.tvFromUnit.text.toString()
            binding.tvFromUnit.text = binding.tvToUnit.text
            binding.tvToUnit.text = temp
            updateResultDisplay()
        }
        onKeyPress()
    }

    /**
     * Returns value converted from the from-unit label to the to-unit label, using factors that
     * all mean units per one liter.
     */
    private fun convert(value: BigDecimal): BigDecimal {
        // The map is rebuilt on every call; Liter and Cubic decimeter share factor 1, and
        // Milliliter and Cubic centimeter share 1000.
        val conversionFactors = mapOf(
            "Liter" to BigDecimal(1.0),
            "Milliliter" to BigDecimal(1000.0),
            "Cubic millimeter" to BigDecimal(1000000.0),
            "Cubic centimeter" to BigDecimal(1000.0),
            "Cubic decimeter" to BigDecimal(1.0),
            "Cubic meter" to BigDecimal(0.001),
            "Cubic foot" to BigDecimal(0.0353147),
            "Cubic inch" to BigDecimal(61.0237),
            "Cubic yard" to BigDecimal(0.00130795062),
            "Gallon (US)" to BigDecimal(0.264172),
            "Quart (US)" to BigDecimal(1.05669),
            "Pint (US)" to BigDecimal(2.11338),
            "Fluid ounce (US)" to BigDecimal(33.814),
            "Barrel (Oil)" to BigDecimal(0.00628981077)
        )

        // The unit choice lives only in the label text, so a label not in the map takes the
        // fallbacks below.
        val toUnit = binding.tvToUnit.text.toString()
        // An unknown to-unit gives factor 0, so the result becomes zero instead of throwing.
        val rateTo = conversionFactors[toUnit] ?: BigDecimal(0)
        val initialResult = value.multiply(rateTo)

        val fromUnit = binding.tvFromUnit.text
        // An unknown from-unit divides by 1, which keeps the division from failing on a missing key.
        val rateFrom = conversionFactors[fromUnit] ?: BigDecimal(1.0)
        // The factors are units per liter, so the result is value times the to-unit factor,
        // divided by the from-unit factor, kept to 10 decimal places with HALF_UP before
        // roundResult. For example, 1 Liter to Milliliter gives 1 × 1000 ÷ 1 = 1,000.
        val result = initialResult.divide(rateFrom, 10, RoundingMode.HALF_UP)
        // Utils.roundResult applies the final rounding to the 10-place quotient.
        return Utils.roundResult(result)
    }

    /**
     * Shows a dropdown list of volumeUnit under the tapped label; picking an item writes it into
     * that same label, so one method serves both from and to.
     */
    private fun setUnit(textView: TextView) {
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupBinding = PopupUnitBinding.inflate(inflater)
        // The last argument makes the popup focusable, so a tap outside dismisses it.
        val popupWindow = PopupWindow(
            popupBinding.root,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        // The list is fixed at 360dp, converted to pixels for this device, so the 14 entries
        // scroll rather than grow the popup.
        val heightAdjustment = convertDpToPixel(360F, requireContext())
        popupBinding.rcvUnit.layoutParams.height = heightAdjustment.toInt()

        // The pick updates the label before recomputing, since convert reads the label text.
        val adapter = UnitAdapter(volumeUnit) {
            textView.text = it
            updateResultDisplay()
            popupWindow.dismiss()
        }

        popupBinding.rcvUnit.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        popupBinding.rcvUnit.adapter = adapter
        // Anchors the popup directly below the label that was tapped.
        popupWindow.showAsDropDown(textView)
    }

    /**
     * Inserts the key's own caption, so the 00 key inserts two zeros; the cast needs the caption
     * to be a String.
     */
    private fun keyDigitPadMappingToDisplay(view: View) {
        val keyValue = (view as TextView).text as String
        updateDisplay(keyValue)
    }

    /**
     * Inserts keyValue at the cursor, reformats the whole field with grouping commas and moves the
     * cursor to just after the inserted text.
     */
    private fun updateDisplay(keyValue: String) {
        // True for digit keys such as 7 or 00 and false for the dot, which picks how the cursor is
        // placed below.
        val hasNoDecimalSeparator = keyValue.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (!binding.edtFrom.isCursorVisible) {
            binding.edtFrom.isCursorVisible = true
        }

        // The text and cursor are read, and the edit applied, at once on the main thread, which
        // also rechecks the separator rule against the current text.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val currentString = binding.edtFrom.text.toString()
            val cursorPosition = binding.edtFrom.selectionStart


            // Text left of the cursor is formatted on its own so that, after a dot, the cursor can
            // be placed by the formatted prefix length.
            val prevString = currentString.subSequence(0, cursorPosition).toString()
            val prevFormated = NumberFormatter.format(prevString, decimalSeparatorSymbol, groupingSeparatorSymbol)

            val nextString =
                currentString.subSequence(cursorPosition, currentString.length).toString()
            // Raw text with the key spliced in at the cursor, before regrouping.
            val resultString = prevString + keyValue + nextString
            val resultFormated = NumberFormatter.format(resultString, decimalSeparatorSymbol, groupingSeparatorSymbol)

            withContext(Dispatchers.Main.immediate) {
                // A second decimal separator within the same number is ignored
                if (keyValue == decimalSeparatorSymbol && binding.edtFrom.text.toString()
                        .contains(decimalSeparatorSymbol) && binding.edtFrom.text.toString().isNotEmpty()
                ) {

                    var numberBeforeCursor = ""
                    if (cursorPosition > 0) {
                        // The number before the cursor is only looked up when the character just
                        // left of it belongs to this set.
                        val inputSet = "0123456789" + "\\" + decimalSeparatorSymbol
                        if (inputSet.contains(binding.edtFrom.text.toString()
                                .substring(0, cursorPosition)
                                .last())
                        ) {
                            // Takes the last number token that NumberFormatter.extractNumbers
                            // finds left of the cursor, which is the one the cursor touches.
                            numberBeforeCursor =
                                NumberFormatter.extractNumbers(
                                    binding.edtFrom.text.toString().substring(0, cursorPosition),
                                    decimalSeparatorSymbol
                                ).last()
                        }
                    }

                    var numberAfterCursor = ""
                    if (cursorPosition < binding.edtFrom.text.length) {
                        // Likewise takes the first number token right of the cursor.
                        numberAfterCursor =
                            NumberFormatter.extractNumbers(
                                binding.edtFrom.text.toString()
                                    .substring(cursorPosition, binding.edtFrom.text.length),
                                decimalSeparatorSymbol
                            ).first()
                    }


                    // Either neighbour already holding a dot means the new dot would give one
                    // number two, so the edit is dropped and the field left unchanged.
                    if (numberBeforeCursor.contains(decimalSeparatorSymbol) || numberAfterCursor.contains(
                            decimalSeparatorSymbol
                        )
                    ) {
                        return@withContext
                    }

                }

                binding.edtFrom.setText(resultFormated)
                val cursorPositionResult = if (hasNoDecimalSeparator) {
                    // Counts the characters formatting added; if the raw result is 6 characters
                    // and the formatted one 7, a 1-character key at cursor 5 lands the cursor at 5
                    // + 1 + 1 = 7.
                    val additionalSpacesCount = resultFormated.length - resultString.length
                    cursorPosition + keyValue.length + additionalSpacesCount
                } else {
                    prevFormated.length + keyValue.length
                }
                // Clamped so that a negative length difference cannot place the cursor past the
                // end of the text.
                binding.edtFrom.setSelection(min(cursorPositionResult, resultFormated.length))
            }
        }
    }

    /**
     * Binds every keypad view; the digit keys share one path, and the rest are handled one by one.
     */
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

        // The dot key passes the literal, which must equal decimalSeparatorSymbol for the
        // duplicate check in updateDisplay to apply.
        binding.keyboard.tvPoint.setOnClickListener {
            updateDisplay(".")
        }

        binding.keyboard.ivBackspace.setOnClickListener {
            backspaceButton()
        }
        // Long press clears both fields and returns true so that the ordinary backspace click does
        // not also run.
        binding.keyboard.ivBackspace.setOnLongClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
            true
        }
        // Clears both fields; the watcher then sees empty text and also blanks the result.
        binding.keyboard.tvClear.setOnClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
        }

        binding.keyboard.cal.setOnClickListener {
            // Whatever the bottom-sheet calculator returns replaces the input in full and is
            // converted at once.
            BottomSheetCalculator {
                binding.edtFrom.setText(it)
                updateResultDisplay()
            }.show(requireActivity().supportFragmentManager, "BottomSheetCalculator")
        }

        binding.keyboard.tvDone.setOnClickListener {
            binding.keyboard.root.gone()
        }

    }

    /**
     * Deletes the one character left of the cursor, regroups the text and moves the cursor back to
     * match.
     */
    private fun backspaceButton() {
        // Get the current cursor position. If it's 0 or the edit text is empty, do nothing.
        val cursorPosition = binding.edtFrom.selectionStart
        // This is the live Editable, so reads from it below still see the text before the
        // deletion.
        val currentString = binding.edtFrom.text

        // Check for the cursorPosition at 0 and the length of text at 0
        if (cursorPosition == 0 || currentString.length == 0) {
            // Exit the function
            return
        }

        // Extract the portion of the string from the beginning to the character before the cursor.
        val firstPartOfStringBeforeDelete = currentString.subSequence(0, cursorPosition).toString()

        // Use replace() to filter out the delimiter from the first part of the string.
        val firstPartOfStringBeforeDeleteWithoutSeparator =
            firstPartOfStringBeforeDelete.replace(groupingSeparatorSymbol, "")

        // Calculate the number of delimiters in the first part of the line.
        val separatorItemCountBeforeDelete =
            firstPartOfStringBeforeDelete.length - firstPartOfStringBeforeDeleteWithoutSeparator.length

        // Time to remove the last character from the line.
        // This is the heart of the backspace functionality.
        // Extract all but the last character, then concatenate with everything after the cursor position.
        val firstPartOfStringWithoutCharacterBeforeDelete = firstPartOfStringBeforeDeleteWithoutSeparator.subSequence(
                0,
                firstPartOfStringBeforeDeleteWithoutSeparator.length - 1
            ).toString()
        // All grouping commas left of the cursor are dropped before the last character is removed,
        // so the deleted character is never a comma.
        var stringParts =
            firstPartOfStringWithoutCharacterBeforeDelete + binding.edtFrom.text.subSequence(
                cursorPosition,
                currentString.length
            )

        // Initialize a variable to store the number of delimiters after the deleted character.
        var separatorItemCountAfterDelete = 0

        // Check if the character before the cursor is a decimal separator, e.g. a dot (.)
        if (currentString[cursorPosition - 1] == decimalSeparatorSymbol[0]) {

            // Count the digits following the dot.
            var nextPosition = cursorPosition
            // Counts the run of digits right after the deleted dot; those digits join the integer
            // part and may gain commas.
            while (nextPosition < currentString.length && currentString[nextPosition].isDigit()) {
                nextPosition += 1
                separatorItemCountAfterDelete += 1
            }
            // calculate the number of grouping separators after the deleted character.
            separatorItemCountAfterDelete = if (separatorItemCountAfterDelete > 3) {
                // A run of more than 3 digits adds one comma per 3 digits, so 7 digits count as 2
                // and 3 or fewer count as 0.
                separatorItemCountAfterDelete / 3
            } else {
                0
            }

        }

        // Format the string with thousand delimiters.
        // Make calculations to reposition the cursor after deletion
        var deleteValueFormated = NumberFormatter.format(stringParts, decimalSeparatorSymbol, groupingSeparatorSymbol)
        // Net characters the formatter added, minus the commas expected from a merged fraction,
        // floored at 0 on the next line.
        var offsetIncrement = deleteValueFormated.length - stringParts.length - separatorItemCountAfterDelete
        if (offsetIncrement < 0) {
            offsetIncrement = 0
        }
        // Set the formatted text and position the cursor correctly.
        binding.edtFrom.setText(deleteValueFormated)

        // New cursor is the old one minus the deleted character and the removed commas plus the
        // added ones, floored at 0; for "1,234" with the cursor at 5 and a 3-character result, 5 -
        // 1 + 0 - 1 = 3.
        binding.edtFrom.setSelection(
            if (cursorPosition - 1 + offsetIncrement - separatorItemCountBeforeDelete > 0) cursorPosition - 1 + offsetIncrement - separatorItemCountBeforeDelete else 0
        )
    }

    /**
     * Recomputes the result label from the input field, and shows a toast instead when checkInput
     * rejects the text.
     */
    private fun updateResultDisplay() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Empty input clears the result without a warning.
            if (binding.edtFrom.text.toString() != "") {
                if (checkInput(binding.edtFrom)) {
                    // Commas are removed because BigDecimal cannot parse grouped text such as
                    // "1,000".
                    val parseValueText = binding.edtFrom.text.toString().replace(groupingSeparatorSymbol,"")
                    val value = convert(
                        BigDecimal(parseValueText)
                    )
                    // Utils.formatResult turns the converted BigDecimal into the text shown in the
                    // result label.
                    val displayText = Utils.formatResult(value)
                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = displayText
                    }
                } else {
                    // The stale result is cleared before the warning, so a rejected input never
                    // leaves the old conversion on screen.
                    binding.tvTo.text = ""
                    withContext(Dispatchers.Main.immediate){
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.please_enter_a_number),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                withContext(Dispatchers.Main.immediate){
                    binding.tvTo.text = ""
                }
            }
        }
    }
}
