/*
 * Runs a three-page onboarding in a ViewPager2 and ends by opening MainActivity. The Next button
 * moves forward, and the system back button moves one page back; the page-change callback then
 * sets the button label and the native ad frame for whichever page is selected. A native ad can
 * appear only on the middle page. Leaving the last page may first show an interstitial, depending
 * on remote flags.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.adapters.IntroViewPagerAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityIntroBinding
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.snake.squad.adslib.AdmobLib

class IntroActivity :
    BaseActivity<ActivityIntroBinding>(ActivityIntroBinding::inflate) {

    private lateinit var mAdapter: IntroViewPagerAdapter

    /**
     * Enabled from the start, so it replaces the default back action for the whole screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val current = binding.vpIntro.currentItem
            // Pages 1 and 2 step back one page, for example from page 2 to 1. Page 0, or any other
            // index, closes the activity.
            if (current in 1..2) {
                binding.vpIntro.apply {
                    currentItem -= 1
                }
            } else {
                finish()
            }
        }
    }

    override fun initData() {
        mAdapter = IntroViewPagerAdapter(this)
    }

    override fun initView() {
        with(binding) {
            vpIntro.adapter = mAdapter

            btnNext.setOnClickListener {
                // Positions outside 0–2 match no branch, so pressing Next on them does nothing.
                when (binding.vpIntro.currentItem) {
                    0 -> {
                        binding.vpIntro.currentItem = 1
                    }

                    1 -> {
                        binding.vpIntro.currentItem = 2
                    }

                    2 -> {
                        goToHome()
                    }
                }
            }

            // Swipes trigger this as well as Next, so the label and the ad frame always follow the
            // page actually shown.
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            btnNext.text = getString(R.string.next)
                            binding.frNative.visibility = View.GONE
                        }

                        1 -> {
                            btnNext.text = getString(R.string.next)
                            showNative()
                        }

                        2 -> {
                            btnNext.text = getString(R.string.start)
                            binding.frNative.visibility = View.GONE
                        }
                    }
                }
            }
            vpIntro.registerOnPageChangeCallback(callback)

            dotIndicator.attachTo(vpIntro)
        }
    }

    override fun initActionView() {
        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun goToHome() {
        // Navigation is passed as a lambda so it runs either right away or only after the
        // interstitial is dismissed.
        showInter {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    private fun showNative() {
        if (RemoteConfig.remoteNativeIntro != 1L) return
        // The frame's visibility acts as a guard against loading the ad twice. Pages 0 and 2 hide
        // it, so the path 1→2→1 loads the ad again.
        if (binding.frNative.visibility == View.VISIBLE) return

        binding.frNative.visibility = View.VISIBLE
        AdmobLib.showNative(
            this,
            AdsManager.NATIVE_INTRO, binding.frNative,
            template = R.layout.custom_ads_template_medium
        )
    }

    private fun showInter(navAction: () -> Unit) {
        // With the flag not equal to 1, the app moves on right away and shows no overlay.
        if (RemoteConfig.remoteInterIntro != 1L) {
            navAction()
            return
        }

        // The overlay stays up while the interstitial loads. MainActivity opens only from the
        // onAdDismissed callback.
        binding.vShowInterAds.visibility = View.VISIBLE

        AdmobLib.loadAndShowInterstitial(
            this,
            AdsManager.INTER_INTRO,
            onAdDismissed = { _ -> navAction() },
        )
    }
}
