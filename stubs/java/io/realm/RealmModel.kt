// Stand-in for Realm Java's io.realm.RealmModel / RealmObject (Realm 10 is not usable without
// Gradle's bytecode transformer and Android native code). Model classes extend RealmObject and keep
// a no-arg constructor; their non-static fields are what the stand-in stores.
package io.realm

interface RealmModel

abstract class RealmObject : RealmModel
