/*
 * Realm record of one user action code, stamped with its creation time and a fixed version value;
 * Realm uses the no-argument constructor.
 */
package com.almevan.buymaapp.data.local.model

import io.realm.RealmObject

open class ReviewAction() : RealmObject() {
    var updateTimemillis: Long = 0
    private var userAction: Int = 0
    private var versionCode: Int = 0

    constructor(actionCode: Int) : this() {
        versionCode = 336
        userAction = actionCode
        updateTimemillis = System.currentTimeMillis()
    }
}
