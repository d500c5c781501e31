/*
 * Gives four light directions as Int codes and checks which side a code lies on; the annotation is
 * source-retained, so only the constants and helpers exist at runtime.
 */
package com.simple.calculator.currency.tip.unitconverter.neumorphism

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class LightSource {
    companion object{
        const val LEFT_TOP = 0
        const val LEFT_BOTTOM = 1
        const val RIGHT_TOP = 2
        const val RIGHT_BOTTOM = 3
        const val DEFAULT = LEFT_TOP

        /**
         * Each valid code passes exactly one of isTop or isBottom and one of isLeft or isRight;
         * for any value outside 0..3, all four return false.
         */
        fun isTop(lightSource: Int) = lightSource == LEFT_TOP || lightSource == RIGHT_TOP
        fun isBottom(lightSource: Int) = lightSource == LEFT_BOTTOM || lightSource == RIGHT_BOTTOM
        fun isLeft(lightSource: Int) = lightSource == LEFT_TOP || lightSource == LEFT_BOTTOM
        fun isRight(lightSource: Int) = lightSource == RIGHT_TOP || lightSource == RIGHT_BOTTOM
    }
}
