// Stand-in for firebase-config's FirebaseRemoteConfig (firebase-config is not served). There is no
// config server: the defaults parsed from the XML resource become the active values when a fetch
// or an activation runs, and no update ever arrives.
package com.google.firebase.remoteconfig

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val context: Context) {
    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    /**
     * The settings are ignored, so the minimum fetch interval has no effect, unlike
     * firebase-config, which uses it to limit how often fetches reach the server.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Reads a defaults file of <entry><key>…</key><value>…</value></entry> elements. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = context.resources.getXml(resourceId)
        var key: String? = null
        var tag: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
        return Tasks.forResult(null)
    }

    /** No server pushes updates, so the listener is never called. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {}

    fun fetchAndActivate(): Task<Boolean> = activate()

    fun activate(): Task<Boolean> {
        active.clear()
        active.putAll(defaults)
        // This is always true here, while firebase-config gives false when the fetched values were
        // already activated.
        return Tasks.forResult(true)
    }

    fun getLong(key: String): Long = (active[key] ?: defaults[key])?.toLongOrNull() ?: 0L

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext).also { instance = it }
    }
}
