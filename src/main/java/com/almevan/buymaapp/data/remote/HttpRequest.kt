/*
 * Builds OkHttp clients that share one persistent cookie jar and one 10 MiB disk cache in the app
 * cache directory. okHttpClient is the lazily created default client, with timeouts read from
 * integer resources. getDurationClient builds a new client on each call with the timeouts it is
 * given. Every client gets the same interceptor chain, and basic auth is added only for server
 * builds or when SVR.current() is BETA_B.
 */
package com.almevan.buymaapp.data.remote

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.BuildConfig
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.cookie.BmPersistentCookieJar
import com.almevan.buymaapp.data.remote.cookie.BmSetCookieCache
import com.almevan.buymaapp.data.remote.cookie.BmSharedPrefsCookiePersistor
import com.almevan.buymaapp.data.remote.interceptor.BasicAuthInterceptor
import com.almevan.buymaapp.data.remote.interceptor.NetworkConnectivityInterceptor
import com.almevan.buymaapp.data.remote.interceptor.SearchByUserInterceptor
import com.almevan.buymaapp.data.remote.interceptor.UserAgentInterceptor
import com.almevan.buymaapp.ui.mypage.test.SVR
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object HttpRequest {

    /**
     * One instance, so cookies set through any client are seen by all of them and by CookieUtils.
     */
    internal val cookieJar by lazy {
        BmPersistentCookieJar(
            BmSetCookieCache(), BmSharedPrefsCookiePersistor(AppsUtils.ctx)
        )
    }

    /**
     * Timeouts are in seconds; each call builds a separate OkHttpClient.
     */
    fun getDurationClient(
        timeoutConnect: Long, timeoutRead: Long, timeoutWrite: Long
    ) = createClient(timeoutConnect, timeoutRead, timeoutWrite)

    val okHttpClient by lazy {
        createClient()
    }

    /**
     * Created once and reused by every client built here.
     */
    private val sharedCache by lazy {
        val cacheSize = 10 * 1024 * 1024 // 10 MiB
        Cache(AppsUtils.ctx.cacheDir, cacheSize.toLong())
    }

    private fun createClient(
        timeoutConnect: Long = AppsUtils.getLong(R.integer.request_timeout_connect),
        timeoutRead: Long = AppsUtils.getLong(R.integer.request_timeout_read),
        timeoutWrite: Long = AppsUtils.getLong(R.integer.request_timeout_write),
    ): OkHttpClient {
        // setting for okhttp
        val cache = sharedCache

        val logging = HttpLoggingInterceptor()
        // Release builds never log; otherwise a blank OKHTTP_LOG_LEVEL falls back to BASIC, and
        // any other value must exactly name a Level constant or valueOf throws.
        if (AppsUtils.isBuildType("release")) logging.level = HttpLoggingInterceptor.Level.NONE
        else logging.level =
            if (BuildConfig.OKHTTP_LOG_LEVEL.isNullOrBlank()) HttpLoggingInterceptor.Level.BASIC
            else HttpLoggingInterceptor.Level.valueOf(BuildConfig.OKHTTP_LOG_LEVEL)

        // Application interceptors run in the order added, so the connectivity check sees each
        // request before logging does.
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutConnect, TimeUnit.SECONDS)
            .writeTimeout(timeoutWrite, TimeUnit.SECONDS)
            .readTimeout(timeoutRead, TimeUnit.SECONDS)
            .cache(cache)
            .cookieJar(cookieJar)
            .addInterceptor(NetworkConnectivityInterceptor(AppsUtils.connectivityManager))
            .addInterceptor(logging)
            .addInterceptor(SearchByUserInterceptor())
            .addInterceptor(UserAgentInterceptor())
            .apply {
                // If SVR.current() is null, no auth interceptor is added, even on a server build.
                if (AppsUtils.isBuildType("server") || SVR.current() == SVR.BETA_B) {
                    SVR.current()?.let {
                        addInterceptor(
                            BasicAuthInterceptor(
                                it.basicAuthUser, it.basicAuthPw
                            )
                        )
                    }
                }
            }

        return builder.build()
    }
}
