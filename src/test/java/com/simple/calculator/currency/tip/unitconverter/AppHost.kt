package com.simple.calculator.currency.tip.unitconverter

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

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
}
