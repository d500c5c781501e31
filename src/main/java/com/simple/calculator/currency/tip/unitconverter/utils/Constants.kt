package com.simple.calculator.currency.tip.unitconverter.utils

object Constants {
    const val HAWK_LANGUAGE_POSITION = "LANGUAGE"
    const val LANGUAGE_EXTRA = "language_extra"
    const val HISTORY = "HISTORY"

    /**
     * Fixed symbols that do not follow the device locale. checkInput strips this same comma before
     * parsing.
     */
    const val GROUPING_SEPARATOR_SYMBOL = ","
    const val DECIMAL_SEPARATOR_SYMBOL = "."

    const val PRIVACY = "https://calc-maker.example/privacy-policy.html?app=Calculator:%20Unit%20Converter&store=Calc%20Maker"
    const val RATING_EMAIL = "support@calc-maker.example"
}
