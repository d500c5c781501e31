// Stand-in for the ad library's interstitial ad unit model (com.snake.squad.adslib is not served).
package com.snake.squad.adslib.models

class AdmobInterModel(val adUnitId: String)
