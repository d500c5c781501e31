// Stand-in for the ad library's rating prompt (com.snake.squad.adslib is not served): a plain
// dialog that asks for a rating and closes.
package com.snake.squad.adslib.rates

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

object RatingDialog {
    fun showRateAppDialogAuto(activity: Activity, fragmentManager: FragmentManager, delay: Int, email: String) {
        AlertDialog.Builder(activity)
            .setTitle("Rate this app")
            .setMessage("Do you enjoy the app? Tell us at $email")
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
