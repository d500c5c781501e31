/*
 * Checks AdsManager's rules against values set in RemoteConfig: a slot shows an interstitial every
 * Nth event once the cooldown since the last one has passed, a slot below 1 never shows, and the
 * rating prompt shows once until reset. Each test starts from AdsManager's reset state.
 */
package com.simple.calculator.currency.tip.unitconverter

import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.RemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    @Before
    fun setUp() = AdsManager.reset()

    @Test
    fun everyNthEventShowsOnceTheCooldownHasPassed() {
        RemoteConfig.remoteInterHome = 2
        RemoteConfig.remoteTimeShowInter = 30000
        // With every second event and a 30 s cooldown, four calls give false, true, false, true.
        assertEquals(listOf(false, true, false, true), List(4) { AdsManager.isShowInterHome })
        AdsManager.recentTimeInterShown = System.currentTimeMillis()
        // A fresh shown time blocks calls 5 and 6, even though call 6 is a second event.
        assertEquals(listOf(false, false), List(2) { AdsManager.isShowInterHome })
        AdsManager.recentTimeInterShown = System.currentTimeMillis() - 30000
        // Once 30 s have passed, the count resumes, and call 8 shows.
        assertEquals(listOf(false, true), List(2) { AdsManager.isShowInterHome })
    }

    @Test
    fun slotBelowOneNeverShows() {
        RemoteConfig.remoteInterBackToHome = 0
        assertEquals(listOf(false, false), List(2) { AdsManager.isShowInterBackToHome })
        RemoteConfig.remoteInterBackToHome = 1
        assertEquals(true, AdsManager.isShowInterBackToHome)
    }

    @Test
    fun ratingShowsOncePerRun() {
        assertEquals(listOf(true, false), List(2) { AdsManager.isShowRating() })
        AdsManager.reset()
        assertEquals(true, AdsManager.isShowRating())
    }
}
