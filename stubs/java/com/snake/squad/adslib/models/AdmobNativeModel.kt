// Stand-in for the ad library's native ad unit model (com.snake.squad.adslib is not served): no
// native ad ever loads, so nativeAd stays null.
package com.snake.squad.adslib.models

import androidx.lifecycle.MutableLiveData

class AdmobNativeModel(val adUnitId: String) {
    val nativeAd = MutableLiveData<Any?>(null)
}
