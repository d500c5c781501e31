/*
 * Checks Play for an update and starts a flexible update flow only when an update is available and
 * that type is allowed. The install listener is registered right before the flow starts, so
 * download progress reaches it. When the download finishes, the listener calls onDownloaded and
 * then completeUpdate, which installs the update. A failed check or a failed install calls
 * onFailed.
 */
package com.simple.calculator.currency.tip.unitconverter.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts a flexible Play update when one is available: onDownloaded runs once it has downloaded,
 * then the update is completed; onFailed runs when the check or the update fails.
 */
class InAppUpdateHelper(
    private val activity: Activity,
    private val onDownloaded: () -> Unit,
    private val onFailed: () -> Unit
) {
    // Created on first use: the helper is built before the activity has a context.
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    /**
     * Other install states, such as downloading or pending, are ignored.
     */
    private val listener = InstallStateUpdatedListener { state ->
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                onDownloaded()
                appUpdateManager.completeUpdate()
            }

            InstallStatus.FAILED -> onFailed()
        }
    }

    fun checkForAppUpdates() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                ) {
                    appUpdateManager.registerListener(listener)
                    // The flow's result returns to the activity with request code 0.
                    appUpdateManager.startUpdateFlowForResult(
                        info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 0
                    )
                }
            }
            .addOnFailureListener { onFailed() }
    }
}
