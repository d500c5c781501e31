/*
 * Immutable record of three strings describing one currency, compared by value.
 */
package com.simple.calculator.currency.tip.unitconverter.models

data class CurrencyModel(
    val flag: String,
    val currencyUnit:String,
    val detailUnit:String
)
