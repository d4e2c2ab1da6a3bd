// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore: collections are
// read over HTTPS from the server stand-in (GET https://firestore.googleapis.com/v1/stub/<path>,
// a JSON array of {"id", "data"} documents; timestamps as epoch milliseconds), and queries are
// applied here. No offline cache: every snapshot comes from the server.
package com.google.firebase.firestore

import com.google.firebase.Firebase
import okhttp3.OkHttpClient

class FirebaseFirestore private constructor() {
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    internal val httpClient = OkHttpClient()

    internal val baseUrl = "https://firestore.googleapis.com/v1/stub/"

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

fun firestoreSettings(init: FirebaseFirestoreSettings.Builder.() -> Unit): FirebaseFirestoreSettings =
    FirebaseFirestoreSettings.Builder().apply(init).build()
