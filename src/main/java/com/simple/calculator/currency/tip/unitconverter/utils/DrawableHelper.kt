/*
 * Loads an image file from the app's assets into an ImageView. It decodes the file into a Bitmap
 * and hands that Bitmap to Glide for display.
 */
package com.simple.calculator.currency.tip.unitconverter.utils

import android.content.Context
import android.graphics.BitmapFactory
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.IOException

object DrawableHelper {
    fun loadImageFromAssets(context: Context, imageView: ImageView, fileName: String?) {
        val assetManager = context.assets
        try {
            // A null fileName throws a NullPointerException here, which the IOException catch does
            // not handle. A missing file is caught and only printed.
            val inputStream = assetManager.open(fileName!!)
            val drawable = BitmapFactory.decodeStream(inputStream)
            Glide.with(context).load(drawable).into(imageView)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

}
