package com.almevan.buymaapp.data.remote.interceptor

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gives API requests the app's User-Agent: the system one followed by the app suffix, as the web
 * views send it.
 */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val systemAgent = request.header(Const.SYS.HEADER_USER_AGENT) ?: System.getProperty("http.agent")
        return chain.proceed(
            request.newBuilder().header(Const.SYS.HEADER_USER_AGENT, AppsUtils.composeUserAgent(systemAgent)).build()
        )
    }
}
