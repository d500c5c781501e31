package com.simple.calculator.currency.tip.unitconverter

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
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
        repeat(millis / 10) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()
}
