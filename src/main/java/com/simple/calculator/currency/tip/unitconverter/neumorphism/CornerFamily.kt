/*
 * Source-retained annotation whose companion holds the Int codes for the two corner styles,
 * ROUNDED and OVAL.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class CornerFamily {
    companion object{
        const val ROUNDED = 0
        const val OVAL = 1
    }

}
