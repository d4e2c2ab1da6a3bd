// Stand-in for Cloud Firestore's query results (see FirebaseFirestore.kt).
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    private val documents: List<QueryDocumentSnapshot>,
    val metadata: SnapshotMetadata,
) : Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()

    fun size() = documents.size
}

class SnapshotMetadata internal constructor(val isFromCache: Boolean)

class QueryDocumentSnapshot internal constructor(internal val data: Map<String, Any?>) {
    /** A new [valueType] (by its no-arg constructor) with its fields set from the document's data. */
    fun <T> toObject(valueType: Class<T>): T = DocumentMapper.toObject(data, valueType)
}
