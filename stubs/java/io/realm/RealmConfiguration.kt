// Stand-in for Realm Java's io.realm.RealmConfiguration: names the file (in the app's files dir,
// given to Realm.init) where the stand-in Realm keeps its objects.
package io.realm

import java.io.File

class RealmConfiguration private constructor(val path: String) {
    class Builder {
        private val dir: File = Realm.filesDir
            ?: throw IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration")
        private var name = "default.realm"

        fun name(filename: String) = apply { name = filename }

        // Objects are kept field by field, so a changed model needs no migration: missing fields
        // keep the class's defaults and unknown ones are dropped.
        fun deleteRealmIfMigrationNeeded() = this

        fun allowWritesOnUiThread(allow: Boolean) = this

        fun allowQueriesOnUiThread(allow: Boolean) = this

        fun build() = RealmConfiguration(File(dir, "$name.json").path)
    }
}
