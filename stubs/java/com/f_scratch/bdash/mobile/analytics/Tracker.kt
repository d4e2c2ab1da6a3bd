// Stand-in for the b→dash analytics SDK's Tracker and EventBuilder (com.f_scratch.bdash), a
// marketing service with no server here: the tracker keeps the screen name and login user it is
// given, and send() only logs the event.
package com.f_scratch.bdash.mobile.analytics

import android.content.Context
import android.util.Log

class Tracker private constructor() {
    private var screenName: String? = null
    private var loginUser: String? = null

    fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    fun setLoginUser(loginUser: String) {
        this.loginUser = loginUser
    }

    fun send(event: Map<String, String>) {
        Log.d("BDashTracker", "send $event screen=$screenName user=$loginUser")
    }

    companion object {
        private val shared by lazy { Tracker() }

        @JvmStatic
        fun getInstance(context: Context?): Tracker? = context?.let { shared }
    }
}

class EventBuilder {
    private val event = LinkedHashMap<String, String>()

    fun setActionName(actionName: String) = apply { event["action"] = actionName }

    fun build(): Map<String, String> = event.toMap()
}
