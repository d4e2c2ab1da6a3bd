/*
 * Gives debug builds an API client aimed at the mock server, and every other build the regular
 * AlmevanApi client, through `client`. The client is built lazily on the first read of `client`,
 * so the build-type check and Retrofit setup run once and later reads reuse that instance. In
 * debug builds, the shared OkHttp client is copied with HTTP/1.1 only and retry on connection
 * failure. A Retrofit instance for the mock domain, using RxJava2 and Moshi, then creates the
 * MockApi proxy.
 */
package com.almevan.buymaapp.data.remote.mock

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.HttpRequest
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import okhttp3.Protocol
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Overrides only the coupon-list calls with mock-server routes; every other call keeps its
 * AlmevanApi declaration.
 */
interface MockApi : AlmevanApi {

    /**
     * The leading slash makes this path absolute, so it replaces any path in the mock base URL.
     * `device` is fixed, and Retrofit leaves out `page` when it is null.
     */
    @GET("/rorapi/v3/app/my_coupon_list.json?device=android")
    override suspend fun getMyCouponList(@Query("pattern") pattern: Int, @Query("page") page: Int?): Response<MyCouponInfo>

    /**
     * The caller supplies the whole URL; a relative one is resolved against whichever base URL the
     * active client uses.
     */
    @GET
    override suspend fun getMyCouponsByQuery(@Url url: String): Response<MyCouponInfo>

    companion object {

        // Debug builds talk to the mock server; other builds fall back to the regular API client
        private val clientDelegate: Lazy<AlmevanApi> = lazy {
            if (AppsUtils.isBuildTypes("debug")) {
                // newBuilder keeps the shared client's settings and connection pool and changes
                // only protocols and retry for this copy.
                HttpRequest.okHttpClient.newBuilder()
                    .protocols(listOf(Protocol.HTTP_1_1))
                    .retryOnConnectionFailure(true)
                    .build()
                    .let {
                        Retrofit.Builder()
                            .baseUrl(Const.URL.DOMAIN_MOCK)
                            .client(it)
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(MoshiConverterFactory.create(AppsUtils.getMoshi()))
                            .build()
                            .create(MockApi::class.java)
                    }
            } else {
                AlmevanApi.client
            }
        }

        // Reading this forces the lazy block on first access; each later read returns the same
        // cached instance.
        val client: AlmevanApi get() = clientDelegate.value
    }
}
