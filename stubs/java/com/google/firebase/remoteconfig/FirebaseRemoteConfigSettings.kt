// Stand-in for firebase-config's settings (firebase-config is not served): it only holds the
// minimum fetch interval that the app sets.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        /**
         * Starts at 0, while firebase-config's builder starts at 12 hours.
         */
        private var interval = 0L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
