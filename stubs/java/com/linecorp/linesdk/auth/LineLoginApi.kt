// Stand-in for the LINE SDK's login API (a sign-in service that can't be reached here): the login
// screen answers at once with a stand-in access token for the channel, which the stand-in server
// knows; cancelling returns no token.
package com.linecorp.linesdk.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.Scope

class LineAuthenticationParams private constructor(val scopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun scopes(scopes: List<Scope>) = apply { this.scopes = scopes }
        fun build() = LineAuthenticationParams(scopes)
    }
}

class LineLoginResult(val responseCode: LineApiResponseCode, val lineCredential: LineCredential?)

object LineLoginApi {
    private const val EXTRA_CHANNEL_ID = "line_channel_id"
    private const val EXTRA_TOKEN = "line_access_token"

    @JvmStatic
    fun getLoginIntent(context: Context, channelId: String, params: LineAuthenticationParams): Intent =
        Intent(context, LineLoginActivity::class.java).putExtra(EXTRA_CHANNEL_ID, channelId)

    @JvmStatic
    fun getLoginResultFromIntent(intent: Intent?): LineLoginResult =
        intent?.getStringExtra(EXTRA_TOKEN)
            ?.let { LineLoginResult(LineApiResponseCode.SUCCESS, LineCredential(LineAccessToken(it))) }
            ?: LineLoginResult(LineApiResponseCode.CANCEL, null)

    /** The login screen: answers with the channel's stand-in token. */
    class LineLoginActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val channelId = intent.getStringExtra(EXTRA_CHANNEL_ID)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_TOKEN, "line-token-$channelId"))
            finish()
        }
    }
}
