package com.almevan.buymaapp.data.local

import com.almevan.buymaapp.ctx
import com.almevan.buymaapp.data.local.model.ReviewAction
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * The app's Realm: its configuration (search history and review actions) and the review actions'
 * reads and writes.
 */
object RealmUtils {

    val defaultConf: RealmConfiguration by lazy {
        Realm.init(ctx)
        RealmConfiguration.Builder()
            .name("almevan.realm")
            .deleteRealmIfMigrationNeeded()
            .allowWritesOnUiThread(true)
            .allowQueriesOnUiThread(true)
            .build()
    }

    /** Stores a click on the review dialog's button [action], stamped with the current time. */
    fun insertReviewAction(action: Int) {
        Realm.getInstance(defaultConf).use { realm ->
            realm.executeTransaction { it.insert(ReviewAction(action)) }
        }
    }

    /** How many times the review dialog's button [action] was clicked. */
    fun getActionCount(action: Int): Long =
        Realm.getInstance(defaultConf).use { realm ->
            realm.where(ReviewAction::class.java)
                .equalTo("userAction", action)
                .count()
        }
}
