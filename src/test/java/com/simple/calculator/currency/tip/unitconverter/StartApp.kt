/*
 * Runs the app's launch path under Robolectric and prints, in order, each screen that comes to the
 * front along with its visible texts. It starts the local currency server and stores its URL, and
 * it can save a language named by the `language` system property before launching. The loop
 * launches each started intent through `launch`, prints what `visibleTexts` finds, and advances
 * the main looper by 500 ms each turn. It stops after 20 turns in a row with nothing new started.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.simple.calculator.currency.tip.unitconverter.stubs.CurrencyServer
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.Constants
import com.simple.calculator.currency.tip.unitconverter.utils.SharedPrefManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as a launcher does and prints each screen that comes to the front with its
 * visible texts, until one waits for the user. Not a test: the README's start command runs it
 * (-Dlanguage=fr saves a language first, as a later run has).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        AppHost.installProviders()
        // The currency screen fetches its rates from the stand-in server on loopback.
        val server = CurrencyServer().start()
        SharedPrefManager.putString(Constants.CURRENCY_API, server.baseUrl)
        // An unknown language key matches nothing, so no language is saved.
        System.getProperty("language")?.let { key ->
            Common.getLanguageList().firstOrNull { it.key == key }?.let { Common.setSelectedLanguage(it) }
        }
        // If the package manager has no launch intent, the code builds an equivalent MAIN/LAUNCHER
        // intent for the package.
        var intent: Intent? = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.packageName)
        var idle = 0
        // The counter restarts at each new screen, so the loop ends only after 20 quiet turns of
        // 500 ms, which is 10 seconds of looper time with no new start.
        while (idle < 20) {
            val next = intent
            if (next != null) {
                val activity = launch(next)
                println("== ${activity.javaClass.simpleName}")
                println(visibleTexts(activity.window.decorView).joinToString("\n") { "  $it" })
                idle = 0
            } else {
                idle++
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Takes the next intent the app started, or null when it started none.
            intent = shadowOf(application).nextStartedActivity
        }
        println("(waiting for the user)")
        server.stop()
    }

    private fun launch(intent: Intent): Activity {
        // An implicit intent is resolved to the first matching activity, and that component is
        // then set on the intent so the activity class can be loaded by name.
        val component = intent.component ?: RuntimeEnvironment.getApplication().packageManager
            .queryIntentActivities(intent, 0).first().activityInfo.let { android.content.ComponentName(it.packageName, it.name) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
    }

    /**
     * Walks the view tree depth first and skips any subtree that is not shown. Non-blank texts are
     * kept, and images contribute their content description in brackets. `ViewGroup` is checked
     * before `TextView`, so a container is always searched through its children.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ImageView -> listOfNotNull(view.contentDescription?.let { "[$it]" })
        else -> emptyList()
    }
}
