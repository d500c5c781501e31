// Stand-in for the ad library's AdsHelper (com.snake.squad.adslib is not served); the network check
// really asks ConnectivityManager.
package com.snake.squad.adslib.utils

import android.content.Context
import android.net.ConnectivityManager

object AdsHelper {
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
