/*
 * Lets the user pick an app language, either on first launch or when opened from home, and stores
 * it before restarting into the next screen. initData reads the launch mode from the intent into
 * isFromHome. Every later step branches on it: back button visibility, whether the saved language
 * is preselected, which native ad is shown and whether the restart goes to IntroActivity or
 * MainActivity. Saving the choice happens on Done, optionally behind an interstitial whose
 * dismissal triggers the restart.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.content.Intent
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.LanguageAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityLanguageBinding
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate) {
    private var adapter: LanguageAdapter? = null
    /**
     * Defaults to true, so an intent without the extra is treated as opened from home.
     */
    private var isFromHome = true
    override fun initData() {
        isFromHome = intent.getBooleanExtra(Constants.LANGUAGE_EXTRA,true)
        // On first launch the intro screen's native ad is requested here, ahead of navigating
        // there.
        if(!isFromHome) loadIntroAds()
    }

    override fun initView() {
        initLanguage()
    }

    override fun initActionView() {
        // On first launch there is no back button, so the only way forward is Done.
        if(!isFromHome){
            binding.ivBack.gone()
        }else{
            binding.ivBack.visible()
            binding.ivBack.setOnClickListener { finish() }
        }

        binding.ivDone.setOnClickListener {
            // With no adapter or no selected language the click only shows a toast and saves
            // nothing.
            val language = adapter?.getSelectedLanguage() ?: return@setOnClickListener run {
                Toast.makeText(this, R.string.please_select_language, Toast.LENGTH_SHORT).show()
            }
            Common.setSelectedLanguage(language)
            // The overlay view is shown while the interstitial loads, and navigation waits for the
            // ad to be dismissed.
            if (RemoteConfig.remoteInterLanguage == 1L) {
                    binding.vShowInterAds.isVisible = true
                    AdmobLib.loadAndShowInterstitial(this,  AdsManager.INTER_LANGUAGE, onAdDismissedFullScreenContent =  {
                        applyLanguage()
                    })
            } else {
                applyLanguage()
            }

        }
    }

    // First launch continues to the intro, otherwise back to home; both start a fresh task
    private fun applyLanguage() {
        if(!isFromHome){
            val intent = Intent(this, IntroActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }else{
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    private fun initLanguage() {
        adapter = LanguageAdapter(
            this, Common.getLanguageList(),
            onFirstSelected = {
                if(!isFromHome) showNative(true)
            },
        )
        binding.rcvLanguage.layoutManager = LinearLayoutManager(this)
        binding.rcvLanguage.adapter = adapter
        // Only when opened from home is the stored language preselected, so first launch starts
        // with nothing selected.
        if(isFromHome) adapter?.setSelectedLanguage(Common.getSelectedLanguage())
    }

    private fun showNative(isShowNative: Boolean = false) {
        // Any remote value other than 1 leaves the native container hidden.
        if(RemoteConfig.remoteNativeLanguage != 1L) return
        binding.frNative.isVisible = true
        if (isShowNative) {
            AdmobLib.showNative(
                this, AdsManager.NATIVE_LANGUAGE_2, binding.frNative,
                layoutCustomNative = R.layout.custom_ads_template_medium
            )
        } else {
            // From home the NATIVE_LANGUAGE ad is loaded and shown here, while on first launch
            // only the show call is made.
            if (isFromHome) {
                AdmobLib.loadAndShowNative(
                    this, AdsManager.NATIVE_LANGUAGE, container = binding.frNative,
                    layoutCustomNative = R.layout.custom_ads_template_medium,
                )
            } else {
                AdmobLib.showNative(
                    this, AdsManager.NATIVE_LANGUAGE, binding.frNative,
                    layoutCustomNative = R.layout.custom_ads_template_medium
                )
            }
        }

    }

    private fun loadIntroAds() {
        if (RemoteConfig.remoteNativeIntro == 1L)
            AdmobLib.loadNative(this, AdsManager.NATIVE_INTRO)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume with the default false, so it uses the NATIVE_LANGUAGE branches.
        showNative()
    }

    override fun onStop() {
        // Clears the interstitial overlay so it is not still covering the screen on return.
        binding.vShowInterAds.isVisible = false
        super.onStop()
    }
}
