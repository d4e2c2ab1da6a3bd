package com.almevan.buymaapp.data.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sits in the API client's chain. Nothing in the app names what it adds to a request, so it hands
 * each request on unchanged.
 */
class SearchByUserInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
