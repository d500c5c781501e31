/*
 * Settings screen that sends each row tap either to the language screen or to an outside app: an
 * e-mail draft for feedback, the privacy policy page in a browser, or a share sheet. The three
 * init hooks override BaseActivity, and only initActionView does any work here. Each resume
 * re-runs the native ad step, which a remote config flag can switch off.
 */
package com.simple.calculator.currency.tip.unitconverter.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.simple.calculator.currency.tip.unitconverter.R
import com.simple.calculator.currency.tip.unitconverter.bases.BaseActivity
import com.simple.calculator.currency.tip.unitconverter.databinding.ActivitySettingBinding
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import com.simple.calculator.currency.tip.unitconverter.utils.visible
import com.snake.squad.adslib.AdmobLib
import com.snake.squad.adslib.utils.GoogleENative

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {
    override fun initData() {
    }

    override fun initView() {
    }

    /**
     * Back only finishes this screen and shows no interstitial, unlike the converter screen.
     */
    override fun initActionView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.language.setOnClickListener {
            val intent = Intent(this, LanguageActivity::class.java)
            startActivity(intent)
        }
        binding.feedback.setOnClickListener { feedbackApp() }
        binding.policy.setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://privacy.example/privacy-policy.html?app=Calculator:%20Unit%20Converter&store=Sample%20Store")
                )
            )
        }
        binding.shareApp.setOnClickListener {
            shareApp()
        }

    }


    /**
     * ACTION_SENDTO with a bare mailto: URI matches only e-mail apps. The recipient comes from
     * R.string.email_rating and the subject is "Feedback " plus the app name. When no app matches,
     * the catch shows a short toast instead.
     */
    private fun feedbackApp() {
        try {
            val email = Intent(Intent.ACTION_SENDTO)
            email.data = Uri.parse("mailto:")
            email.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.email_rating)))
            email.putExtra(Intent.EXTRA_SUBJECT, "Feedback ${getString(R.string.app_name)}")
            email.putExtra(Intent.EXTRA_TEXT, "")
            // The chooser itself always resolves, so the e-mail intent is checked first.
            if (email.resolveActivity(packageManager) == null) throw ActivityNotFoundException()
            startActivity(Intent.createChooser(email, "Send Feedback"))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                this,
                getString(R.string.no_email_client_installed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The body is the store details link built from this app's own packageName. Any exception is
     * only printed, so a failure leaves the user here with no message.
     */
    private fun shareApp() {
        try {
            val myIntent = Intent(Intent.ACTION_SEND)
            myIntent.type = "text/plain"
            val subjectData = getString(R.string.app_name)
            val shareBody =
                "https://play.google.com/store/apps/details?id=$packageName"
            myIntent.putExtra(Intent.EXTRA_SUBJECT, subjectData)
            myIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(myIntent, "choose one"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This runs on every resume, including a return from the language screen or a chooser, so the
     * ad slot is refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        showNativeAds()
    }


    private fun showNativeAds() {
        // Only exactly 1 enables the slot. Any other value returns before the frame is made
        // visible.
        if (RemoteConfig.remoteNativeSetting != 1L) return

        val nativeShow = binding.frNative

        nativeShow.visible()

        // A non-null value means an ad is already held by NATIVE_SETTING and is shown at once.
        // Otherwise the library loads one first. Both paths use the same small layout.
        if (AdsManager.NATIVE_SETTING.nativeAd.value != null) {
            AdmobLib.showNative(
                this,
                AdsManager.NATIVE_SETTING,
                nativeShow,
                GoogleENative.UNIFIED_SMALL, layoutCustomNativeAd = R.layout.native_ads_custom_small_bottom)
        } else {
            AdmobLib.loadAndShowNative(
                this,
                AdsManager.NATIVE_SETTING,
                nativeShow,
                GoogleENative.UNIFIED_SMALL, layoutCustomNativeAd = R.layout.native_ads_custom_small_bottom)
        }
    }


}
