/*
 * Runs before Calculator. getCleanExpression normalises symbols and splits the text with tokenize,
 * then walks the tokens and inserts * wherever a token that ends a value meets one that starts a
 * value, as endsValue and startsValue decide. FUNCTIONS and CONSTANTS are shared with Calculator,
 * which recognises the same names.
 */
package com.simple.calculator.currency.tip.unitconverter.calculator

/**
 * Turns an expression as typed on the keypad into one that Calculator evaluates.
 */
class Expression {

    /**
     * Drops grouping separators, writes × and ÷ as * and /, makes implicit multiplication explicit
     * (2π, 3(4+1), (1+2)(3+4)) and closes the brackets left open.
     */
    fun getCleanExpression(expression: String, decimalSeparator: String, groupingSeparator: String): String {
        // Grouping is removed before the decimal separator is rewritten. With . for grouping and ,
        // for decimals, 1.234,5 becomes 1234,5 and then 1234.5; the reverse order would delete the
        // new point.
        val text = expression.replace(groupingSeparator, "").replace(decimalSeparator, ".")
            .replace('×', '*').replace('÷', '/')
            .replace("sin⁻¹", "asin").replace("cos⁻¹", "acos").replace("tan⁻¹", "atan")
        val tokens = tokenize(text)
        val clean = StringBuilder()
        var previous: String? = null
        for (token in tokens) {
            // A function name does not end a value, so sin( gets no *, while 2sin30 becomes
            // 2*sin30 and 5!2 becomes 5!*2.
            if (previous != null && endsValue(previous) && startsValue(token)) clean.append('*')
            clean.append(token)
            previous = token
        }
        // Only the surplus of ( over ) is closed: (2+(3 gets two. Extra ) stay in the text, and
        // Calculator reports them as a syntax error.
        val open = tokens.count { it == "(" } - tokens.count { it == ")" }
        repeat(open.coerceAtLeast(0)) { clean.append(')') }
        return clean.toString()
    }

    private fun tokenize(text: String): List<String> {
        val tokens = ArrayList<String>()
        var i = 0
        while (i < text.length) {
            val function = FUNCTIONS.firstOrNull { text.startsWith(it, i) }
            val length = when {
                function != null -> function.length
                // A run of digits and points is one token, so 12.5 stays whole; 1.2.3 also stays
                // whole and fails later in Calculator.
                text[i].isDigit() || text[i] == '.' -> text.drop(i).takeWhile { it.isDigit() || it == '.' }.length
                else -> 1
            }
            // Each token has at least one character, which endsValue and startsValue rely on when
            // they read token[0].
            tokens.add(text.substring(i, i + length))
            i += length
        }
        return tokens
    }

    private fun endsValue(token: String) =
        token[0].isDigit() || token[0] == '.' || token in CONSTANTS || token == ")" || token == "!" || token == "%"

    private fun startsValue(token: String) =
        token[0].isDigit() || token[0] == '.' || token in CONSTANTS || token == "(" || token in FUNCTIONS

    companion object {
        /** Longest names first, so "asin" is not read as "a" followed by "sin". */
        val FUNCTIONS = listOf("asin", "acos", "atan", "sin", "cos", "tan", "exp", "log", "ln", "√", "∛")
        val CONSTANTS = listOf("π", "e", "ϕ")
    }
}
