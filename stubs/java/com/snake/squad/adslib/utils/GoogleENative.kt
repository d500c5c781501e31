// Stand-in for the ad library's native ad sizes (com.snake.squad.adslib is not served).
package com.snake.squad.adslib.utils

enum class GoogleENative { UNIFIED_SMALL, UNIFIED_SMALL_LIKE_BANNER, UNIFIED_MEDIUM }
