package com.simple.calculator.currency.tip.unitconverter.utils

object Constants {
    const val SELECTED_LANGUAGE = "LANGUAGE"
    const val LANGUAGE_EXTRA = "language_extra"
    const val HISTORY = "HISTORY"

    /**
     * Fixed symbols that do not follow the device locale. checkInput strips this same comma before
     * parsing.
     */
    const val GROUPING_SEPARATOR_SYMBOL = ","
    const val DECIMAL_SEPARATOR_SYMBOL = "."

    /** The setting that gives the base of the rates service's URL, and its default. */
    const val CURRENCY_API = "CURRENCY_API"
    const val CURRENCY_API_DEFAULT = "https://cdn.jsdelivr.net/npm/@fawazahmed0/currency-api@latest/v1/currencies/"

    const val PRIVACY = "https://calc-maker.example/privacy-policy.html?app=Calculator:%20Unit%20Converter&store=Calc%20Maker"
    const val RATING_EMAIL = "support@calc-maker.example"
}
