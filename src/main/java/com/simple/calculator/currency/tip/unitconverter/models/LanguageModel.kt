/*
 * Immutable Parcelable triple of two Int values and a String key.
 */
package com.simple.calculator.currency.tip.unitconverter.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LanguageModel(
    val img:Int,
    val name:Int,
    val key:String
):Parcelable
