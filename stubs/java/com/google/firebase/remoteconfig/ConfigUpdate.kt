// Stand-in for firebase-config's ConfigUpdate (firebase-config is not served).
package com.google.firebase.remoteconfig

class ConfigUpdate(val updatedKeys: Set<String>)
