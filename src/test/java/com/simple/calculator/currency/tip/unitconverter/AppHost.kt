/*
 * Helpers that let Robolectric tests start the app and drive its screens. installProviders starts
 * the content providers listed in the manifest. waitFor repeatedly runs the main looper until a
 * condition holds. pickFromPopup and tap click views and then wait for the result.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What a device does at the app's start and Robolectric leaves out. */
object AppHost {
    /** Starts the manifest's content providers (Firebase's and WorkManager's initializers). */
    fun installProviders() {
        val application = RuntimeEnvironment.getApplication()
        // The process is new for every test, so is WorkManager.
        WorkManagerImpl.setDelegate(null)
        // Providers are read from the app's own package info, so every one declared in the
        // manifest is started.
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
            .providers.forEach {
                @Suppress("UNCHECKED_CAST")
                Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
            }
    }

    /**
     * Runs the main looper until the work that the app hands to other threads has come back, or
     * for about [millis] ms; false if the condition never held.
     */
    fun waitFor(millis: Int = 5000, condition: () -> Boolean): Boolean {
        // One try every 10 ms: 5000 gives 500 tries. A value below 10 gives none, so the call
        // returns false without checking.
        repeat(millis / 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Opens the popup list that the anchor shows and taps the row whose text is [text]. */
    fun pickFromPopup(anchor: View, listId: Int, textId: Int, text: String) {
        anchor.performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<RecyclerView>(listId)
        // Measuring with 0 (unspecified) and laying out a 1000×10000 box makes the RecyclerView
        // create its rows; before layout, childCount is 0.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 10000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(textId).text == text }.performClick()
    }

    /** Taps keys one by one, each once the text that the previous one changed has come back. */
    fun tap(field: TextView, vararg keys: View) {
        for (key in keys) {
            val before = field.text.toString()
            key.performClick()
            // Waits up to 500 ms. A key that leaves the text unchanged only costs that time; the
            // result is ignored.
            waitFor(500) { field.text.toString() != before }
        }
    }
}
