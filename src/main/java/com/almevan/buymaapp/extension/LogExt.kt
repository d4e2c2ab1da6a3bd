/*
 * Routes debug output and error reports by build type: logcat messages are written only outside
 * release builds, while exceptions and breadcrumb messages go to Firebase Crashlytics only in
 * release and staging builds.
 */
package com.almevan.buymaapp.extension

import android.util.Log
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.google.firebase.crashlytics.FirebaseCrashlytics

private const val TAG = "LogExt"

fun log(tag: String, msg: String?) {
    if (!AppsUtils.isBuildType("release") && msg != null) {
        Log.d(tag, msg)
    }
}

fun log4Event(tag: String, msg: String?) {
    if (!AppsUtils.isBuildType("release") && msg != null) {
        // When AppsUtils.isSendEvent() is false the tag is wrapped in underscores, e.g. "Cart"
        // becomes "_Cart_".
        Log.d(if (AppsUtils.isSendEvent()) tag else "_${tag}_", msg)
    }
}

fun nonFatalExc(e: Throwable) {
    if (AppsUtils.isBuildTypes("release", "staging")) {
        FirebaseCrashlytics.getInstance().apply {
            // Sets the Crashlytics user id only when both the user status and its kaiin_id are
            // non-null.
            IdentityRepo.getInstance().getUserStatus().value?.kaiin_id?.run {
                setUserId(this)
            }
            e.message?.let {
                this@apply.log(it)
            }

            recordException(e)
        }
    } else {
        log(TAG, e.toString())
    }
}


fun nonFatalLog(m: String) {
    if (AppsUtils.isBuildTypes("release", "staging")) {
        FirebaseCrashlytics.getInstance().log(m)
    }
}

fun nonFatalExcAndLog(e: Throwable, m: String) {
    if (AppsUtils.isBuildTypes("release", "staging")) {
        // The message is logged before the exception is recorded, so it is included with that
        // report.
        nonFatalLog(m)
        nonFatalExc(e)
    }
}

/**
 * let for logging
 * */
fun Any?.debug(tag: String = "DEBUG") {
    log(tag, toString())
}


fun measure(block: () -> Unit) {
    val startTime = System.nanoTime()
    block()
    val endTime = System.nanoTime()
    // Nanoseconds divided by 1e9 give seconds, e.g. 1500000000 prints 1.5.
    log("MEASURE", "⏰ Time(second): ${(endTime - startTime) / 1e9}")
}

/**
 * Needed because this extension has the same JVM signature as the top-level nonFatalExc.
 */
@JvmName("nonFatalExcOf")
fun Throwable.nonFatalExc() = nonFatalExc(this)

@JvmName("nonFatalLogOf")
fun String.nonFatalLog() = nonFatalLog(this)
