/*
 * Small helpers for View visibility, dp-to-pixel conversion and numeric input checks. @JvmName
 * gives each extension its own JVM name, because otherwise it would compile to the same static
 * signature as the plain function beside it.
 */
@file:JvmName("ExtensionsKt")

package com.simple.calculator.currency.tip.unitconverter.utils

import android.content.Context
import android.view.View
import android.widget.EditText

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("convertDpToPixelOf")
fun Float.convertDpToPixel(context: Context): Float = convertDpToPixel(this, context)

fun convertDpToPixel(dp: Float, context: Context): Float {
    val metrics = context.resources.displayMetrics
    // densityDpi / 160 is the scale factor: 24 dp at 480 dpi gives 24 × 3 = 72 px.
    return dp * (metrics.densityDpi / 160f)
}

@JvmName("checkInputOf")
fun EditText.checkInput(): Boolean = checkInput(this)

fun checkInput(edt: EditText): Boolean {
    if (edt.text.isEmpty()) {
        return false
    }

    // Commas, the grouping separator in Constants, are removed first, so "1,234.5" passes as
    // 1234.5, while "1.2.3" or "-" fails.
    val res = edt.text.toString().replace(",", "")

    if (res.toBigDecimalOrNull() == null) {
        return false
    }

    return true
}
