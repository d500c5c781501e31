/*
 * Stateless text helpers that find numbers with regular expressions built from the given
 * separators, which are escaped so that a point matches only itself.
 */
package com.simple.calculator.currency.tip.unitconverter.calculator

/**
 * Groups the integer part of the numbers in a text in threes, as the calculator and the converters
 * display them.
 */
object NumberFormatter {

    /** "1234567.891+22" becomes "1,234,567.891+22"; separators already there are regrouped. */
    fun format(text: String, decimalSeparator: String, groupingSeparator: String): String {
        val grouping = Regex.escape(groupingSeparator)
        // The decimal part is matched together with the integer part and left as it is; without
        // it, 0.12345 would have its 12345 grouped as well.
        val number = Regex("(\\d[\\d$grouping]*)(${Regex.escape(decimalSeparator)}\\d*)?")
        return number.replace(text) { match ->
            val digits = match.groupValues[1].replace(groupingSeparator, "")
            // Reversing makes the groups count from the right: 1234567 reversed is 7654321,
            // chunked as 765, 432 and 1, then joined and reversed back to 1,234,567. An absent
            // decimal group adds an empty string.
            digits.reversed().chunked(3).joinToString(groupingSeparator).reversed() + match.groupValues[2]
        }
    }

    /** The numbers in the text, in order, each with its decimal part; a lone point counts as one. */
    fun extractNumbers(text: String, decimalSeparator: String): List<String> {
        val decimal = Regex.escape(decimalSeparator)
        return Regex("\\d+($decimal\\d*)?|$decimal\\d*").findAll(text).map { it.value }.toList()
    }
}
