// Stand-in for Cloud Firestore's com.google.firebase.firestore.ServerTimestamp: marks a Date
// field the server fills in on write. The read-only stand-in only reads such fields.
package com.google.firebase.firestore

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ServerTimestamp
