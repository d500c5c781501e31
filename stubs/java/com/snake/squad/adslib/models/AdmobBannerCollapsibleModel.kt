// Stand-in for the ad library's collapsible banner model (com.snake.squad.adslib is not served).
package com.snake.squad.adslib.models

class AdmobBannerCollapsibleModel(val adUnitId: String)
