/*
 * Holds the app's ad unit identifiers and decides, per placement, whether an interstitial may be
 * shown now. Each isShowInter* getter counts one trigger for its placement. It returns true only
 * on every Nth trigger, with N taken from RemoteConfig, and only when the shared time gate
 * isShowInter is open. Callers must record the show time in recentTimeInterShown themselves,
 * because this object writes it only in reset. reset also clears the counters and the one-time
 * rating flag.
 */
package com.simple.calculator.currency.tip.unitconverter.utils

import com.snake.squad.adslib.models.AdmobBannerCollapsibleModel
import com.snake.squad.adslib.models.AdmobInterModel
import com.snake.squad.adslib.models.AdmobNativeModel

object AdsManager {
    private var countInterHome = 0
    private var countInterBack = 0
    private var countInterHistory = 0
    var recentTimeInterShown = 0L
    private var isRatingShown = false

    const val AOA_SPLASH = "YOUR_AOA_SPLASH_AD_UNIT_ID"
    const val BANNER_HOME = "YOUR_BANNER_HOME_AD_UNIT_ID"
    const val BANNER_UNIT_CONVERTER = "YOUR_BANNER_UNIT_CONVERTER_AD_UNIT_ID"
    const val BANNER_TIP_CONVERTER = "YOUR_BANNER_TIP_CONVERTER_AD_UNIT_ID"
    const val BANNER_LOAN_CALCULATOR = "YOUR_BANNER_LOAN_CALCULATOR_AD_UNIT_ID"
    const val BANNER_HISTORY = "YOUR_BANNER_HISTORY_AD_UNIT_ID"
    const val BANNER_DISCOUNT_CALCULATOR = "YOUR_BANNER_DISCOUNT_CALCULATOR_AD_UNIT_ID"

    const val ON_RESUME = "YOUR_ON_RESUME_AD_UNIT_ID"

    val INTER_SPLASH = AdmobInterModel("YOUR_INTER_SPLASH_AD_UNIT_ID")
    val NATIVE_LANGUAGE = AdmobNativeModel("YOUR_NATIVE_LANGUAGE_AD_UNIT_ID")
    val NATIVE_LANGUAGE_2 = AdmobNativeModel("YOUR_NATIVE_LANGUAGE_2_AD_UNIT_ID")
    val NATIVE_INTRO = AdmobNativeModel("YOUR_NATIVE_INTRO_AD_UNIT_ID")
    val INTER_INTRO = AdmobInterModel("YOUR_INTER_INTRO_AD_UNIT_ID")
    val INTER_HOME = AdmobInterModel("YOUR_INTER_HOME_AD_UNIT_ID")
    val INTER_BACK_TO_HOME = AdmobInterModel("YOUR_INTER_BACK_TO_HOME_AD_UNIT_ID")
    val INTER_HISTORY = AdmobInterModel("YOUR_INTER_HISTORY_AD_UNIT_ID")

    val BANNER_COLLAPSIBLE_HOME = AdmobBannerCollapsibleModel("YOUR_BANNER_HOME_AD_UNIT_ID")
    val BANNER_COLLAPSIBLE_LOAN_CALCULATOR =
        AdmobBannerCollapsibleModel("YOUR_BANNER_LOAN_CALCULATOR_AD_UNIT_ID")

    val INTER_LANGUAGE = AdmobInterModel("YOUR_INTER_LANGUAGE_AD_UNIT_ID")
    val NATIVE_CURRENCY = AdmobNativeModel("YOUR_NATIVE_CURRENCY_AD_UNIT_ID")
    val NATIVE_DATE_CALCULATOR = AdmobNativeModel("YOUR_NATIVE_DATE_CALCULATOR_AD_UNIT_ID")

    val NATIVE_SETTING = AdmobNativeModel("YOUR_NATIVE_SETTING_AD_UNIT_ID")

    private val isShowInter: Boolean
        get() {

            // The milliseconds since the last recorded show must reach remoteTimeShowInter. While
            // recentTimeInterShown is 0, the gap is the whole current epoch time, so the first
            // check passes.
            return System.currentTimeMillis() - recentTimeInterShown >= RemoteConfig.remoteTimeShowInter
        }

    val isShowInterHome: Boolean
        get() {
            // A value below 1 disables the placement and also stops the modulo below from dividing
            // by zero. In that case the counter is not advanced.
            if (RemoteConfig.remoteInterHome < 1L) {
                return false
            }

            // The count rises on every read, even when the time gate then fails, so read the
            // getter only once per event. With remoteInterHome = 3, reads 1 and 2 give false and
            // read 3 gives true if the gap has passed; if it has not, the next chance is read 6.
            countInterHome += 1

            if (isShowInter && countInterHome % RemoteConfig.remoteInterHome == 0L) {
                return true
            }

            return false
        }

    val isShowInterBackToHome: Boolean
        get() {
            if (RemoteConfig.remoteInterBackToHome < 1L) {
                return false
            }

            countInterBack += 1

            if (isShowInter && countInterBack % RemoteConfig.remoteInterBackToHome == 0L) {
                return true
            }

            return false
        }

    val isShowInterHistory: Boolean
        get() {
            if (RemoteConfig.remoteInterHistory < 1L) {
                return false
            }

            countInterHistory += 1

            if (isShowInter && countInterHistory % RemoteConfig.remoteInterHistory == 0L) {
                return true
            }

            return false
        }

    fun isShowRating(): Boolean {
        // Returns true only on the first call after start or after reset, and false after that.
        return if (!isRatingShown) {
            isRatingShown = true
            true
        } else false
    }

    fun reset() {
        isRatingShown = false
        recentTimeInterShown = 0L
        countInterHome = 0
        countInterBack = 0
        countInterHistory = 0
    }
}
