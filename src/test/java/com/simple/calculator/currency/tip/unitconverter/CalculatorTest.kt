/*
 * Tests the calculator end to end and in parts. Key presses on CalculatorActivity must show
 * grouped results or error toasts. NumberFormatter must regroup numbers, and Expression must
 * rewrite display text into a form the evaluator accepts. The evaluator must follow precedence,
 * work in degrees and set an error flag for each kind of failure.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.view.View
import com.simple.calculator.currency.tip.unitconverter.activities.CalculatorActivity
import com.simple.calculator.currency.tip.unitconverter.calculator.Calculator
import com.simple.calculator.currency.tip.unitconverter.calculator.Expression
import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import com.simple.calculator.currency.tip.unitconverter.calculator.division_by_0
import com.simple.calculator.currency.tip.unitconverter.calculator.domain_error
import com.simple.calculator.currency.tip.unitconverter.calculator.is_infinity
import com.simple.calculator.currency.tip.unitconverter.calculator.require_real_number
import com.simple.calculator.currency.tip.unitconverter.calculator.syntax_error
import com.simple.calculator.currency.tip.unitconverter.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Presses the keys, then =, and returns what the result line shows. */
internal fun CalculatorActivity.press(vararg keys: View): String {
    // Clearing the result first lets the wait below recognise a new result.
    binding.tvResult.text = ""
    AppHost.tap(binding.edtExpression, *keys)
    // Stops at a shown result or at any toast, whichever comes first.
    AppHost.waitFor { binding.tvResult.text.isNotEmpty() || AppHost.lastToast() != null }
    return binding.tvResult.text.toString()
}

@RunWith(RobolectricTestRunner::class)
class CalculatorTest {
    @Test
    fun keysAndEqualsShowTheGroupedResult() {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        with(activity.binding.layoutSimple) {
            // 12+3×4 gives 24 because × binds first. tv00 adds two zeros, so 1234×1000 shows
            // 1,234,000, and 50% is 0.5.
            assertEquals("24", activity.press(tv1, tv2, tvPlus, tv3, tvMultiply, tv4, tvEqual))
            tvClear.performClick()
            assertEquals("1,234,000", activity.press(tv1, tv2, tv3, tv4, tvMultiply, tv1, tv00, tv0, tvEqual))
            tvClear.performClick()
            assertEquals("3.5", activity.press(tv7, tvDivide, tv2, tvEqual))
            tvClear.performClick()
            assertEquals("0.5", activity.press(tv5, tv0, tvPercent, tvEqual))
        }
    }

    @Test
    fun divisionByZeroToasts() {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        with(activity.binding.layoutSimple) { activity.press(tv2, tvDivide, tv0, tvEqual) }
        assertEquals(activity.getString(R.string.division_by_0), AppHost.lastToast())
        // On an error the result line stays empty.
        assertEquals("", activity.binding.tvResult.text.toString())
    }

    @Test
    fun scientificKeys() {
        val activity = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        activity.binding.tvCalType.performClick()
        assertEquals(View.VISIBLE, activity.binding.layoutScientific.root.visibility)
        with(activity.binding.layoutScientific) {
            // sin 30 = 0.5 shows that angles are in degrees. π is shown rounded to 10 decimals.
            assertEquals("0.5", activity.press(tvSin, tv3, tv0, tvEqual))
            tvClear.performClick()
            assertEquals("4", activity.press(tvSquareRoot, tv1, tv6, tvEqual))
            tvClear.performClick()
            assertEquals("120", activity.press(tv5, tvFactorial, tvEqual))
            tvClear.performClick()
            assertEquals("1,024", activity.press(tv2, tvPow, tv1, tv0, tvEqual))
            tvClear.performClick()
            assertEquals("3.1415926536", activity.press(tvPi, tvEqual))
        }
    }

    private fun evaluate(expression: String): String {
        // The same reset and steps that BottomSheetCalculator.evaluate uses, with "." and "," as
        // separators, so each call reports only its own errors.
        division_by_0 = false
        domain_error = false
        syntax_error = false
        is_infinity = false
        require_real_number = false
        val clean = Expression().getCleanExpression(expression, ".", ",")
        return Utils.formatResult(Utils.roundResult(Calculator(10).evaluate(clean, true)))
    }

    @Test
    fun formatterGroupsIntegerPartsOnly() {
        assertEquals("1,234,567.891+22", NumberFormatter.format("1234567.891+22", ".", ","))
        // Misplaced grouping separators are dropped and the number is regrouped, while the decimal
        // part is never grouped.
        assertEquals("1,234", NumberFormatter.format("12,34", ".", ","))
        assertEquals("0.12345", NumberFormatter.format("0.12345", ".", ","))
        assertEquals(listOf("12", "3.5", "7"), NumberFormatter.extractNumbers("12+3.5×7", "."))
    }

    @Test
    fun expressionMakesImplicitMultiplicationExplicitAndClosesBrackets() {
        assertEquals("2*π", Expression().getCleanExpression("2π", ".", ","))
        assertEquals("3*(4+1)", Expression().getCleanExpression("3(4+1", ".", ","))
        assertEquals("(1+2)*(3+4)", Expression().getCleanExpression("(1+2)(3+4)", ".", ","))
        assertEquals("1234/2", Expression().getCleanExpression("1,234÷2", ".", ","))
        assertEquals("asin(1)", Expression().getCleanExpression("sin⁻¹(1)", ".", ","))
    }

    @Test
    fun precedenceAndFunctions() {
        assertEquals("20", evaluate("(2+3)×4"))
        // Unary minus binds looser than ^, so -2^2 is -(2^2). ^ groups from the right, so 2^3^2 is
        // 2^9 = 512.
        assertEquals("-4", evaluate("-2^2"))
        assertEquals("512", evaluate("2^3^2"))
        assertEquals("0.5", evaluate("2^-1"))
        assertEquals("1", evaluate("cos(0)+tan(180)+sin(180)"))
        // ln(e) is 1 and log100 is 2. Results of 10^10 and above switch to scientific notation.
        assertEquals("3", evaluate("ln(e)+log100"))
        assertEquals("3", evaluate("∛27"))
        assertEquals("10", evaluate("√100"))
        assertEquals("90", evaluate("sin⁻¹(1)"))
        assertEquals("1.6180339887", evaluate("ϕ"))
        assertEquals("6.2831853072", evaluate("2π"))
        assertEquals("1.000E+10", evaluate("10^10"))
    }

    @Test
    fun errorsSetTheirFlags() {
        evaluate("5÷0")
        assertTrue(division_by_0)
        evaluate("log0")
        assertTrue(domain_error)
        // A negative factorial, a non-integer factorial and tan(90) in degrees are all domain
        // errors.
        evaluate("(-3)!")
        assertTrue(domain_error)
        evaluate("2.5!")
        assertTrue(domain_error)
        evaluate("tan(90)")
        assertTrue(domain_error)
        evaluate("2+×3")
        assertTrue(syntax_error)
        // Results that overflow, such as 200! and 10^400, set is_infinity; the square root of a
        // negative number sets require_real_number.
        evaluate("200!")
        assertTrue(is_infinity)
        evaluate("10^400")
        assertTrue(is_infinity)
        evaluate("√-4")
        assertTrue(require_real_number)
    }
}
