package com.almevan.buymaapp.data.remote.interceptor

import com.almevan.buymaapp.Const
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds Basic authentication for test servers; without credentials the request goes as it is.
 */
class BasicAuthInterceptor(private val user: String?, private val password: String?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (user.isNullOrEmpty() || password == null) return chain.proceed(request)
        return chain.proceed(
            request.newBuilder().header(Const.SYS.HEADER_AUTH, Credentials.basic(user, password)).build()
        )
    }
}
