/*
 * Runs a calculator screen in which keypad buttons edit an expression in an on-screen field at the
 * cursor, and the equals key evaluates it. Each edit splits the text at the cursor, inserts or
 * removes symbols, reformats numbers with NumberFormatter and recomputes where the cursor goes.
 * Evaluation runs in a background coroutine: it cleans the text with Expression, evaluates it with
 * Calculator, reads the shared error flags that Calculator sets and then shows either a Toast or
 * the formatted result, which it also saves through HistoryViewModel. The history screen is
 * launched through an activity-result launcher whose result can replace the expression or append
 * to it. Back and history navigation first pass through interstitial ads, depending on AdsManager
 * flags.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.Calculator
import com.simple.calculator.currency.tip.unitconverter.calculator.Expression
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.calculator.division_by_0
import com.simple.calculator.currency.tip.unitconverter.calculator.domain_error
import com.simple.calculator.currency.tip.unitconverter.calculator.is_infinity
import com.simple.calculator.currency.tip.unitconverter.calculator.require_real_number
import com.simple.calculator.currency.tip.unitconverter.calculator.syntax_error
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityCalculatorBinding
import com.simple.calculator.currency.tip.unitconverter.db.HistoryViewModel
import com.simple.calculator.currency.tip.unitconverter.models.History
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import com.snake.squad.adslib.AdmobLib
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalculatorActivity : BaseActivity<ActivityCalculatorBinding>(ActivityCalculatorBinding::inflate) {
    /**
     * Obtained lazily on first use, which only happens when a result is saved to history.
     */
    private val viewModel: HistoryViewModel by lazy { ViewModelProvider(this)[HistoryViewModel::class.java] }
    /**
     * Assigned in initData, so the history button would fail with an uninitialized-property error
     * if it were wired before initData ran.
     */
    private lateinit var historyLauncher: ActivityResultLauncher<Intent>
    /**
     * Enabled from the start, so every back press, whether from the system or from ivBack, goes
     * through showInterBack instead of the default finish.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showInterBack { finish() }
        }
    }
    /**
     * The separators are fixed rather than taken from the locale, and every call to
     * NumberFormatter and Expression receives this same pair.
     */
    private val decimalSeparatorSymbol: String = "."
    private val groupingSeparatorSymbol: String = ","

    /** A boolean value to determine angle mode. TRUE = degree else radian */
    private var isDegreeModeActivated = true
    /**
     * When true the simple keypad is shown; tvCalType then names the other mode, which is the one
     * a tap switches to.
     */
    private var isBasicCalculator = true
    /**
     * Written from the background coroutine in updateResultDisplay and read again there for the
     * sign of an infinite result.
     */
    private var calculationResult: BigDecimal = BigDecimal.ZERO

    /**
     * Toggles the two keypad layouts so that exactly one is visible, and labels the switch with
     * the mode it would change to.
     */
    private fun setBasicCalculator(value: Boolean) {
        binding.layoutSimple.root.visibility = if (value) View.VISIBLE else View.GONE
        binding.layoutScientific.root.visibility = if (value) View.GONE else View.VISIBLE
        binding.tvCalType.text = getString(if (value) R.string.scientific else R.string.simple)
        isBasicCalculator = value
    }

    override fun initData() {
        // The launcher has to be registered while the activity is being created, because Android
        // rejects registration once the activity is started. A "replace_expression" extra takes
        // precedence over "insert_expression"; an insert always goes at the end of the text,
        // whatever the cursor position. Both paths evaluate the new text at once.
        historyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@registerForActivityResult
                when {
                    data.hasExtra("replace_expression") -> {
                        binding.edtExpression.setText(data.getStringExtra("replace_expression").toString())
                        updateResultDisplay()
                    }
                    data.hasExtra("insert_expression") -> {
                        binding.edtExpression.text.insert(
                            binding.edtExpression.text.length,
                            data.getStringExtra("insert_expression").toString()
                        )
                        updateResultDisplay()
                    }
                }
            }
        }
        // The system keyboard stays hidden, so the field is edited only through the in-app keypad
        // while it still shows a cursor and selection.
        binding.edtExpression.showSoftInputOnFocus = false
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.tvResult.setSelected(true)
        // Starts in the simple layout, which matches the initial true value of isBasicCalculator.
        binding.layoutSimple.root.visibility = View.VISIBLE
        binding.layoutScientific.root.visibility = View.GONE
        binding.tvCalType.text = getString(if (isBasicCalculator) R.string.scientific else R.string.simple)
        // A long press on backspace clears the expression and the result, while a short press
        // deletes one unit.
        binding.ivBackspace.setOnLongClickListener {
            // Clear everything
            binding.edtExpression.text.clear()
            binding.tvResult.text = ""
            return@setOnLongClickListener true
        }

        binding.layoutScientific.tv0.setOnClickListener { keyDigitPadMappingToDisplay(it) }
    }

    override fun initActionView() {
        onKeyPress()

        // Routed through the dispatcher so the arrow behaves exactly like a system back press and
        // reaches onBackPressedCallback.
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.tvCalType.setOnClickListener {
            setBasicCalculator(!isBasicCalculator)
        }

        // The intent is built before the ad, and the launch happens only after the ad closes or
        // fails, or at once when ads are off.
        binding.ivHistory.setOnClickListener {
            val intent = Intent(this, HistoryActivity::class.java)
            showInterHistory { historyLauncher.launch(intent) }
        }
    }

    /**
     * When the back-to-home ad is enabled, shows the loading overlay, disables the arrow and runs
     * navAction only once the ad is closed or has failed, then stamps
     * AdsManager.recentTimeInterShown. With the ad off, navAction runs immediately and no
     * timestamp is written.
     */
    private fun showInterBack( navAction: () -> Unit){
        // A back press while the ad loads, with the arrow disabled, starts nothing.
        if (!binding.ivBack.isEnabled) return
        if (AdsManager.isShowInterBackToHome) {
            binding.vShowInterAds.visible()
            binding.ivBack.isEnabled = false
            AdmobLib.loadAndShowInterstitial(
                this, AdsManager.INTER_BACK_TO_HOME,
                onAdsCloseOrFailed = {
                    navAction()
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                }
            )
        } else {
            navAction()
        }
    }

    /**
     * Works like showInterBack with the history ad, except that it has no guard on a disabled view
     * and passes historyLauncher into navAction.
     */
    private fun showInterHistory(navAction: (ActivityResultLauncher<Intent>) -> Unit) {
        if (AdsManager.isShowInterHistory) {
            binding.vShowInterAds.visible()
            AdmobLib.loadAndShowInterstitial(
                this, AdsManager.INTER_HISTORY,
                onAdsCloseOrFailed = {
                    navAction(historyLauncher)
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                }
            )
        } else {
            navAction(historyLauncher)
        }
    }

    /**
     * Hides the ad overlay when the screen stops, so it is not still covering the keypad when the
     * user comes back.
     */
    override fun onStop() {
        binding.vShowInterAds.gone()
        super.onStop()
    }

    /**
     * The key's label is inserted as typed, so the "00" key inserts two zeros in one step.
     */
    private fun keyDigitPadMappingToDisplay(view: View) {
        val buttonText = (view as TextView).text
        updateDisplay(buttonText as String)
    }

    /** Append the selected character (or string) to the display text at cursor */
    private fun updateDisplay(value: String) {
        /** Check if the given value is int or not */
        val intOrNot = value.replace(groupingSeparatorSymbol, "").toIntOrNull() != null

        // The cursor is made visible again in case it had been hidden, so the insertion point is
        // shown.
        if (!binding.edtExpression.isCursorVisible)
            binding.edtExpression.isCursorVisible = true

        // Main.immediate runs the block synchronously when the call already comes from the main
        // thread, so rapid key presses are applied in order.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Text and cursor are read once, and every offset below refers to this snapshot.
            val currentExpression = binding.edtExpression.text.toString()
            val startCursorPosition = binding.edtExpression.selectionStart

            // The formatted left part is used later to place the cursor for non-numeric input,
            // because the length of the left side can change once separators are added.
            val leftSubString = currentExpression.subSequence(0, startCursorPosition).toString()
            val leftSubStringUpdated = NumberFormatter.format(leftSubString, decimalSeparatorSymbol, groupingSeparatorSymbol)

            val rightSubString =
                currentExpression.subSequence(startCursorPosition, currentExpression.length).toString()
            val newExpression = leftSubString + value + rightSubString

            /** Updated expression with grouping separator (if allowed) */
            val newUpdatedExpression = NumberFormatter.format(newExpression, decimalSeparatorSymbol, groupingSeparatorSymbol)


            // Already on the main dispatcher, so this does not switch threads; it only gives the
            // decimal check a scope that it can return from.
            withContext(Dispatchers.Main.immediate) {
                /** -performed if the given symbol i.e. value is '.' decimal
                 *-checks if the current expression contains '.' anywhere then it will not be added
                 *** checks only if the nearest (to cursor) left or right operand can have '.' in it or not.
                 */
                if (value == decimalSeparatorSymbol
                    && binding.edtExpression.text.toString().contains(decimalSeparatorSymbol)
                    && binding.edtExpression.text.toString().isNotEmpty()
                ) {
                    // A second decimal point is refused only when the number touching the cursor
                    // already has one. For example, in "12.5+3" with the cursor at the end, the
                    // left operand is "3" and the point is allowed, but with the cursor just after
                    // "12.5" it is refused.
                    var leftPart = ""
                    var rightPart = ""

                    if (startCursorPosition > 0) {
                        // These are the digits and the decimal separator, used to tell whether the
                        // character left of the cursor belongs to a number.
                        val mathSymbols = "0123456789\\$decimalSeparatorSymbol"

                        leftPart = binding.edtExpression.text.toString().substring(0, startCursorPosition)
                        // If an operator or a bracket sits left of the cursor, there is no left
                        // operand to check.
                        leftPart = if (mathSymbols.contains(leftPart.last())){
                            val numbers = NumberFormatter.extractNumbers(leftPart, decimalSeparatorSymbol)
                            numbers.last()
                        }else
                            ""
                    }

                    // The right operand is checked whenever text follows the cursor.
                    if (startCursorPosition < binding.edtExpression.text.length) {
                        // Only the first number after the cursor counts; if the text there starts
                        // with a non-number, an empty string is used.
                        rightPart = binding.edtExpression.text.toString()
                            .substring(startCursorPosition, binding.edtExpression.text.length)
                        rightPart = NumberFormatter.extractNumbers(rightPart, decimalSeparatorSymbol).firstOrNull() ?: ""
                    }

                    // Returning here skips setText, so the field and the cursor stay exactly as
                    // they were.
                    if (leftPart.contains(decimalSeparatorSymbol) || rightPart.contains(decimalSeparatorSymbol))
                        return@withContext
                }

                /** Update the expression view with the new string value */
                binding.edtExpression.setText(newUpdatedExpression)

                /** Set cursor position */
                try {
                    /** In any case, move the cursor to former position with added string length */
                    if (intOrNot) {
                        // For digit input, the cursor moves past the inserted text plus any
                        // separators that formatting added. For example, "123" with the cursor at
                        // 3, typing "4", gives "1,234": the difference is 1 and the cursor goes to
                        // 3+1+1=5.
                        val textLengthDiff = newUpdatedExpression.length - newExpression.length
                        binding.edtExpression.setSelection(startCursorPosition + value.length + textLengthDiff)
                    } else {
                        // For anything else, the cursor goes after the formatted left part plus
                        // the inserted text.
                        binding.edtExpression.setSelection(leftSubStringUpdated.length + value.length)
                    }
                } catch (e: Exception) {
                    // If the computed offset falls outside the new text, setSelection throws and
                    // the cursor goes to the end instead.
                    binding.edtExpression.setSelection(binding.edtExpression.text.length)
                }
            }
        }
    }

    /**
     * Inserts an operator (+, -, × or ÷) while keeping operator sequences valid: it ignores
     * duplicates, replaces an adjacent operator and lets a minus follow ×, ÷ or ^ as a sign. A "0"
     * placeholder stands in for a missing neighbour at either end of the text.
     */
    private fun addSymbol(currentSymbol: String) {
        val currentExpressionLength = binding.edtExpression.text.length

        if (currentExpressionLength > 0) {
            val cursorStartPos = binding.edtExpression.selectionStart
            var rightSymbol =
                if (currentExpressionLength - cursorStartPos > 0) binding.edtExpression.text.get(cursorStartPos)
                    .toString()
                else "0"

            var leftSymbol =
                if (cursorStartPos > 0) binding.edtExpression.text.get(cursorStartPos - 1).toString() else "0"

            // Corner cases
            when {
                // Pressing the same operator that already touches the cursor on either side does
                // nothing, so operators never double up.
                currentSymbol == leftSymbol ->
                    return

                currentSymbol == rightSymbol ->
                    return

                // No operator may directly follow a root sign or a decimal point, and only a minus
                // may follow an opening bracket.
                leftSymbol == "√" ->
                    return

                leftSymbol == decimalSeparatorSymbol ->
                    return

                (leftSymbol == "(" && currentSymbol != "-") ->
                    return

                // An operator left of the cursor is replaced rather than followed. For example,
                // "5+" with × becomes "5×", "5+" with - becomes "5-" and "5×" with - becomes
                // "5×-". Right after "(" or at position 1, only + acts, and it removes the
                // operator, so "(-" turns into "(".
                leftSymbol matches Regex("[+\\-÷×^]") -> {
                    val leftSubString = binding.edtExpression.text.subSequence(0, cursorStartPos - 1).toString()
                    val rightSubString =
                        binding.edtExpression.text.subSequence(cursorStartPos, currentExpressionLength).toString()

                    when {
                        currentSymbol == "-" -> {
                            // After + or - the minus replaces the operator; after ×, ÷ or ^ it is
                            // added as a sign, and the cursor moves past it.
                            if (leftSymbol in "+-") {
                                binding.edtExpression.setText(leftSubString + currentSymbol + rightSubString)
                                binding.edtExpression.setSelection(cursorStartPos)
                            } else {
                                binding.edtExpression.setText(leftSubString + leftSymbol + currentSymbol + rightSubString)
                                binding.edtExpression.setSelection(cursorStartPos + 1)
                            }
                        }

                        (cursorStartPos > 1 && binding.edtExpression.text[cursorStartPos - 2] != '(') -> {
                            binding.edtExpression.setText(leftSubString + currentSymbol + rightSubString)
                            binding.edtExpression.setSelection(cursorStartPos)
                        }

                        (currentSymbol == "+") -> {
                            binding.edtExpression.setText(leftSubString + rightSubString)
                            binding.edtExpression.setSelection(cursorStartPos - 1)
                        }
                    }
                }

                (rightSymbol matches Regex("[+\\-÷×^%!]")) && (currentSymbol != "%") -> {
                    val leftSubString = binding.edtExpression.text.subSequence(0, cursorStartPos).toString()
                    val rightSubString =
                        binding.edtExpression.text.subSequence(cursorStartPos + 1, currentExpressionLength).toString()

                    when {
                        (cursorStartPos > 0 && leftSymbol != "(") -> {
                            binding.edtExpression.setText(leftSubString + currentSymbol + rightSubString)
                            binding.edtExpression.setSelection(cursorStartPos + 1)
                        }

                        (currentSymbol == "+") -> {
                            binding.edtExpression.setText(leftSubString + rightSubString)
                        }
                    }
                }

                (cursorStartPos > 0 || (rightSymbol != "0" && currentSymbol == "-")) -> {
                    updateDisplay(currentSymbol)
                }
            }
        } else if (currentSymbol == "-") {
            updateDisplay(currentSymbol)
        }
    }

    /**
     * Chooses between "(" and ")" from the brackets left of the cursor. It opens a bracket when
     * the character at the cursor is not an operator and either the brackets so far are balanced
     * or the character before the cursor is "(" or an operator; otherwise it closes one. For
     * example, "(5+3" closes, but "(5+" opens.
     */
    private fun bracketButton() {
        var cursorStartPos = binding.edtExpression.selectionStart
        val currentExpressionLength = binding.edtExpression.text.length
        val currentExpression = binding.edtExpression.text.toString()

        var insertOpenBracket = false
        var leftBracketCount = 0
        var rightBracketCount = 0

        // Only brackets before the cursor are counted, so brackets later in the text do not affect
        // the choice.
        for (i in 0..<cursorStartPos) {
            if (currentExpression[i] == '(')
                leftBracketCount++

            if (currentExpression[i] == ')')
                rightBracketCount++
        }

        // Conditions for opening bracket
        if ((currentExpressionLength <= cursorStartPos)
            || !("×÷+-^".contains(binding.edtExpression.text.toString()[cursorStartPos]))
        ) {
            // With unbalanced counts there is at least one "(" before the cursor, so the decrement
            // below cannot go to -1.
            if (leftBracketCount == rightBracketCount) {
                insertOpenBracket = true
            } else if (binding.edtExpression.text.toString()[--cursorStartPos] == '('
                || ("×÷+-^".contains(binding.edtExpression.text.toString()[cursorStartPos]))
            ) {
                insertOpenBracket = true
            }
        }

        if (insertOpenBracket) {
            updateDisplay("(")
        } else {
            updateDisplay(")")
        }
    }

    /**
     * Deletes the unit before the cursor: a whole function prefix such as "sin(" when the text up
     * to the cursor ends with one, otherwise one character. It then reformats the separators and
     * places the cursor after accounting for the separators that were removed or added.
     */
    private fun backspaceButton() {
        val cursorStartPos = binding.edtExpression.selectionStart
        var dialpadText = binding.edtExpression.text

        val currentExpressionLength = dialpadText.length
        // Nothing is deleted at the start of the text or in an empty field.
        if (cursorStartPos == 0 || currentExpressionLength == 0) return

        var removedGroupingSymbols = 0
        var newExpression = ""
        var isSubFunctionRemoved = false
        var canDecreaseGroupingSeparator = false

        /** Functions that will be removed if cursor corresponds to one of them then go to their position */
        val removableSymbols = arrayOf(
            "cos\u207B\u00B9(",
            "sin\u207B\u00B9(",
            "tan\u207B\u00B9(",
            "cos(",
            "sin(",
            "tan(",
            "ln(",
            "log(",
            "exp("
        )

        for (symbol in removableSymbols) {
            if (dialpadText.subSequence(0, cursorStartPos).toString()
                    .endsWith(symbol)
            ) {
                newExpression = "${dialpadText.subSequence(0, (cursorStartPos - symbol.length))}" +
                        "${dialpadText.subSequence(cursorStartPos, currentExpressionLength)}"
                isSubFunctionRemoved = true
                // The prefix length minus one is stored here so that the common cursor formula,
                // which already subtracts one, moves back by the whole prefix; for "sin(" the
                // cursor moves back 4.
                removedGroupingSymbols = symbol.length - 1
                break
            }
        }

        if (!isSubFunctionRemoved) {
            // Separators are stripped before the last character is dropped, so deleting just after
            // a comma removes the digit before it rather than the comma.
            var charSequenceTillCursor = dialpadText.subSequence(0, cursorStartPos).toString()

            /** Remove all grouping symbols then count them */
            charSequenceTillCursor = charSequenceTillCursor.replace(groupingSeparatorSymbol, "")
            removedGroupingSymbols =
                dialpadText.subSequence(0, cursorStartPos).toString().length - charSequenceTillCursor.length

            newExpression = "${charSequenceTillCursor.subSequence(0, charSequenceTillCursor.length - 1)}" +
                    "${dialpadText.subSequence(cursorStartPos, currentExpressionLength)}"
            // Set when the deleted character was the decimal separator, because the digits after
            // it then join the integer part and gain separators of their own.
            canDecreaseGroupingSeparator = (dialpadText.get(cursorStartPos - 1) == decimalSeparatorSymbol[0])
        }


        /**
         * If the removed character is the decimal symbol, the digits after it join the integer
         * group and get their own grouping separators, which must not shift the cursor.
         */
        val currentDigitsGroupRemainingDigits: Int = if (canDecreaseGroupingSeparator) {
            // Counts the digits directly after the cursor. For example, deleting the point in
            // "1.2345" gives "12,345": formatting adds 1 separator, 4 digits give 4/3=1, so the
            // net shift is 0 and the cursor lands after "1".
            val remainingStringFromCursor = dialpadText.subSequence(cursorStartPos, currentExpressionLength)
            var numbs = 0
            for (char in remainingStringFromCursor) {
                if (char.isDigit()) numbs++
                else break
            }
            if (numbs > 3) {
                numbs / 3
            } else
                0
        } else
            0

        val newUpdatedExpression = NumberFormatter.format(newExpression, decimalSeparatorSymbol, groupingSeparatorSymbol)

        // This is the net number of separators added before the cursor. For example, with "1,234"
        // and the cursor at 5, the result is "123": no separators are added and one is removed, so
        // the cursor goes to 5-1+0-1=3.
        val newGroupingSeparator = newUpdatedExpression.length - newExpression.length - currentDigitsGroupRemainingDigits
        // A negative difference means separators were lost after the cursor, so it must not pull
        // the cursor back.
        val diffGroupingSeparator = if (newGroupingSeparator < 0) 0 else newGroupingSeparator

        binding.edtExpression.setText(newUpdatedExpression)

        // The new offset is clamped at 0, so the cursor cannot move before the start of the text.
        binding.edtExpression.setSelection(
            ((cursorStartPos - 1) + diffGroupingSeparator - removedGroupingSymbols).takeIf { it > 0 } ?: 0
        )
    }

    private fun updateResultDisplay() {
        // Evaluation runs off the main thread, and every view update is switched back to the main
        // dispatcher.
        lifecycleScope.launch(Dispatchers.Default) {
            val expression = binding.edtExpression.text.toString()
            // An empty expression clears the result and skips evaluation and history entirely.
            if (expression == "") {
                withContext(Dispatchers.Main) {
                    binding.tvResult.text = ""
                }
                return@launch
            }

            // Reset all the error flags
            division_by_0 = false
            domain_error = false
            syntax_error = false
            is_infinity = false
            require_real_number = false

            val cleanExpression = Expression().getCleanExpression(
                binding.edtExpression.text.toString(),
                decimalSeparatorSymbol,
                groupingSeparatorSymbol
            )
            calculationResult = Calculator(10).evaluate(cleanExpression, isDegreeModeActivated)

            // Check if an error had occurred
            if (division_by_0 || domain_error || syntax_error || is_infinity || require_real_number) {
                withContext(Dispatchers.Main) {
                    if (syntax_error) {
                        Toast.makeText(this@CalculatorActivity, getString(R.string.syntax_error), Toast.LENGTH_SHORT).show()
                    } else if (domain_error) {
                        Toast.makeText(this@CalculatorActivity, getString(R.string.domain_error), Toast.LENGTH_SHORT).show()
                    } else if (require_real_number) {
                        Toast.makeText(this@CalculatorActivity, getString(R.string.require_real_number), Toast.LENGTH_SHORT).show()
                    } else if (division_by_0) {
                        Toast.makeText(this@CalculatorActivity, getString(R.string.division_by_0), Toast.LENGTH_SHORT).show()
                    } else if (is_infinity) {
                        // The sign of the result picks the message: a negative infinity shows the
                        // infinity text, and anything else shows the too-large text.
                        val sign = calculationResult.compareTo(BigDecimal.ZERO)
                        var text = R.string.value_too_large
                        if (sign < 0) {
                            // -infinity
                            text = R.string.infinity
                        }
                        Toast.makeText(this@CalculatorActivity, getString(text), Toast.LENGTH_SHORT).show()
                    }
                }
                return@launch
            }

            calculationResult = Utils.roundResult(calculationResult)

            val formattedResult: String = Utils.formatResult(calculationResult)

            withContext(Dispatchers.Main) {
                // When the formatted result equals the typed text, as when evaluating a lone "5",
                // the result view is cleared instead of repeating the input.
                if (formattedResult != expression) {
                    binding.tvResult.text = formattedResult
                } else {
                    binding.tvResult.text = ""
                }
            }

            // Only evaluations that change the text are saved, each with the current time and a
            // random UUID, and this also covers evaluations triggered by returning from the
            // history screen.
            if (expression != formattedResult) {
                val history = History(
                    expression, formattedResult, System.currentTimeMillis(), UUID.randomUUID().toString()
                )
                viewModel.insertHistory(history)
            }
        }
    }

    /**
     * Both keypads get the same basic wiring; the scientific one also inserts constants and
     * functions. "ln" and "log" are inserted without a bracket, while the trigonometric keys
     * include "(".
     */
    private fun onKeyPress() {
        with(binding.layoutSimple) {
            tv0.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv1.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv2.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv3.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv4.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv5.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv6.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv7.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv8.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv9.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv00.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            // The point and percent keys go straight to updateDisplay, so they bypass the operator
            // rules in addSymbol; the point is still checked against the operand next to the
            // cursor.
            tvPoint.setOnClickListener { updateDisplay(".") }
            // Equals only evaluates and shows the result; the expression in the field is left
            // unchanged.
            tvEqual.setOnClickListener { updateResultDisplay() }
            tvPlus.setOnClickListener { addSymbol("+") }
            tvSubtract.setOnClickListener { addSymbol("-") }
            tvMultiply.setOnClickListener { addSymbol("×") }
            tvDivide.setOnClickListener { addSymbol("÷") }
            tvBracket.setOnClickListener { bracketButton() }
            tvPercent.setOnClickListener { updateDisplay("%") }
            tvClear.setOnClickListener { binding.edtExpression.text.clear(); binding.tvResult.text = "" }
        }
        with(binding.layoutScientific) {
            tv0.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv1.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv2.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv3.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv4.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv5.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv6.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv7.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv8.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv9.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tv00.setOnClickListener { keyDigitPadMappingToDisplay(it) }
            tvPoint.setOnClickListener { updateDisplay(".") }
            tvEqual.setOnClickListener { updateResultDisplay() }
            tvPlus.setOnClickListener { addSymbol("+") }
            tvSubtract.setOnClickListener { addSymbol("-") }
            tvMultiply.setOnClickListener { addSymbol("×") }
            tvDivide.setOnClickListener { addSymbol("÷") }
            tvBracket.setOnClickListener { bracketButton() }
            tvPercent.setOnClickListener { updateDisplay("%") }
            tvClear.setOnClickListener { binding.edtExpression.text.clear(); binding.tvResult.text = "" }

            tvPhi.setOnClickListener { updateDisplay("ϕ") }
            tvExp.setOnClickListener { updateDisplay("e") }
            tvLn.setOnClickListener { updateDisplay("ln") }
            tvLog.setOnClickListener { updateDisplay("log") }
            tvSin.setOnClickListener { updateDisplay("sin(") }
            tvCos.setOnClickListener { updateDisplay("cos(") }
            tvTan.setOnClickListener { updateDisplay("tan(") }
            tvPi.setOnClickListener { updateDisplay("π") }
            tvFactorial.setOnClickListener { updateDisplay("!") }
            tvCubeRoot.setOnClickListener { updateDisplay("∛") }
            tvSquareRoot.setOnClickListener { updateDisplay("√") }
            tvPow.setOnClickListener { updateDisplay("^") }

        }
        // A short press deletes one unit, while the long press set in initView clears everything.
        binding.ivBackspace.setOnClickListener { backspaceButton() }
    }

}
