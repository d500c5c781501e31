/*
 * Converts an area typed with an on-screen keypad from one unit to another and shows the result
 * live. Keypad keys edit edtFrom through updateDisplay and backspaceButton, which reinsert
 * grouping commas and place the cursor again. Every text change fires updateResultDisplay, which
 * strips the commas, runs convert and writes tvTo. The chosen units are held only as the text of
 * tvFromUnit and tvToUnit. The unit popup, the swap button and convert all read or write that
 * text.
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
import androidx.recyclerview.widget.RecyclerView
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.UnitAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseFragment
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.databinding.FragmentAreaBinding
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

class AreaFragment : BaseFragment<FragmentAreaBinding>(FragmentAreaBinding::inflate) {


    /**
     * Items offered by the unit popup. The picked string becomes the label text, which convert
     * uses as a map key, so each entry must match a key in conversionRates character for
     * character.
     */
    private val areaUnit =
        listOf(
            "Square meter",
            "Square inch",
            "Square foot",
            "Square mile",
            "Square yard",
            "Square millimeter",
            "Square centimeter",
            "Square decimeter",
            "Square kilometer",
            "Hectare",
            "Acre"
        )

    /**
     * Grouping and decimal symbols are fixed, not taken from the locale. They are passed to
     * NumberFormatter for display and stripped again before parsing.
     */
    private val groupingSeparatorSymbol: String = ","
    private val decimalSeparatorSymbol: String = "."

    override fun initData() {

    }

    /**
     * The system soft keyboard is turned off for edtFrom, so the custom keypad is its only input.
     * Focus or a tap shows the keypad, and only tvDone hides it.
     */
    override fun initView() {
        binding.edtFrom.showSoftInputOnFocus = false
        binding.edtFrom.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.keyboard.root.visible()
        }

        binding.edtFrom.setOnClickListener {
            binding.keyboard.root.visible()
        }
    }

    /**
     * The text watcher fires on programmatic setText as well as typing. So each keypad edit, clear
     * or calculator result recalculates tvTo without calling updateResultDisplay itself.
     */
    override fun initActionView() {
        binding.tvFromUnit.setOnClickListener {
            setUnit(it as TextView)
        }

        binding.tvToUnit.setOnClickListener {
            setUnit(it as TextView)
        }

        binding.edtFrom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateResultDisplay()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Only the label texts are exchanged; the typed value stays. For example, 5 Hectare to
        // Square meter gives 50,000, and after a swap 5 Square meter to Hectare gives 5 × 0.0001 ÷
        // 1 = 0.0005 before rounding.
        binding.ivSwap.setOnClickListener {
            val temp = binding.tvFromUnit.text.toString()
            binding.tvFromUnit.text = binding.tvToUnit.text
            binding.tvToUnit.text = temp
            updateResultDisplay()
        }

        onKeyPress()
    }

    /**
     * The rates are units per square meter, so result = value × rate of the to unit ÷ rate of the
     * from unit, e.g. 5 Hectare to Square meter gives 5 × 1 ÷ 0.0001 = 50,000. Lookups use the
     * labels' displayed text, so the keys here must match areaUnit exactly.
     */
    private fun convert(value: BigDecimal): BigDecimal {

        val conversionRates = mapOf(
            "Square meter" to BigDecimal(1.0),
            "Square inch" to BigDecimal(1550),
            "Square foot" to BigDecimal(10.7639),
            "Square mile" to BigDecimal(3.861e-7),
            "Square yard" to BigDecimal(1.19599),
            "Square millimeter" to BigDecimal(1000000.0),
            "Square centimeter" to BigDecimal(10000.0),
            "Square decimeter" to BigDecimal(100.0),
            "Square kilometer" to BigDecimal(1.0e-6),
            "Hectare" to BigDecimal(1.0e-4),
            "Acre" to BigDecimal(0.000247105)
        )


        // An unknown to label makes the result zero, and an unknown from label divides by one. The
        // quotient is kept to 10 decimal places with HALF_UP before Utils.roundResult.
        return Utils.roundResult(
            value.multiply(conversionRates[binding.tvToUnit.text.toString()] ?: BigDecimal(0))
                .divide(conversionRates[binding.tvFromUnit.text] ?: BigDecimal(1.0), 10, RoundingMode.HALF_UP)
        )
    }

    /**
     * Each digit key, "00" included, inserts its own label text at the cursor. The point key
     * inserts the decimal symbol. Long-pressing backspace and tapping clear both empty the input
     * and the result. The calculator sheet's result replaces the whole input.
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
        binding.keyboard.tvPoint.setOnClickListener {
            updateDisplay(".")
        }
        binding.keyboard.ivBackspace.setOnClickListener {
            backspaceButton()
        }
        binding.keyboard.ivBackspace.setOnLongClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
            return@setOnLongClickListener true
        }
        binding.keyboard.tvClear.setOnClickListener {
            binding.edtFrom.text.clear()
            binding.tvTo.text = ""
        }
        binding.keyboard.cal.setOnClickListener {
            BottomSheetCalculator { result ->
                binding.edtFrom.setText(result)
                updateResultDisplay()
            }.show(requireActivity().supportFragmentManager, "BottomSheetCalculator")
        }

        binding.keyboard.tvDone.setOnClickListener {
            binding.keyboard.root.gone()
        }
    }

    /**
     * Removes one character before the cursor and reformats the whole input. Nothing happens when
     * the cursor is at the start or the text is empty. Commas are dropped before deleting, so with
     * the cursor just after a comma the digit before that comma is removed.
     */
    private fun backspaceButton() {
        val cursorPosition = binding.edtFrom.selectionStart
        val length = binding.edtFrom.text.length
        if (cursorPosition != 0 && length != 0) {
            val textBeforeCursor = binding.edtFrom.text.subSequence(0, cursorPosition).toString()
            // Counts the grouping commas before the cursor. For example, "12,345" with the cursor
            // at 3 leaves "12" once stripped, so beforePosition is 1.
            val beforePosition =
                textBeforeCursor.replace(groupingSeparatorSymbol, "").let {
                    textBeforeCursor.length - it.length
                }
            // Joins the stripped text before the cursor, minus its last character, with the
            // untouched text after the cursor. For "12,345" with the cursor at 6 this gives
            // "1234".
            val numberText =
                textBeforeCursor.replace(groupingSeparatorSymbol, "").let {
                    val temp =
                        it.subSequence(
                            0,
                            it.length - 1
                        )
                    return@let "" + temp + binding.edtFrom.text.subSequence(cursorPosition, length)
                }
            var addsPosition = 0
            // Deleting a decimal separator merges the fraction digits into the integer part, adding grouping separators
            if (binding.edtFrom.text[cursorPosition - 1] == decimalSeparatorSymbol[0]) {
                val charToCheck = binding.edtFrom.text
                var countDigit = 0
                var i = cursorPosition
                while (i < length) {
                    if (charToCheck[i].isDigit()) {
                        countDigit++
                    } else break
                    i++
                }
                // After the point is removed, the fraction digits join the integer part and gain
                // commas that lie after the new cursor. Those commas are subtracted so they do not
                // shift it. For example, four digits after the point give addsPosition 1.
                addsPosition = if (countDigit > 3) countDigit / 3 else 0
            }
            val formatContent =
                NumberFormatter.format(
                    numberText,
                    decimalSeparatorSymbol,
                    groupingSeparatorSymbol
                )
            // Estimates the commas the reformat put before the new cursor, never below zero. For
            // example, "1234" shown as "1,234" gives 5 − 4 − 0 = 1.
            val afterPosition = (formatContent.length - numberText.length - addsPosition).let {
                if (it < 0) 0 else it
            }
            binding.edtFrom.setText(formatContent)
            // The new cursor is one left of the old one, minus the old commas, plus the new ones.
            // Continuing "12,345" with the cursor at 6: 5 + 1 − 1 = 5, the end of "1,234". A
            // result of zero or less places the cursor at 0.
            binding.edtFrom.setSelection(((cursorPosition - 1) + afterPosition - beforePosition).let {
                if (it > 0) it else null
            } ?: 0)
        }
    }

    /**
     * Main.immediate runs the block at once when called on the main thread, so tvTo is updated
     * within the same text change. An empty input clears the result. Input rejected by checkInput
     * clears it and shows a toast. Otherwise commas are removed before toBigDecimal, since that
     * parser does not accept them.
     */
    private fun updateResultDisplay() {
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (binding.edtFrom.text.toString() != "") {
                if (binding.edtFrom.checkInput()) {
                    val numberStr =
                        binding.edtFrom.text.toString().replace(groupingSeparatorSymbol, "")
                    val result = convert(numberStr.toBigDecimal())
                    val formattedResult = Utils.formatResult(result)

                    withContext(Dispatchers.Main.immediate) {
                        binding.tvTo.text = formattedResult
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


    /**
     * Builds a new popup on each tap, anchored under the tapped label. The list is fixed at 360dp,
     * converted to pixels. The window is focusable. A selection writes into whichever label opened
     * it, recalculates, then dismisses the popup.
     */
    private fun setUnit(textView: TextView) {
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = PopupUnitBinding.inflate(inflater)
        val popupWindow = PopupWindow(
            popupView.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        popupView.rcvUnit.layoutParams.height = 360f.convertDpToPixel(requireContext()).toInt()
        popupView.rcvUnit.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        val adapter = UnitAdapter(areaUnit) { selectedUnit ->
            textView.text = selectedUnit
            updateResultDisplay()
            popupWindow.dismiss()
        }
        popupView.rcvUnit.adapter = adapter
        popupWindow.showAsDropDown(textView)
    }

    /**
     * The key must be a TextView whose text is a plain String, since a styled CharSequence would
     * fail the cast.
     */
    private fun keyDigitPadMappingToDisplay(view: View) {
        updateDisplay((view as TextView).text as String)
    }

    /**
     * Inserts value at the cursor and reformats the whole text. Digits and "00" parse as Int and
     * take the first cursor rule below; the point does not.
     */
    private fun updateDisplay(value: String) {

        val isValueInt = value.replace(groupingSeparatorSymbol, "").toIntOrNull() != null
        if (!binding.edtFrom.isCursorVisible) {
            binding.edtFrom.isCursorVisible = true
        }

        lifecycleScope.launch(Dispatchers.Main.immediate) {
            val content = binding.edtFrom.text.toString()

            val cursorPosition = binding.edtFrom.selectionStart
            val beforeTextToCursor = content.subSequence(0, cursorPosition).toString()
            // Used only to place the cursor after a decimal point is inserted.
            val beforeTextFormatToCursor = NumberFormatter.format(
                beforeTextToCursor,
                decimalSeparatorSymbol,
                groupingSeparatorSymbol
            )

            val afterTextToCursor = content.subSequence(cursorPosition, content.length).toString()
            val newText = beforeTextToCursor + value + afterTextToCursor

            val formattedText = NumberFormatter.format(
                newText,
                decimalSeparatorSymbol,
                groupingSeparatorSymbol
            )

            withContext(Dispatchers.Main.immediate) {
                // Reject a second decimal separator inside the number around the cursor
                if (value == decimalSeparatorSymbol && binding.edtFrom.text.toString()
                        .contains(decimalSeparatorSymbol) && binding.edtFrom.text.toString().isNotEmpty()
                ) {

                    // Takes the number ending at the cursor when the character before the cursor
                    // is a digit, a backslash or the decimal symbol. Otherwise it is "".
                    val leftDigit: String = if (cursorPosition > 0) {
                        if (("0123456789\\" + decimalSeparatorSymbol).contains(
                                binding.edtFrom.text.toString()
                                    .substring(
                                        startIndex = 0,
                                        endIndex = cursorPosition
                                    ).last()
                            )
                        ) {
                            NumberFormatter.extractNumbers(
                                binding.edtFrom.text.toString()
                                    .substring(
                                        startIndex = 0,
                                        endIndex = cursorPosition
                                    ),
                                decimalSeparatorSymbol
                            ).last()
                        } else ""
                    } else ""

                    // The number starting at the cursor, or "" at the end of the text.
                    val rightDigit: String = if (cursorPosition < binding.edtFrom.text.length) {
                        NumberFormatter.extractNumbers(
                            binding.edtFrom.text.toString()
                                .substring(
                                    startIndex = cursorPosition,
                                    endIndex = binding.edtFrom.text.length
                                ),
                            decimalSeparatorSymbol
                        ).first()
                    } else ""

                    // If either neighbouring number already holds the decimal symbol, the block
                    // returns before setText and the input is left unchanged. For example, with
                    // "1.5" and the cursor at its end, when extractNumbers returns "1.5" with its
                    // point, a second point is ignored.
                    if (leftDigit.contains(decimalSeparatorSymbol) ||
                        rightDigit.contains(decimalSeparatorSymbol)
                    ) {
                        return@withContext
                    }
                }

                binding.edtFrom.setText(formattedText)
                val lastPosition = formattedText.length
                // For digits, the cursor moves past the inserted text plus any commas the reformat
                // added. For example, "123" with the cursor at 3 and "4" typed, shown as "1,234",
                // gives 3 + 1 + 1 = 5. For a point, the cursor goes to the reformatted prefix
                // length plus one. Both are capped at the text length.
                val newPosition = if (isValueInt) {
                    (cursorPosition + (formattedText.length - newText.length) + value.length)
                } else {
                    beforeTextFormatToCursor.length + value.length
                }.takeIf { it <= lastPosition } ?: lastPosition
                binding.edtFrom.setSelection(newPosition)

            }
        }
    }
}
