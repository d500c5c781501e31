/*
 * Keeps a set of Firebase Remote Config values as Long settings, each mirrored into
 * SharedPrefManager under the same string key as the remote parameter. initRemoteConfig fetches
 * and activates the remote values and tells an InitListener whether that happened before a
 * timeout. Callers then choose between getAllConfigsToLocal, which copies every activated value
 * into local storage, and getDefaultConfigs, which writes fixed fallbacks. The properties only
 * read and write SharedPrefManager, so until one of those two methods runs they return whatever
 * was last stored, not the live remote value.
 */
package com.simple.calculator.currency.tip.unitconverter.utils

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.simple.calculator.currency.tip.unitconverter.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Being an object, it holds one pair of init flags for the whole process, so a second
 * initRemoteConfig call resets flags that callbacks from an earlier call still read.
 */
object RemoteConfig {

    /**
     * Each key names both the Firebase parameter read in getAllConfigsToLocal and the
     * SharedPrefManager entry its property uses, so renaming one changes both.
     */
    const val REMOTE_SPLASH: String = "remote_splash_ads"
    const val REMOTE_NATIVE_LANGUAGE: String = "remote_native_language"
    const val REMOTE_INTER_LANGUAGE: String = "remote_inter_language"
    const val REMOTE_NATIVE_INTRO: String = "remote_native_intro_111"
    const val REMOTE_INTER_INTRO: String = "remote_inter_intro_111"
    const val REMOTE_BANNER_HOME: String = "remote_banner_home"
    const val REMOTE_INTER_HOME: String = "remote_inter_home"
    const val REMOTE_INTER_BACK_TO_HOME: String = "remote_inter_back_to_home"
    const val REMOTE_INTER_HISTORY: String = "remote_inter_history"
    const val REMOTE_BANNER_HISTORY: String = "remote_banner_history"
    const val REMOTE_TIME_SHOW_INTER: String = "remote_time_show_inter"
    const val REMOTE_BANNER_UNIT_CONVERTER: String = "remote_banner_unit_converter"
    const val REMOTE_BANNER_DISCOUNT_CALCULATOR: String = "remote_banner_discount_calculator"
    const val REMOTE_BANNER_TIP_CONVERTER: String = "remote_banner_tip_converter"
    const val REMOTE_BANNER_LOAN_CALCULATOR: String = "remote_banner_loan_calculator"
    const val REMOTE_NATIVE_CURRENCY: String = "remote_native_currency"
    const val REMOTE_NATIVE_DATE_CALCULATOR: String = "remote_native_date_calculator"
    const val REMOTE_NATIVE_SETTING: String = "remote_native_setting"
    const val REMOTE_ON_RESUME: String = "remote_on_resume"

    const val REMOTE_ENABLE_SHOW_TEST_ADS: String = "remote_enable_show_test_ads"

    /**
     * Each getter passes its default straight to SharedPrefManager.getLong. These defaults equal
     * the numbers getDefaultConfigs writes, so a change to one belongs in both places.
     */
    var remoteSplashAds: Long
        get() = SharedPrefManager.getLong(REMOTE_SPLASH, 2)
        set(value) {
            SharedPrefManager.putLong(REMOTE_SPLASH, value)
        }

    var remoteNativeLanguage: Long
        get() = SharedPrefManager.getLong(REMOTE_NATIVE_LANGUAGE, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_NATIVE_LANGUAGE, value)
        }

    var remoteInterLanguage: Long
        get() = SharedPrefManager.getLong(REMOTE_INTER_LANGUAGE, 0)
        set(value) {
            SharedPrefManager.putLong(REMOTE_INTER_LANGUAGE, value)
        }

    var remoteNativeIntro: Long
        get() = SharedPrefManager.getLong(REMOTE_NATIVE_INTRO,1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_NATIVE_INTRO, value)
        }

    var remoteInterIntro: Long
        get() = SharedPrefManager.getLong(REMOTE_INTER_INTRO, 0)
        set(value) {
            SharedPrefManager.putLong(REMOTE_INTER_INTRO, value)
        }

    var remoteInterHome: Long
        get() = SharedPrefManager.getLong(REMOTE_INTER_HOME, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_INTER_HOME, value)
        }

    var remoteInterBackToHome: Long
        get() = SharedPrefManager.getLong(REMOTE_INTER_BACK_TO_HOME, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_INTER_BACK_TO_HOME, value)
        }

    var remoteBannerHome: Long
        get() = SharedPrefManager.getLong(REMOTE_BANNER_HOME, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_BANNER_HOME, value)
        }

    var remoteInterHistory: Long
        get() = SharedPrefManager.getLong(REMOTE_INTER_HISTORY, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_INTER_HISTORY, value)
        }


    /**
     * The only property whose default is not 0, 1 or 2; it is stored and copied like every other
     * Long here.
     */
    var remoteTimeShowInter: Long
        get() = SharedPrefManager.getLong(REMOTE_TIME_SHOW_INTER, 20000)
        set(value) {
            SharedPrefManager.putLong(REMOTE_TIME_SHOW_INTER, value)
        }

    var remoteBannerHistory: Long
        get() = SharedPrefManager.getLong(REMOTE_BANNER_HISTORY, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_BANNER_HISTORY, value)
        }

    var remoteBannerUnitConverter: Long
        get() = SharedPrefManager.getLong(REMOTE_BANNER_UNIT_CONVERTER, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_BANNER_UNIT_CONVERTER, value)
        }

    var remoteBannerDiscountCalculator: Long
        get() = SharedPrefManager.getLong(REMOTE_BANNER_DISCOUNT_CALCULATOR, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_BANNER_DISCOUNT_CALCULATOR, value)
        }

    var remoteBannerTipConverter: Long
        get() = SharedPrefManager.getLong(REMOTE_BANNER_TIP_CONVERTER, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_BANNER_TIP_CONVERTER, value)
        }

    var remoteBannerLoanCalculator: Long
        get() = SharedPrefManager.getLong(REMOTE_BANNER_LOAN_CALCULATOR, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_BANNER_LOAN_CALCULATOR, value)
        }

    var remoteNativeCurrency: Long
        get() = SharedPrefManager.getLong(REMOTE_NATIVE_CURRENCY, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_NATIVE_CURRENCY, value)
        }

    var remoteNativeDateCalculator: Long
        get() = SharedPrefManager.getLong(REMOTE_NATIVE_DATE_CALCULATOR, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_NATIVE_DATE_CALCULATOR, value)
        }

    var remoteNativeSetting: Long
        get() = SharedPrefManager.getLong(REMOTE_NATIVE_SETTING, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_NATIVE_SETTING, value)
        }

    var remoteEnableShowTestAds: Long
        get() = SharedPrefManager.getLong(REMOTE_ENABLE_SHOW_TEST_ADS, 0)
        set(value) {
            SharedPrefManager.putLong(REMOTE_ENABLE_SHOW_TEST_ADS, value)
        }

    var remoteOnResume: Long
        get() = SharedPrefManager.getLong(REMOTE_ON_RESUME, 1)
        set(value) {
            SharedPrefManager.putLong(REMOTE_ON_RESUME, value)
        }

    /**
     * Both flags live on the object; each call to initRemoteConfig starts them afresh.
     */
    private var isInit = false

    private var isTimedOut = false

    /**
     * Receives the outcome of initRemoteConfig. onComplete follows an activation, and onFailure
     * follows either a realtime update error or the timeout.
     */
    interface InitListener {
        fun onComplete()

        fun onFailure()
    }

    /**
     * timeOut is in milliseconds, since it goes to delay. The activity only supplies the lifecycle
     * scope for the timeout, so if it is destroyed first that coroutine is cancelled and the
     * timeout path never reports.
     */
    fun initRemoteConfig(
        activity: AppCompatActivity,
        timeOut: Long = 8000,
        initListener: InitListener
    ) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Without this reset, a timeout from an earlier call would leave isTimedOut true and
        // silence every callback of this one.
        isInit = false
        isTimedOut = false

        // A minimum fetch interval of 0 makes each fetchAndActivate go to the server instead of
        // reusing a cached fetch.
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()

        remoteConfig.setConfigSettingsAsync(configSettings)
        // These in-app defaults are what getLong returns for keys that no activated remote value
        // covers.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

        // Realtime updates are a second path to success. After a pushed update, activate runs and
        // onComplete is sent without the 2000 ms delay used below.
        remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                remoteConfig.activate()
                    .addOnCompleteListener {
                        // Set on either activation outcome, since addOnCompleteListener runs for
                        // success and failure alike. Once isTimedOut is true, late updates stay
                        // silent.
                        isInit = true
                        if (!isTimedOut) {
                            initListener.onComplete()
                        }
                    }
            }

            // Clearing isInit means the timeout check will also report failure unless a fetch or a
            // later update sets isInit again first.
            override fun onError(error: FirebaseRemoteConfigException) {
                isInit = false
                if (!isTimedOut) {
                    initListener.onFailure()
                }
            }
        })

        // Only success is handled here. A failed fetch leaves isInit false and leaves the
        // reporting to the timeout or the update listener.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                isInit = true
                // isTimedOut is checked when the 2000 ms wait ends, not when the fetch finished.
                // For example, with the 8000 ms timeout, a fetch done at 7000 ms sets isInit, so
                // the timeout at 8000 ms stays silent and onComplete arrives at 9000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isTimedOut) {
                        initListener.onComplete()
                    }
                }, 2000)
            }
        }

        // Report failure if no config has been activated within the timeout
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // Example: the fetch is still pending at 8000 ms, so isTimedOut becomes true and
            // onFailure is sent. If the fetch then succeeds at 9000 ms, isInit turns true, but the
            // delayed check at 11000 ms sees isTimedOut and sends nothing.
            delay(timeOut)
            if (!isInit) {
                isTimedOut = true
                initListener.onFailure()
            }
        }
    }

    /**
     * Reads the activated value on every call rather than the stored copy. Under Firebase rules, a
     * key with neither an activated value nor an in-app default yields 0.
     */
    fun getRemoteLongValue(key: String): Long {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        return remoteConfig.getLong(key)
    }

    /**
     * Overwrites all 20 stored values with the current Firebase values. A key missing both
     * remotely and from the defaults XML is stored as 0, not as its property default.
     */
    fun getAllConfigsToLocal() {
        remoteSplashAds = getRemoteLongValue(REMOTE_SPLASH)
        remoteNativeLanguage = getRemoteLongValue(REMOTE_NATIVE_LANGUAGE)
        // The logged value is read back through the getter, so it shows what SharedPrefManager
        // returns after the write.
        Log.e("remoteNativeLanguage", "getAllConfigsToLocal: " + remoteNativeLanguage)
        remoteInterLanguage = getRemoteLongValue(REMOTE_INTER_LANGUAGE)
        remoteNativeIntro = getRemoteLongValue(REMOTE_NATIVE_INTRO)
        remoteInterIntro = getRemoteLongValue(REMOTE_INTER_INTRO)
        remoteInterHome = getRemoteLongValue(REMOTE_INTER_HOME)
        remoteInterBackToHome = getRemoteLongValue(REMOTE_INTER_BACK_TO_HOME)
        remoteBannerHome = getRemoteLongValue(REMOTE_BANNER_HOME)
        remoteInterHistory = getRemoteLongValue(REMOTE_INTER_HISTORY)
        remoteBannerHistory = getRemoteLongValue(REMOTE_BANNER_HISTORY)
        remoteTimeShowInter = getRemoteLongValue(REMOTE_TIME_SHOW_INTER)
        remoteBannerUnitConverter = getRemoteLongValue(REMOTE_BANNER_UNIT_CONVERTER)
        remoteBannerDiscountCalculator = getRemoteLongValue(REMOTE_BANNER_DISCOUNT_CALCULATOR)
        remoteBannerTipConverter = getRemoteLongValue(REMOTE_BANNER_TIP_CONVERTER)
        remoteBannerLoanCalculator = getRemoteLongValue(REMOTE_BANNER_LOAN_CALCULATOR)
        remoteNativeCurrency = getRemoteLongValue(REMOTE_NATIVE_CURRENCY)
        remoteNativeDateCalculator = getRemoteLongValue(REMOTE_NATIVE_DATE_CALCULATOR)
        remoteNativeSetting = getRemoteLongValue(REMOTE_NATIVE_SETTING)
        remoteOnResume = getRemoteLongValue(REMOTE_ON_RESUME)

        remoteEnableShowTestAds = getRemoteLongValue(REMOTE_ENABLE_SHOW_TEST_ADS)
    }

    /**
     * Writes the same numbers the getters fall back to. Afterwards every property reads as if
     * nothing had been stored, but the values are now persisted and remain until
     * getAllConfigsToLocal overwrites them.
     */
    fun getDefaultConfigs() {

        remoteSplashAds = 2
        remoteNativeLanguage = 1
        remoteInterLanguage = 0
        remoteNativeIntro = 1
        remoteInterIntro = 0
        remoteBannerHome = 1
        remoteInterHome = 1
        remoteInterBackToHome = 1
        remoteInterHistory = 1
        remoteBannerHistory = 1
        remoteBannerUnitConverter = 1
        remoteBannerDiscountCalculator = 1
        remoteBannerTipConverter = 1
        remoteBannerLoanCalculator = 1
        remoteNativeCurrency = 1
        remoteNativeDateCalculator = 1
        remoteNativeSetting = 1
        remoteOnResume = 1
        remoteTimeShowInter = 20000
        remoteEnableShowTestAds = 0
    }
}
