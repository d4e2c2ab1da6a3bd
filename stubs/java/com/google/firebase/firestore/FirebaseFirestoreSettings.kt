// Stand-in for Cloud Firestore's settings classes (see FirebaseFirestore.kt). The stand-in keeps
// the settings it is given; it has no local cache to configure.
package com.google.firebase.firestore

class FirebaseFirestoreSettings private constructor(val localCacheSettings: LocalCacheSettings?) {
    class Builder {
        var localCacheSettings: LocalCacheSettings? = null

        fun build() = FirebaseFirestoreSettings(localCacheSettings)
    }
}

interface LocalCacheSettings

class PersistentCacheSettings private constructor() : LocalCacheSettings {
    class Builder {
        fun build() = PersistentCacheSettings()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
