/*
 * Recursive-descent evaluator over BigDecimal for the strings Expression produces. Each precedence
 * level is a method that calls the next tighter one, from sums down through products, unary signs,
 * powers and postfix operators to primaries, and brackets recurse back to the sum level. All
 * levels share text and position and advance the cursor through take. Errors surface through the
 * top-level flags, and evaluate turns any escaping exception into a flag plus a zero result.
 */
package com.simple.calculator.currency.tip.unitconverter.calculator

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode

/** Error flags of the last evaluation; the caller resets them before each one. */
var division_by_0 = false
/**
 * Set through domainError: inverse sine or cosine outside -1..1, ln or log of zero or less, tan at
 * an odd multiple of 90 degrees, a non-whole or negative factorial, or a NaN from a function.
 */
var domain_error = false
/**
 * Set when a NumberFormatException reaches evaluate: unread text left over, a missing ), or a
 * number BigDecimal cannot read.
 */
var syntax_error = false
/**
 * Set when an ArithmeticException reaches evaluate, from an infinite double or a factorial past
 * 170, or when the final result exceeds MAX_VALUE in size.
 */
var is_infinity = false
/**
 * Set for the square root of a negative number and for a negative base raised to a non-whole or
 * very large power.
 */
var require_real_number = false

/**
 * Evaluates a clean expression (see Expression) with precision significant digits for division and
 * functions. On an error it sets the matching flag and returns zero.
 */
class Calculator(precision: Int) {
    /**
     * Caps division, negative powers and every double passed through fromDouble at precision
     * significant digits, rounding half to even.
     */
    private val mathContext = MathContext(precision, RoundingMode.HALF_EVEN)
    /**
     * text, position and isDegreeMode are overwritten at the start of each evaluate, so one
     * instance serves one evaluation at a time.
     */
    private var text = ""
    private var position = 0
    private var isDegreeMode = true

    fun evaluate(expression: String, isDegreeModeActivated: Boolean): BigDecimal {
        text = expression
        position = 0
        isDegreeMode = isDegreeModeActivated
        return try {
            val result = parseSum()
            // Anything left unread is a syntax error; in 2)3 parsing stops at ). position is below
            // text.length here, so text[position] is in range.
            if (position != text.length) throw NumberFormatException("Unexpected ${text[position]}")
            // The oversized result is still returned together with the flag; it is not replaced by
            // zero.
            if (result.abs() > MAX_VALUE) is_infinity = true
            result
        } catch (e: NumberFormatException) {
            syntax_error = true
            BigDecimal.ZERO
        } catch (e: ArithmeticException) {
            is_infinity = true
            BigDecimal.ZERO
        }
    }

    /**
     * Consumes a character only when it matches. At the end of the text it is always false, which
     * ends every operator loop.
     */
    private fun take(symbol: Char): Boolean {
        if (position < text.length && text[position] == symbol) {
            position++
            return true
        }
        return false
    }

    /**
     * Lowest precedence, left to right: 8-3-2 is (8-3)-2 = 3.
     */
    private fun parseSum(): BigDecimal {
        var value = parseProduct()
        while (true) {
            value = when {
                take('+') -> value.add(parseProduct())
                take('-') -> value.subtract(parseProduct())
                else -> return value
            }
        }
    }

    /**
     * Binds tighter than parseSum and also runs left to right: 2+3*4 = 14 and 8/4/2 = 1.
     */
    private fun parseProduct(): BigDecimal {
        var value = parseSigned()
        while (true) {
            value = when {
                take('*') -> value.multiply(parseSigned())
                take('/') -> {
                    val divisor = parseSigned()
                    // A zero divisor sets the flag and returns zero at once instead of dividing.
                    if (divisor.signum() == 0) {
                        division_by_0 = true
                        return BigDecimal.ZERO
                    }
                    // The context rounds the quotient to precision digits, so 1/3 yields a rounded
                    // value instead of throwing for a non-terminating expansion.
                    value.divide(divisor, mathContext)
                }

                else -> return value
            }
        }
    }

    /**
     * Unary signs sit between * and ^: -2^2 is -(2^2) = -4, 2*-3 = -6, and --5 = 5.
     */
    private fun parseSigned(): BigDecimal = when {
        take('-') -> parseSigned().negate()
        take('+') -> parseSigned()
        else -> parsePower()
    }

    /** ^ binds to the right and takes a signed exponent: 2^-1 = 0.5, 2^3^2 = 512. */
    private fun parsePower(): BigDecimal {
        val base = parsePostfix()
        if (!take('^')) return base
        val exponent = parseSigned()
        // Whole exponents up to 9999 in size use exact BigDecimal.pow, and a negative one is
        // inverted: 2^-3 = 1/(2^3) = 0.125. Fractional or larger exponents fall through to
        // doubles.
        if (exponent.stripTrailingZeros().scale() <= 0 && exponent.abs() <= BigDecimal(9999)) {
            val power = exponent.toInt()
            if (power < 0 && base.signum() == 0) {
                division_by_0 = true
                return BigDecimal.ZERO
            }
            return if (power < 0) BigDecimal.ONE.divide(base.pow(-power), mathContext) else base.pow(power)
        }
        // Past this point the exponent is fractional or very large, so a negative base, as in
        // (-8)^0.5, gets no real result here.
        if (base.signum() < 0) {
            require_real_number = true
            return BigDecimal.ZERO
        }
        // For example 2^0.5 goes through Math.pow, and fromDouble keeps at most 15 decimal places
        // of it.
        return fromDouble(Math.pow(base.toDouble(), exponent.toDouble()))
    }

    private fun parsePostfix(): BigDecimal {
        var value = parsePrimary()
        while (true) {
            value = when {
                // Dividing by 100 always terminates, so no context is needed: 50% = 0.5, and
                // 200+10% = 200.1 because % scales only its own operand.
                take('%') -> value.divide(BigDecimal(100))
                // Postfix operators chain left to right: 3!! = 6! = 720.
                take('!') -> factorial(value)
                else -> return value
            }
        }
    }

    private fun parsePrimary(): BigDecimal {
        if (take('(')) {
            val value = parseSum()
            if (!take(')')) throw NumberFormatException("Missing )")
            return value
        }
        // Functions are tried before constants so exp is never read as the constant e. The
        // argument is a whole signed power with its postfix operators, so sin2^2 is sin(4) while
        // sin30+1 adds 1 to the sine.
        Expression.FUNCTIONS.firstOrNull { text.startsWith(it, position) }?.let {
            position += it.length
            return function(it, parseSigned())
        }
        Expression.CONSTANTS.firstOrNull { text.startsWith(it, position) }?.let {
            position += it.length
            // getValue needs an entry in CONSTANT_VALUES for every name in Expression.CONSTANTS.
            return CONSTANT_VALUES.getValue(it)
        }
        val start = position
        // Takes the longest run of digits and points. An empty run, or one such as 1.2.3, makes
        // the BigDecimal constructor throw NumberFormatException.
        while (position < text.length && (text[position].isDigit() || text[position] == '.')) position++
        return BigDecimal(text.substring(start, position))
    }

    private fun function(name: String, argument: BigDecimal): BigDecimal {
        // Every function works on the double value. In degree mode only the argument of the three
        // direct functions is turned into radians.
        val x = argument.toDouble()
        val radians = if (isDegreeMode) Math.toRadians(x) else x
        // The final else serves the one name left in FUNCTIONS, ∛, which accepts negatives: ∛-8 =
        // -2.
        return when (name) {
            "sin" -> if (isDegreeMode && argument.remainder(BigDecimal(180)).signum() == 0) BigDecimal.ZERO
            else fromDouble(Math.sin(radians))

            "cos" -> if (isDegreeMode && argument.subtract(BigDecimal(90)).remainder(BigDecimal(180)).signum() == 0) BigDecimal.ZERO
            else fromDouble(Math.cos(radians))

            "tan" -> when {
                // In degree mode tan at 90+180k, such as 90 or -90, is a domain error, and at
                // multiples of 180 it is exactly zero. sin and cos above use the same remainder
                // tests to return exact zeros.
                isDegreeMode && argument.subtract(BigDecimal(90)).remainder(BigDecimal(180)).signum() == 0 -> domainError()
                isDegreeMode && argument.remainder(BigDecimal(180)).signum() == 0 -> BigDecimal.ZERO
                else -> fromDouble(Math.tan(radians))
            }

            "asin", "acos" -> if (Math.abs(x) > 1) domainError() else angle(if (name == "asin") Math.asin(x) else Math.acos(x))
            "atan" -> angle(Math.atan(x))
            "ln", "log" -> if (argument.signum() <= 0) domainError() else fromDouble(if (name == "ln") Math.log(x) else Math.log10(x))
            "exp" -> fromDouble(Math.exp(x))
            "√" -> if (argument.signum() < 0) {
                require_real_number = true
                BigDecimal.ZERO
            } else fromDouble(Math.sqrt(x))

            else -> fromDouble(Math.cbrt(x))
        }
    }

    /**
     * Math returns inverse results in radians; in degree mode they are turned into degrees, so
     * asin of 1 gives 90.
     */
    private fun angle(radians: Double) = fromDouble(if (isDegreeMode) Math.toDegrees(radians) else radians)

    private fun domainError(): BigDecimal {
        domain_error = true
        return BigDecimal.ZERO
    }

    /** Defined for whole numbers from 0; beyond 170! the value is too large. */
    private fun factorial(value: BigDecimal): BigDecimal {
        // 5.0 passes because stripTrailingZeros leaves scale 0, while 2.5 and -1 are domain
        // errors. 0! and 1! give 1 because the range 2..n is then empty.
        if (value.signum() < 0 || value.stripTrailingZeros().scale() > 0) return domainError()
        // The exception lets evaluate report this case through is_infinity.
        if (value > BigDecimal(170)) throw ArithmeticException("Too large")
        var result = BigInteger.ONE
        for (i in 2..value.toInt()) result = result.multiply(BigInteger.valueOf(i.toLong()))
        return BigDecimal(result)
    }

    /** Drops the last binary digits of a double so that results like 2.0000000000000004 read 2. */
    private fun fromDouble(value: Double): BigDecimal {
        // A NaN becomes a domain error. An infinity becomes an ArithmeticException, which evaluate
        // turns into is_infinity.
        if (value.isNaN()) return domainError()
        if (value.isInfinite()) throw ArithmeticException("Too large")
        // BigDecimal(value) is the exact binary expansion. It is rounded to precision digits, then
        // to 15 decimal places, and trailing zeros are then dropped.
        val result = BigDecimal(value).round(mathContext).setScale(15, RoundingMode.HALF_EVEN).stripTrailingZeros()
        // stripTrailingZeros writes 1000 as 1E+3 with scale -3, and setScale(0) turns it back into
        // plain 1000.
        return if (result.scale() < 0) result.setScale(0) else result
    }

    companion object {
        /**
         * The largest finite double; evaluate flags any result above it in size.
         */
        private val MAX_VALUE = BigDecimal(Double.MAX_VALUE)
        /**
         * The decimal strings keep more digits than a double can hold, and the keys are the names
         * in Expression.CONSTANTS.
         */
        private val CONSTANT_VALUES = mapOf(
            "π" to BigDecimal("3.14159265358979323846264338327950288"),
            "e" to BigDecimal("2.71828182845904523536028747135266250"),
            "ϕ" to BigDecimal("1.61803398874989484820458683436563812")
        )
    }
}
