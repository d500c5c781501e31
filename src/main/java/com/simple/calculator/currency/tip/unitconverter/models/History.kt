/*
 * Parcelable record of one calculation string and its result, with a Long time and a fixed id;
 * calculation, result and time can be changed in place.
 */
package com.simple.calculator.currency.tip.unitconverter.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class History(var calculation:String,
                   var result:String,
                   var time:Long,
                   val id:String):Parcelable
