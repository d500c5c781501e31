// Stand-in for the ad library's AdmobLib (com.snake.squad.adslib is not served). Ads are not
// rebuilt: an interstitial never loads, so each callback it is given runs once at once as "closed
// or failed" and every caller goes on; banners and natives show nothing.
package com.snake.squad.adslib

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.snake.squad.adslib.models.AdmobBannerCollapsibleModel
import com.snake.squad.adslib.models.AdmobInterModel
import com.snake.squad.adslib.models.AdmobNativeModel
import com.snake.squad.adslib.utils.GoogleENative

object AdmobLib {
    fun loadAndShowInterstitial(
        activity: Activity,
        admobInterModel: AdmobInterModel,
        timeout: Long = 0L,
        isShowLoading: Boolean = false,
        adAction: (Boolean) -> Unit = {},
        onAdsCloseOrFailed: (Boolean) -> Unit = {},
        onAdDismissed: (Boolean) -> Unit = {},
        onImpression: () -> Unit = {},
        onAdClosed: () -> Unit = {},
        onAdDismissedFullScreenContent: () -> Unit = {},
    ) {
        adAction(false)
        onAdsCloseOrFailed(false)
        onAdDismissed(false)
        onImpression()
        onAdClosed()
        onAdDismissedFullScreenContent()
    }

    fun loadAndShowBanner(activity: Activity, adUnitId: String, container: ViewGroup, adPlaceholderView: View) {}

    fun loadAndShowBannerCollapsible(
        activity: Activity,
        admobBannerCollapsibleModel: AdmobBannerCollapsibleModel,
        container: ViewGroup,
        adPlaceholderView: View
    ) {}

    fun loadNative(activity: Activity, admobNativeModel: AdmobNativeModel) {}

    fun showNative(
        activity: Activity,
        admobNativeModel: AdmobNativeModel,
        container: ViewGroup,
        size: GoogleENative = GoogleENative.UNIFIED_MEDIUM,
        layoutCustomNative: Int = 0,
        template: Int = 0,
        layoutCustomNativeAd: Int = 0,
    ) {}

    fun loadAndShowNative(
        activity: Activity,
        admobNativeModel: AdmobNativeModel,
        container: ViewGroup,
        size: GoogleENative = GoogleENative.UNIFIED_MEDIUM,
        layoutCustomNative: Int = 0,
        layoutCustomNativeAd: Int = 0,
    ) {}
}
