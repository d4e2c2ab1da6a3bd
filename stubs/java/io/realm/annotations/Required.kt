// Stand-in for Realm Java's io.realm.annotations.Required (a field that must not be null). Only a
// marker here: the stand-in stores what it is given.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Required
