/*
 * Waits for remote config to finish or fail, keeps either the fetched values or the defaults, and
 * may then show a splash interstitial before the next screen opens. Both listener callbacks end in
 * leave, which sets isLeaving first, so any later report returns early. leave chooses the ad path
 * from RemoteConfig.remoteSplashAds. openNext then runs either at once or from the ad's
 * close-or-fail callback, picks the language screen or MainActivity from the saved language, and
 * finishes the splash.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.content.Intent
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivitySplashBinding
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.SharedPrefManager
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {
    /**
     * The remote config listener may report more than once, so only its first report leaves the
     * splash.
     */
    private var isLeaving = false

    override fun initData() {
        // Config loading starts from initData, the first hook BaseActivity calls; initView and
        // initActionView have nothing to do here.
        RemoteConfig.initRemoteConfig(this, initListener = object : RemoteConfig.InitListener {
            override fun onComplete() {
                if (isLeaving) return
                RemoteConfig.getAllConfigsToLocal()
                leave()
            }

            override fun onFailure() {
                if (isLeaving) return
                RemoteConfig.getDefaultConfigs()
                leave()
            }
        })
    }

    override fun initView() {
    }

    override fun initActionView() {
    }

    private fun leave() {
        isLeaving = true
        // Any nonzero value takes the ad path; zero goes straight on.
        if (RemoteConfig.remoteSplashAds != 0L) {
            binding.tvLoadingAds.visible()
            // On this branch openNext is reached only through the callback, and tvLoadingAds stays
            // shown until then.
            AdmobLib.loadAndShowInterstitial(this, AdsManager.INTER_SPLASH, onAdsCloseOrFailed = { openNext() })
        } else {
            openNext()
        }
    }

    // A first run, with no language saved yet, goes through the language screen and the intro.
    private fun openNext() {
        val intent = if (SharedPrefManager.getLanguage(Constants.SELECTED_LANGUAGE) == null) {
            Intent(this, LanguageActivity::class.java).putExtra(Constants.LANGUAGE_EXTRA, false)
        } else {
            Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        // finish takes the splash off the back stack, so Back from the next screen does not return
        // here.
        finish()
    }
}
