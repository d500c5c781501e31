/*
 * Robolectric tests for the settings and home flows: choosing a language and restarting home in
 * it, sending feedback by email, showing the rating dialog only once, and the push-message
 * service. Screens are chained by reading the intent each one started and building the next
 * activity from it, or by delivering an activity result by hand. The package manager shadow
 * provides a mail app only when a test registers one. WorkManager and the log shadow are inspected
 * for the push service's effects.
 */
package com.simple.calculator.currency.tip.unitconverter

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.firebase.messaging.RemoteMessage
import com.simple.calculator.currency.tip.unitconverter.activities.LanguageActivity
import com.simple.calculator.currency.tip.unitconverter.activities.MainActivity
import com.simple.calculator.currency.tip.unitconverter.activities.SettingActivity
import com.simple.calculator.currency.tip.unitconverter.adapters.LanguageAdapter
import com.simple.calculator.currency.tip.unitconverter.service.MyFirebaseMessagingService
import com.simple.calculator.currency.tip.unitconverter.utils.AdsManager
import com.simple.calculator.currency.tip.unitconverter.utils.Common
import com.simple.calculator.currency.tip.unitconverter.utils.convertDpToPixel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @Test
    fun languageFromSettingsRestartsHomeInThatLocale() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.language.performClick()
        val intent = shadowOf(settings).nextStartedActivity
        val language = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        val list = language.binding.rcvLanguage
        list.measure(0, 0)
        list.layout(0, 0, 1000, 5000)
        val adapter = list.adapter as LanguageAdapter
        assertEquals(Common.getSelectedLanguage(), adapter.getSelectedLanguage())
        // Row 0 is drawn with a 2dp stroke.
        assertEquals(2f.convertDpToPixel(language), (list.findViewHolderForAdapterPosition(0) as LanguageAdapter.ViewHolder).binding.layoutRoot.strokeWidth)

        // Row 3 is expected to be French, and the checks below read its key as "fr".
        list.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        language.binding.ivDone.performClick()
        val home = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // The home screen restarts with `FLAG_ACTIVITY_CLEAR_TASK`, so no screen in the old
        // language stays behind it.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("fr", Common.getSelectedLanguage().key)
        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // A newly built home screen reads the saved language and uses it as its locale.
        assertEquals("fr", main.resources.configuration.locales[0].language)
    }

    @Test
    fun feedbackNeedsAnEmailApp() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.feedback.performClick()
        // With no app that handles mailto, feedback shows a toast instead of starting anything.
        assertEquals(settings.getString(R.string.no_email_client_installed), AppHost.lastToast())

        val packageManager = shadowOf(settings.packageManager)
        val mail = ComponentName("example.mail", "example.mail.Compose")
        packageManager.addActivityIfNotPresent(mail)
        // Registering a component for `ACTION_SENDTO` with the mailto scheme makes the email
        // intent resolvable.
        packageManager.addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        settings.binding.feedback.performClick()
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps the email intent, and that intent is addressed to the `email_rating`
        // string.
        assertEquals(settings.getString(R.string.email_rating), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun ratingShowsOnceOnReturningHome() {
        // Resets the manager's state so this test starts before any rating has been shown.
        AdsManager.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.calculator.performClick()
        val calculator = shadowOf(main).nextStartedActivityForResult
        // Coming back home from the calculator, even cancelled, shows the rating dialog.
        shadowOf(main).receiveResult(calculator.intent, Activity.RESULT_CANCELED, null)
        val rating = ShadowDialog.getLatestDialog()
        assertTrue(rating is AlertDialog && rating.isShowing)

        main.binding.ivSetting.performClick()
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        // A second return, from settings, shows no new dialog: the latest one is still the first.
        assertSame(rating, ShadowDialog.getLatestDialog())
    }

    @Test
    fun pushMessagesScheduleTheWorkerAndLogTheToken() {
        AppHost.installProviders()
        ShadowLog.clear()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        // A data message schedules one `MyWorker`, found through its class-name tag, that is not
        // cancelled.
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm").addData("kind", "update").build())
        val jobs = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosByTag(MyFirebaseMessagingService.MyWorker::class.java.name).get()
        assertEquals(1, jobs.size)
        assertNotSame(WorkInfo.State.CANCELLED, jobs[0].state)

        service.onNewToken("token-1")
        // A new token is written to the debug log under "MyFirebaseMsgService".
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").any { it.type == Log.DEBUG && it.msg == "Refreshed token: token-1" })
    }
}
