/*
 * Checks the start-up flow under Robolectric: each test builds an activity, runs the main looper
 * and reads the next started intent from the activity's shadow. Each nextStartedActivity call
 * removes one intent from the queue, so a second call that gives null shows the screen launched
 * exactly once. The splash tests share leaveSplash, which also requires the splash to be
 * finishing. AppHost.installProviders runs before each test.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.os.Looper
import com.simple.calculator.currency.tip.unitconverter.activities.IntroActivity
import com.simple.calculator.currency.tip.unitconverter.activities.LanguageActivity
import com.simple.calculator.currency.tip.unitconverter.activities.MainActivity
import com.simple.calculator.currency.tip.unitconverter.activities.SplashActivity
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = AppHost.installProviders()

    private fun leaveSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor advances the paused main looper's clock and runs every message that falls due
        // within ten seconds, so anything the splash posts with a delay gets to run; without it
        // isFinishing would stay false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(splash.isFinishing)
        return splash
    }

    @Test
    fun firstRunOpensTheLanguageScreenOnce() {
        val splash = leaveSplash()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LanguageActivity::class.java.name, next.component?.className)
        // The default given to getBooleanExtra is true, so this passes only when the extra is
        // present and set to false.
        assertFalse(next.getBooleanExtra(Constants.LANGUAGE_EXTRA, true))
        // The fetch's completion and the timeout may both report, but the splash leaves once.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun savedLanguageGoesHomeWithTheRemoteValues() {
        Common.setSelectedLanguage(Common.getLanguageList()[3])
        // Set to 7 so that reading 1 after the splash shows the value was overwritten during
        // start-up rather than left as set here.
        RemoteConfig.remoteInterHome = 7
        val splash = leaveSplash()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertNull(shadowOf(splash).nextStartedActivity)
        // The defaults of res/xml/remote_config_default.xml reached the preferences.
        assertEquals(1L, RemoteConfig.remoteInterHome)
    }

    @Test
    fun introPagesStepForwardAndBack() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        with(intro.binding) {
            btnNext.performClick()
            btnNext.performClick()
            AppHost.waitFor { true }
            assertEquals(2, vpIntro.currentItem)
            assertEquals(intro.getString(R.string.start), btnNext.text.toString())
            // Back steps the pager to the previous page instead of leaving the intro, and the
            // label returns to Next.
            intro.onBackPressedDispatcher.onBackPressed()
            AppHost.waitFor { true }
            assertEquals(1, vpIntro.currentItem)
            assertEquals(intro.getString(R.string.next), btnNext.text.toString())
            // From page 1 the first click reaches the last page, and the second, now on Start,
            // opens MainActivity and finishes the intro.
            btnNext.performClick()
            btnNext.performClick()
        }
        assertEquals(MainActivity::class.java.name, shadowOf(intro).nextStartedActivity.component?.className)
        assertTrue(intro.isFinishing)
    }
}
