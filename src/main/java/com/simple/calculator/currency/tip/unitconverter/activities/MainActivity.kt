/*
 * Home screen that opens each calculator and converter feature and handles ads, app updates and
 * rating prompts around that navigation. Feature screens are opened through one shared result
 * launcher, and every return from them may trigger the rating dialog. Most feature buttons pass
 * through showInterHome, which may place an interstitial before navigation and records when it was
 * shown. The banner is reloaded on every resume, and an in-app update check starts once in
 * initData.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.activities.converter.CurrencyConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.DateConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.DiscountConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.LoanConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.TipConverterActivity
import com.simple.calculator.currency.tip.unitconverter.activities.converter.UnitConverterActivity
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityMainBinding
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.InAppUpdateHelper
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib
import com.snake.squad.adslib.rates.RatingDialog

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    // Returning from any feature screen may offer the rating dialog
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (AdsManager.isShowRating()) {
                RatingDialog.showRateAppDialogAuto(
                    this,
                    supportFragmentManager,
                    0,
                    getString(R.string.email_rating)
                )
            }
        }

    /**
     * Built when the activity is constructed, so it exists before initData calls
     * checkForAppUpdates. The first callback shows the restart toast and the second does nothing.
     */
    private val inAppUpdateHelper: InAppUpdateHelper =
        InAppUpdateHelper(
            this@MainActivity,
            {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.download_successful_restarting_app_in_5_seconds),
                    Toast.LENGTH_LONG
                ).show()
            },
            {})

    override fun initData() {
        inAppUpdateHelper.checkForAppUpdates()
    }

    override fun onResume() {
        super.onResume()
        showBanner()
    }

    override fun initView() {
        // A TextView's marquee scrolling only runs while the view is selected.
        binding.tvTitle.isSelected = true
    }

    override fun initActionView() {
        binding.calculator.setOnClickListener {
            // The intent is built before the ad step so the lambda only has to launch it once the
            // interstitial finishes or is skipped.
            val intent = Intent(this, CalculatorActivity::class.java)
            showInterHome {
                launcher.launch(intent)
            }
        }
        binding.unitConverter.setOnClickListener { val intent = Intent(this, UnitConverterActivity::class.java)
            showInterHome { launcher.launch(intent) } }
        binding.currencyConverter.setOnClickListener { val intent = Intent(this@MainActivity, CurrencyConverterActivity::class.java)
            showInterHome { launcher.launch(intent) }  }
        binding.discountConverter.setOnClickListener { val intent = Intent(this, DiscountConverterActivity::class.java)
            showInterHome { launcher.launch(intent) } }
        binding.tipConverter.setOnClickListener { val intent = Intent(this, TipConverterActivity::class.java)
            showInterHome { launcher.launch(intent) }  }
        binding.dateConverter.setOnClickListener { val intent = Intent(this, DateConverterActivity::class.java)
            showInterHome { launcher.launch(intent) }  }
        binding.loanConverter.setOnClickListener { val intent = Intent(this, LoanConverterActivity::class.java)
            showInterHome { launcher.launch(intent) }  }
        binding.ivSetting.setOnClickListener {
            val intent = Intent(this, SettingActivity::class.java)
            // Settings goes straight to the launcher without an interstitial, but its return still
            // passes through the rating check.
            launcher.launch(intent)
        }
    }

    // 1 = normal banner, 2 = collapsible banner
    private fun showBanner() {
        // A value of 0 returns before the containers are made visible. Any value other than 0, 1
        // or 2 makes them visible but loads no banner.
        if (RemoteConfig.remoteBannerHome == 0L) return
        binding.frBanner.isVisible = true
        binding.viewLine.isVisible = true
        when (RemoteConfig.remoteBannerHome) {
            1L -> {
                AdmobLib.loadAndShowBanner(
                    this, "ca-app-pub-0000000000000000/0000000000",
                    container = binding.frBanner,
                    adPlaceholderView = binding.viewLine,
                )
            }

            2L -> {
                AdmobLib.loadAndShowBannerCollapsible(
                    this,
                    AdsManager.BANNER_COLLAPSIBLE_HOME,
                    container = binding.frBanner,
                    adPlaceholderView = binding.viewLine
                )
            }

        }
    }


    /**
     * navAction is given the shared launcher rather than building its own, so every feature return
     * goes through the same rating callback.
     */
    private fun showInterHome(navAction: (ActivityResultLauncher<Intent>) -> Unit) {
        // When the interstitial path is taken, navigation happens only in the dismiss callback,
        // and the shown time is stored afterwards in AdsManager.recentTimeInterShown.
        if (AdsManager.isShowInterHome) {
            binding.vShowInterAds.visible()
            AdmobLib.loadAndShowInterstitial(
                this,
                AdsManager.INTER_HOME,
                onAdDismissedFullScreenContent = {
                    navAction(launcher)
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                })
        } else {
            // When the interstitial is skipped, navigation happens immediately and the last-shown
            // time is left unchanged.
            navAction(launcher)
        }
    }

    override fun onStop() {
        // Hides the loading overlay shown by showInterHome so it is gone when the user comes back.
        binding.vShowInterAds.gone()
        super.onStop()
    }
}
