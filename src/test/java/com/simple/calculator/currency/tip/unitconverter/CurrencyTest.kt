/*
 * Robolectric tests for the currency converter screen backed by `CurrencyServer`, an in-process
 * HTTP server that serves rate tables. The property initializers run in the order they are
 * written: the server starts, its base URL is saved as the currency API, and only then is the
 * activity built, so its fetches reach that server. Results are polled with `result`, because each
 * key press starts a fetch of its own. The tests cover conversion, swapping, currency picks, the
 * server's cross rates, error toasts and the no-internet dialog.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.simple.calculator.currency.tip.unitconverter.activities.converter.CurrencyConverterActivity
import com.simple.calculator.currency.tip.unitconverter.stubs.CurrencyServer
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.SharedPrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class CurrencyTest {
    private val server = CurrencyServer().start()

    init {
        SharedPrefManager.putString(Constants.CURRENCY_API, server.baseUrl)
    }

    /**
     * This must come after the init block: an activity built earlier would read the currency API
     * before the server's URL is stored.
     */
    private val activity = Robolectric.buildActivity(CurrencyConverterActivity::class.java).setup().get()

    @After
    fun tearDown() = server.stop()

    /** The result line once it shows [expected]: each key press starts a fetch of its own. */
    private fun result(expected: String): String {
        AppHost.waitFor { activity.binding.tvResult.text.toString() == expected }
        return activity.binding.tvResult.text.toString()
    }

    @Test
    fun convertsAtTheServedRateAndFollowsSwapAndPicks() {
        // Keys pressed faster than the screen is redrawn each land.
        with(activity.binding.keyboard) { tvNumber1.performClick(); tvNumber0.performClick(); tvNumber0.performClick() }
        Thread.sleep(200)
        // 100 AUD at 0.6578947368421053 USD each is shown as 65.7894736842, cut to ten decimals.
        assertEquals("65.7894736842", result("65.7894736842"))
        assertEquals("100", activity.binding.edtFrom.text.toString())
        assertEquals("1 AUD = 0.6578947368421053 USD", activity.binding.fromPerUnit.text.toString())
        // The per-unit lines show the full double, so the reverse rate keeps its floating-point
        // tail.
        assertEquals("1 USD = 1.5199999999999998 AUD", activity.binding.toPerUnit.text.toString())

        activity.binding.btnSwap.performClick()
        // After the swap, 100 USD converts to 152 AUD.
        assertEquals("152", result("152"))

        AppHost.pickFromPopup(activity.binding.tvTo, R.id.rcv_currency, R.id.tv_currency, "EUR")
        assertEquals("94.8", result("94.8"))

        AppHost.pickFromPopup(activity.binding.tvFrom, R.id.rcv_currency, R.id.tv_currency, "AED")
        assertEquals("25.8134785568", result("25.8134785568"))
        AppHost.pickFromPopup(activity.binding.tvTo, R.id.rcv_currency, R.id.tv_currency, "AED")
        // Picking the From currency as the To currency as well is accepted, and the label shows
        // AED.
        assertEquals("AED", activity.binding.tvTo.text.toString())
    }

    @Test
    fun serverComputesCrossRatesFromOneTable() {
        // `ratesFor` returns a JSON table keyed by the lower-case base code. The base itself rates
        // 1, and every other rate is derived from a single table.
        val aud = server.ratesFor("aud")!!
        assertTrue(aud.startsWith("{\"date\":\"2026-12-01\",\"aud\":{"))
        assertTrue(aud.contains("\"aud\":1,"))
        assertTrue(aud.contains("\"usd\":0.6578947368421053,"))
        assertTrue(server.ratesFor("eur")!!.contains("\"usd\":1.054852320675105,"))
        // An unknown code has no table: `ratesFor` returns null, and an HTTP request for it gets
        // 404.
        assertNull(server.ratesFor("xyz"))
        val connection = java.net.URL(server.baseUrl + "xyz.json").openConnection() as java.net.HttpURLConnection
        assertEquals(404, connection.responseCode)
    }

    @Test
    fun badInputAndFailedFetchToast() {
        activity.binding.edtFrom.setText("1.2.3")
        // Text that does not parse as a number raises a toast instead of starting a fetch.
        assertEquals(activity.getString(R.string.please_enter_a_number), AppHost.lastToast())
        server.stop()
        activity.binding.edtFrom.setText("5")
        // With the server stopped the fetch fails, and the failure arrives later as a toast, so
        // the test waits for it.
        AppHost.waitFor { AppHost.lastToast() == activity.getString(R.string.error_fetching_conversion_rate) }
        assertEquals(activity.getString(R.string.error_fetching_conversion_rate), AppHost.lastToast())
    }

    @Test
    fun noInternetDialogFollowsConnectivity() {
        val application = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // A null active network stands for being offline, and the connectivity broadcast makes the
        // screen show its dialog.
        connectivity.setActiveNetworkInfo(null)
        application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppHost.waitFor { true }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(dialog.isShowing)
        application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppHost.waitFor { true }
        // A second broadcast while still offline closes the first dialog and shows a new one.
        assertFalse(dialog.isShowing)
        val second = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(second.isShowing)
        connectivity.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        AppHost.waitFor { true }
        // Once a connected Wi-Fi network is reported, the next broadcast closes the dialog.
        assertFalse(second.isShowing)
    }
}
