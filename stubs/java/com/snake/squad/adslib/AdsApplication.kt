// Stand-in for the ad library's application class (com.snake.squad.adslib is not served): it only
// keeps the app token and flag that the app hands it; no ad SDK is started.
package com.snake.squad.adslib

import android.app.Application

open class AdsApplication(val appToken: String, val isTestMode: Boolean) : Application()
