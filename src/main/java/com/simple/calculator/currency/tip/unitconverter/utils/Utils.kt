package com.simple.calculator.currency.tip.unitconverter.utils

import com.simple.calculator.currency.tip.unitconverter.calculator.NumberFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object Utils {

    fun roundResult(result: BigDecimal): BigDecimal {
        var calculationResult = result

        calculationResult = if (calculationResult.stripTrailingZeros().scale() <= 0) {
            calculationResult
        } else {
            calculationResult.setScale(10, RoundingMode.HALF_EVEN)
        }

        // Very large or very small values are reduced to four significant digits
        if (calculationResult.abs() >= BigDecimal(99999999) || calculationResult.abs() < BigDecimal(0.1)) {
            // Formats the unrounded input to four significant digits, e.g. 123456789 becomes
            // 1.235E+8.
            calculationResult = String.format(Locale.US, "%.4g", result).let { BigDecimal(it) }
        }

        // Zero left at scale 10 becomes plain 0.
        if (calculationResult.stripTrailingZeros() == BigDecimal.ZERO) {
            calculationResult = BigDecimal.ZERO
        }

        return calculationResult
    }

    fun formatResult(calculationResult: BigDecimal): String {
        var res =
            NumberFormatter.format(calculationResult.toString(), ".", ",")
        val brokenRes = res.split(".")

        if (brokenRes.size > 1) {
            // Drops trailing fractional zeros, and the separator too if nothing remains, e.g.
            // "12.500" becomes "12.5" and "3.000" becomes "3". An exponent, as in "1.000E+10",
            // keeps its digits.
            val last = if (brokenRes[1].contains('E')) brokenRes[1] else brokenRes[1].trimEnd('0')
            res = if (last != "") brokenRes[0] + "." + last else brokenRes[0]
            res = NumberFormatter.format(res, ".", ",")
        }
        return res
    }
}
