/*
 * Hosts six converter pages in a ViewPager2 and keeps a row of six tab views in step with the
 * current page. Tab taps and swipes both end in setSelected, which moves the pager and recomputes
 * every tab's selection, elevation and focus from one index. Back, from the system or the arrow,
 * passes through an interstitial gate before finishing. While the ad runs, the arrow's disabled
 * state acts as a guard, and onStop resets it. A banner is requested on each resume when the
 * remote flag allows it.
 */
package com.simple.calculator.currency.tip.unitconverter.activities.converter

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import com.simple.calculator.currency.tip.unitconverter.adapters.ConverterViewPagerAdapter
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivityUnitConverterBinding
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import com.simple.calculator.currency.tip.unitconverter.utils.gone
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib

class UnitConverterActivity :
    BaseActivity<ActivityUnitConverterBinding>(ActivityUnitConverterBinding::inflate) {

    /**
     * Assigned in initViewPager; being lateinit, it must not be read before initData runs.
     */
    private lateinit var converterViewPagerAdapter: ConverterViewPagerAdapter

    /**
     * It is created enabled, so once added in initActionView it replaces the default back
     * behaviour. Finishing happens only through showInterBack's callback.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showInterBack {
                finish()
            }
        }
    }

    override fun initView() {

    }

    override fun initData() {
        initViewPager()

        setupNavigation()
    }

    override fun initActionView() {
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        binding.ivBack.setOnClickListener {
            // Sending the arrow through the dispatcher gives the arrow and system back one shared
            // path.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initViewPager() {
        converterViewPagerAdapter = ConverterViewPagerAdapter(supportFragmentManager, lifecycle)

        binding.vpConverter.adapter = converterViewPagerAdapter

        // Keeps one page on each side of the current one alive.
        binding.vpConverter.offscreenPageLimit = 1

        setSelected(0)
        binding.length.isSelected = true

        // Swipes arrive here, so the tab row follows the page whether the change came from a tap
        // or a drag.
        binding.vpConverter.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                setSelected(position)
            }
        })

    }

    private fun setupNavigation() {
        // Each tab maps to a fixed index: length 0, mass 1, area 2, volume 3, time 4, data 5. The
        // isSelected set in each listener is then recomputed by setSelected.
        binding.length.setOnClickListener {
            it.isSelected = true
            setSelected(0)
        }
        binding.mass.setOnClickListener {
            it.isSelected = true
            setSelected(1)
        }
        binding.area.setOnClickListener {
            it.isSelected = true
            setSelected(2)
        }
        binding.volume.setOnClickListener {
            it.isSelected = true
            setSelected(3)
        }
        binding.time.setOnClickListener {
            it.isSelected = true
            setSelected(4)
        }
        binding.data.setOnClickListener {
            it.isSelected = true
            setSelected(5)
        }
    }

    /**
     * Example: position 2 moves the pager to page 2, sets area alone as selected and gives it the
     * 3dp elevation while the other five get 0. Area's parent is then asked to focus on it. An
     * index outside 0 to 5 leaves all tabs unselected and flat.
     */
    private fun setSelected(position: Int) {
        binding.vpConverter.setCurrentItem(position)

        binding.length.isSelected = position == 0

        binding.mass.isSelected = position == 1

        binding.area.isSelected = position == 2

        binding.volume.isSelected = position == 3

        binding.time.isSelected = position == 4

        binding.data.isSelected = position == 5

        // Converted once and reused, so the selected tab's shadow is the same size on every
        // density.
        val heightPixel = convertDpToPixel(3f, this)
        binding.length.shadowElevation = if (binding.length.isSelected) heightPixel else 0f
        binding.mass.shadowElevation = if (binding.mass.isSelected) heightPixel else 0f
        binding.area.shadowElevation = if (binding.area.isSelected) heightPixel else 0f
        binding.volume.shadowElevation = if (binding.volume.isSelected) heightPixel else 0f
        binding.time.shadowElevation = if (binding.time.isSelected) heightPixel else 0f
        binding.data.shadowElevation = if (binding.data.isSelected) heightPixel else 0f

        // At most one tab is selected, so this chain makes at most one focus request, which a
        // scrolling parent can use to bring that tab into view.
        if (binding.length.isSelected) {
            binding.length.parent.requestChildFocus(binding.length, binding.length)
        } else if (binding.mass.isSelected) {
            binding.mass.parent.requestChildFocus(binding.mass, binding.mass)
        } else if (binding.area.isSelected) {
            binding.area.parent.requestChildFocus(binding.area, binding.area)
        } else if (binding.volume.isSelected) {
            binding.volume.parent.requestChildFocus(binding.volume, binding.volume)
        } else if (binding.time.isSelected) {
            binding.time.parent.requestChildFocus(binding.time, binding.time)
        } else if (binding.data.isSelected) {
            binding.data.parent.requestChildFocus(binding.data, binding.data)
        }
    }

    private fun showBannerAd() {
        // Check remote config to show or hide banner ads
        if (RemoteConfig.remoteBannerUnitConverter != 1L) return

        val viewGroupBanner = binding.frBanner

        viewGroupBanner.visibility = View.VISIBLE
        // This runs from onResume, so a new banner load starts each time the screen returns.
        AdmobLib.loadAndShowBanner(
            this, "ca-app-pub-0000000000000000/0000000000",
            viewGroupBanner, binding.viewLine
        )
    }

    /**
     * Disabling the arrow and showing vShowInterAds mark an ad as in progress, so repeated back
     * presses return at the top guard. When AdsManager.isShowInterBackToHome is false, navAction
     * runs immediately.
     */
    private fun showInterBack(navAction: () -> Unit) {
        // A back press while the ad loads, with the arrow disabled, starts nothing.
        if (!binding.ivBack.isEnabled) return
        if (AdsManager.isShowInterBackToHome) {
            binding.vShowInterAds.visible()

            binding.ivBack.isEnabled = false

            // Navigation and the shown-time stamp run whether the ad closed or failed, so back
            // completes once the library reports either outcome.
            AdmobLib.loadAndShowInterstitial(
                this, AdsManager.INTER_BACK_TO_HOME, onAdsCloseOrFailed = { isSuccess ->
                    navAction.invoke()
                    AdsManager.recentTimeInterShown = System.currentTimeMillis()
                })
        } else {
            navAction.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        showBannerAd()
    }

    /**
     * Hides the overlay and re-enables the arrow whenever the screen stops, for example under a
     * full-screen ad, so a later back press passes the guard again.
     */
    override fun onStop() {
        binding.vShowInterAds.gone()

        binding.ivBack.isEnabled = true
        super.onStop()
    }

}
