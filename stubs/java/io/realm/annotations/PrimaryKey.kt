// Stand-in for Realm Java's io.realm.annotations.PrimaryKey: insertOrUpdate replaces the stored
// object whose field with this annotation holds the same value.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
