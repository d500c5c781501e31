// Stand-in for firebase-config's exception type (firebase-config is not served).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigException(message: String) : Exception(message)
