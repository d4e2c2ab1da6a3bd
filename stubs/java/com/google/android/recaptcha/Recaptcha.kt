// Stand-in for the reCAPTCHA Enterprise SDK (com.google.android.recaptcha), a sign-in service that
// cannot be reached here: a client for any site key, whose execute hands back a non-empty token
// for the action, which the server stand-in accepts.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        Result.success(RecaptchaClient())
}

class RecaptchaClient internal constructor() {
    suspend fun execute(action: RecaptchaAction): Result<String> =
        Result.success("${action.action}.${UUID.randomUUID()}")
}

class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")
    }
}

enum class RecaptchaErrorCode { NETWORK_ERROR, INTERNAL_ERROR, UNKNOWN_ERROR }

class RecaptchaException(val errorCode: RecaptchaErrorCode, message: String? = null) : Exception(message)
