/*
 * Declares the Retrofit service for the app's backend and a companion object that builds
 * configured instances of it. Each factory starts from HttpRequest.okHttpClient, or from a client
 * with custom timeouts. It may add interceptors that set headers or append repeated query
 * parameters, then passes the OkHttp client to createRetrofitClient, which sets the base URL, the
 * RxJava2 call adapter and the Moshi converter. xmlClient is built the same way but with a TikXml
 * converter. client and xmlClient are created once on first access and shared, while the other
 * factories build a new instance on every call.
 */
package com.almevan.buymaapp.data.remote

import android.util.Log
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.AddToCartItem
import com.almevan.buymaapp.data.remote.model.AuthToken
import com.almevan.buymaapp.data.remote.model.DAndroidDevice
import com.almevan.buymaapp.data.remote.model.DevicesSettings
import com.almevan.buymaapp.data.remote.model.FirstInstallDate
import com.almevan.buymaapp.data.remote.model.HomeTab
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.NewArrivals
import com.almevan.buymaapp.data.remote.model.NewCartItems
import com.almevan.buymaapp.data.remote.model.NotificationSettings
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.data.remote.model.PremiumStages
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.remote.model.ResponseUploadImage
import com.almevan.buymaapp.data.remote.model.SearchSuggest
import com.almevan.buymaapp.data.remote.model.StaticSettings
import com.almevan.buymaapp.data.remote.model.SuggestBrand
import com.almevan.buymaapp.data.remote.model.SuggestCategoryByBrand
import com.almevan.buymaapp.data.remote.model.TopCategories
import com.almevan.buymaapp.data.remote.model.TopContents
import com.almevan.buymaapp.data.remote.model.TrendWords
import com.almevan.buymaapp.data.remote.model.UserSignUpCampaign
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.remote.model.WishList
import com.almevan.buymaapp.data.remote.model.WishStatus
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.data.remote.model.brandlist.AddFavBrandBody
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandList
import com.almevan.buymaapp.data.remote.model.brandlist.IsMyFavBrand
import com.almevan.buymaapp.data.remote.model.followingps.AddFollowingPsBody
import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs
import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostRequest
import com.almevan.buymaapp.data.remote.model.inquiry.InquiryPostResult
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.data.remote.model.inquiry.MyInquiry
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.remote.model.orderlist.ConversationId
import com.almevan.buymaapp.data.remote.model.orderlist.OneTimeTicket
import com.almevan.buymaapp.data.remote.model.orderlist.OrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.OrderList
import com.almevan.buymaapp.data.remote.model.orderlist.ResponseCheckComment
import com.almevan.buymaapp.data.remote.model.orderlist.ResponseOrderComplete
import com.almevan.buymaapp.data.remote.model.orderlist.ResponsePostReview
import com.almevan.buymaapp.data.remote.model.orderlist.ResponseTradeReview
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.FacetsConditions
import com.almevan.buymaapp.ui.home.article.TrendArticleTab
import com.tickaroo.tikxml.TikXml
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory

import io.reactivex.Completable
import io.reactivex.Single

import java.util.Collections
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AlmevanApi {

    companion object {
        /**
         * Log tag used by the request-logging interceptor that setBuilderConfig adds.
         */
        const val TAG = "OkHttp"

        /**
         * Apiのリクエスト用クライアント
         */
        private val clientLazy = lazy {
            // newBuilder copies the shared base client's settings, so this instance inherits its
            // timeouts and interceptors before the pool below is replaced.
            val builder = HttpRequest.okHttpClient.newBuilder()
            // Gives this instance its own pool that keeps up to 10 idle connections alive for 120
            // seconds, separate from the base client's pool.
            builder.connectionPool(ConnectionPool(10, 120, TimeUnit.SECONDS))
            createRetrofitClient(setBuilderConfig(builder))
        }

        /**
         * Every access returns the same instance; the lazy block runs only on the first read.
         */
        val client: AlmevanApi get() = clientLazy.value

        fun getCustomClient(
            timeoutConnect: Long,
            timeoutRead: Long,
            timeoutWrite: Long,
            maxConnectionsPool: Int = 1,
            durationKeepAlive: Long = 60
        ): AlmevanApi {
            // Timeouts are passed through unchanged to HttpRequest.getDurationClient, which
            // decides how they are applied.
            val builder =
                HttpRequest.getDurationClient(timeoutConnect, timeoutRead, timeoutWrite)
                    .newBuilder()
            // The pool is replaced only above 1. With the default of 1, or anything lower, the
            // duration client's pool is kept and durationKeepAlive is ignored. For example, (10,
            // 30, 30, 5) gives a pool of 5 idle connections kept for 60 seconds.
            if (maxConnectionsPool > 1) {
                val connectionPool =
                    ConnectionPool(
                        maxConnectionsPool,
                        durationKeepAlive,
                        TimeUnit.SECONDS
                    )
                builder.connectionPool(connectionPool)
            }
            // A new Retrofit instance is built on each call, so callers that need reuse must keep
            // the result.
            return createRetrofitClient(setBuilderConfig(builder))
        }

        /**
         * Mutates the given builder and builds it. Only client and getCustomClient go through
         * here, so the auth, cart, multi-query and XML instances get neither the logging nor the
         * HTTP/1.1 restriction.
         */
        private fun setBuilderConfig(builder: OkHttpClient.Builder): OkHttpClient {
            // staging/server/debugビルドの時だけ送信するhttpリクエストをログ
            if (AppsUtils.isBuildTypes("staging", "server", "debug")) {
                // Added after any interceptors inherited from the base client, so it sees the
                // request as those left it. It logs the method and the full URL including query
                // parameters.
                builder.addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    Log.d(TAG, "${request.method} ${request.url}")
                    chain.proceed(request)
                })
            }
            // Restricts negotiation to HTTP/1.1 only, so HTTP/2 is never used by instances built
            // here.
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
            // Lets OkHttp silently retry a request after a connection-level failure before the
            // error reaches the caller.
            builder.retryOnConnectionFailure(true)
            return builder.build()
        }

        /**
         * xmlレスポンスのためのリクエストクライアント
         */
        private val xmlClientLazy = lazy {
            // Uses the base client as is, without the pool, logging or protocol settings applied
            // to client.
            createXmlResponseClient(HttpRequest.okHttpClient)
        }

        val xmlClient: AlmevanApi get() = xmlClientLazy.value

        /**
         * HTTPヘッダーに[auth]でAuthorizationを設定する
         */
        fun getAuthClient(auth: String): AlmevanApi {
            // header() replaces any Authorization value already on the request rather than adding
            // a second one. The value is captured when the instance is built.
            return createRetrofitClient(
                HttpRequest.okHttpClient
                    .newBuilder()
                    .addInterceptor(
                        Interceptor { chain ->
                            chain.proceed(
                                chain.request().newBuilder().header("Authorization", auth).build()
                            )
                        }
                    )
                    .build()
            )
        }

        /**
         * カートのcGet通信用クライアント
         */
        fun getCartClient(): AlmevanApi {
            // When no cart key is stored, the shared client is returned, so requests carry no
            // X-Cart-Key header. The key is read once here, and later changes to the stored key do
            // not affect an instance already built.
            val cartKey = PrefsUtils.getCartKey() ?: return client
            val okHttpClient = HttpRequest.okHttpClient
                .newBuilder()
                .addInterceptor(
                    Interceptor { chain ->
                        chain.proceed(
                            chain.request().newBuilder().header("X-Cart-Key", cartKey).build()
                        )
                    }
                )
                .build()
            return createRetrofitClient(okHttpClient)
        }

        /**
         * 同じキーで複数のクエリを目的とする仕様のための@QueryMapまたは@FieldMapのクライアント
         */
        fun getMultiQueryClient(query: Map<String, List<String>>): AlmevanApi {
            // Every request made through this instance gets all entries of query appended.
            // Endpoints such as searchByQueryMap, getInitialBrands and getFacetsCondition take no
            // query arguments, so on this instance the map is their only source of parameters
            // beyond device=android.
            return createRetrofitClient(
                HttpRequest.okHttpClient
                    .newBuilder()
                    .addInterceptor(makeQueriesInterceptor(query))
                    .build()
            )
        }

        private fun createRetrofitClient(client: OkHttpClient): AlmevanApi {
            // Paths starting with "/" resolve from the root of Const.URL.DOMAIN_HTTPS. Absolute
            // URLs in the annotations, including those built with {domain}, replace the base host
            // entirely.
            return Retrofit.Builder()
                .baseUrl(Const.URL.DOMAIN_HTTPS)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create(AppsUtils.moshi))
                .build()
                .create(AlmevanApi::class.java)
        }

        private fun createXmlResponseClient(client: OkHttpClient): AlmevanApi {
            // exceptionOnUnreadXml(false) makes the parser skip elements and attributes the models
            // do not map, instead of throwing. This matters for feeds such as the XML from
            // getYoutubeFeeds, which the Moshi-based instances cannot decode.
            val xml = TikXml.Builder().exceptionOnUnreadXml(false).build()
            return Retrofit.Builder()
                .baseUrl(Const.URL.DOMAIN_HTTPS)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(TikXmlConverterFactory.create(xml))
                .build()
                .create(AlmevanApi::class.java)
        }

        private fun makeQueriesInterceptor(queryNames: Map<String, List<String>>): Interceptor {
            // The URL is rewritten at send time, after Retrofit has already added the endpoint's
            // own parameters.
            return Interceptor { chain ->
                val updatedUrl = addQueryParametersToUrl(chain.request().url, queryNames)
                chain.proceed(chain.request().newBuilder().url(updatedUrl).build())
            }
        }

        private fun addQueryParametersToUrl(
            url: HttpUrl,
            queryNames: Map<String, List<String>>
        ): HttpUrl {
            // addQueryParameter appends and encodes rather than replacing, so existing parameters
            // such as device=android stay. For example, {"brand_id": ["1", "2"]} adds
            // &brand_id=1&brand_id=2. A key with an empty list adds nothing, and an empty map
            // leaves the URL unchanged.
            val builder = url.newBuilder()
            for ((key, values) in queryNames) {
                for (value in values) {
                    builder.addQueryParameter(key, value)
                }
            }
            return builder.build()
        }
    }

    /**
     * gender is sent as a string value, appended after the fixed device=android.
     */
    @GET("/rorapi/v1/app/top_contents.json?device=android")
    fun getTopContents(@Query("gender") gender: String): Single<TopContents>

    /**
     * As a suspend function returning Response, a non-2xx status does not throw; the caller must
     * check isSuccessful before reading the body.
     */
    @GET("/rorapi/v1/app/top_tab_contents/tab.json?device=android")
    suspend fun getHomeTab(@Query("cate_id") cateId: Int): Response<HomeTab>

    /**
     * cate_ids and display_count are sent as strings; any list of ids must already be joined by
     * the caller.
     */
    @GET("/rorapi/v5/app/products.json?device=android")
    fun getProductsByCategory(
        @Query("cate_ids") cateId: String,
        @Query("display_count") count: String
    ): Single<Items>

    /**
     * A plain Single emits HttpException through onError on a non-2xx status instead of a value.
     */
    @GET("/rorapi/v1/app/top_categories.json?device=android")
    fun getCategories(): Single<TopCategories>

    /**
     * The Call form lets callers run the request synchronously or enqueue it. It hits the same
     * endpoint as getUserStatusRx.
     */
    @GET("/rorapi/v1/user_status.json?device=android")
    fun getUserStatus(): Call<UserStatus>

    /**
     * Wrapping in Response makes the Single succeed on HTTP errors, leaving status handling to the
     * subscriber.
     */
    @GET("/rorapi/v1/user_status.json?device=android")
    fun getUserStatusRx(): Single<Response<UserStatus>>

    @GET("/rorapi/v1/app/static_settings.json?device=android")
    fun getStaticSettings(): Single<StaticSettings>

    @GET("/rorapi/v1/devices/settings.json?device=android")
    fun getDevicesSettings(): Single<DevicesSettings>

    @GET("/rorapi/v1/app/trend_words.json?device=android")
    fun getTrendWords(): Single<TrendWords>

    /**
     * Same endpoint as getTrendWords, with an added generation filter.
     */
    @GET("/rorapi/v1/app/trend_words.json?device=android")
    fun getTrendWordsByGeneration(@Query("generation") generation: String): Single<TrendWords>

    @GET
    fun searchProductsByQueryString(@Url url: String): Single<Items>

    /**
     * web_link_path is URL-encoded by Retrofit before it is appended.
     */
    @GET("/rorapi/v5/app/products.json?device=android")
    fun searchProductsByWebLink(@Query("web_link_path") webLinkPass: String): Single<Items>

    /**
     * Returns the body directly, so a non-2xx status throws HttpException from the coroutine.
     */
    @GET("/rorapi/v5/app/products.json?device=android")
    suspend fun searchByQueryMap(): Items

    /**
     * Void means the response body is ignored; only the status tells the caller whether the update
     * succeeded.
     */
    @POST("/rorapi/v1/devices/android.json?device=android")
    fun updateDevice(@Body device: DAndroidDevice): Call<Void>

    /**
     * Defaults to page 1. Passing null makes Retrofit leave the page parameter out.
     */
    @GET("/rorapi/v1/app/summarized_new_arrivals?device=android")
    suspend fun getNewArrivals(
        @Query("summarize_type") summarizeType: String,
        @Query("exclude_sensitive") excludeSensitive: Boolean,
        @Query("page") page: Int? = 1
    ): Response<NewArrivals>

    /**
     * type=7 is fixed in the path, and gender is sent as an integer here, unlike getTopContents.
     */
    @GET("/rorapi/v1/feed/specified.json?device=android&type=7")
    suspend fun getShopperArticle(
        @Query("gender") gender: Int,
        @Query("page") page: Int
    ): Response<TrendArticleTab.ShopperArticles>

    /**
     * domain is substituted into the host, so this request goes to a server other than the base
     * URL. The women and men variants differ only in path.
     */
    @GET("https://{domain}/api/category/women_all/?device=android")
    suspend fun getStyleHausArticleForWomen(
        @Path("domain") domain: String,
        @Query("page") page: Int
    ): Response<TrendArticleTab.StyleHausArticles>

    @GET("https://{domain}/api/category/fashion/men/?device=android")
    suspend fun getStyleHausArticleForMen(
        @Path("domain") domain: String,
        @Query("page") page: Int
    ): Response<TrendArticleTab.StyleHausArticles>

    /**
     * Absolute URL to YouTube's feed service. The result is XML, so only an instance with an XML
     * converter can parse it.
     */
    @GET("https://www.youtube.com/feeds/videos.xml")
    suspend fun getYoutubeFeeds(@Query("channel_id") channelId: String): Response<YoutubeVideos>

    /**
     * itemId is path-encoded. The result is mapped to the same Recommends model as
     * getRecommendsTop.
     */
    @GET("/rorapi/v2/app/item_detail_recommends/{id}?device=android")
    fun getRecommendsDetail(@Path("id") itemId: String): Single<Recommends>

    @GET("/rorapi/v2/app/top_recommends/?device=android")
    suspend fun getRecommendsTop(): Response<Recommends>

    /**
     * A click-tracking call. Completable discards any body and completes on 2xx, otherwise errors.
     * itemId and cref form the path, and rank and source_item_id go in the query.
     */
    @GET("/rorapi/v2/app/item_detail_recommends_click/{itemId}/{cref}?device=android")
    fun clickRecommendsDetail(
        @Path("itemId") itemId: String,
        @Path("cref") cref: String,
        @Query("rank") rank: Int,
        @Query("source_item_id") sourceItemId: String
    ): Completable

    /**
     * Same as clickRecommendsDetail for the top list, without a source item.
     */
    @GET("/rorapi/v2/app/top_recommends_click/{itemId}/{cref}?device=android")
    fun clickRecommendsTop(
        @Path("itemId") itemId: String,
        @Path("cref") cref: String,
        @Query("rank") rank: Int
    ): Completable

    @GET("/rorapi/v1/app/premium_stages?device=android")
    fun getPremiumStages(): Single<Response<PremiumStages>>

    @GET("/rorapi/v1/user_registration_campaign.json?device=android")
    fun getUserSignUpCampaign(): Single<Response<UserSignUpCampaign>>

    // マイページ
    @GET("/rorapi/v1/bookmark.json?device=android")
    fun getWishList(@Query("page") page: Int? = 1): Call<WishList>

    /**
     * A GET that changes server state. syo_id names the item, and the meaning of type is defined
     * by the server.
     */
    @GET("/api/bookmark/update?device=android")
    fun updateWishList(
        @Query("syo_id") syoId: String,
        @Query("type") type: Int
    ): Call<WishStatus>

    /**
     * Call form of the add-to-cart request; addToCartRx posts the same body to the same path.
     */
    @POST("/rorapi/v1/cart/products/{item_id}/cart_item?device=android")
    fun addToCart(
        @Path("item_id") itemId: String,
        @Body body: AddToCartItem
    ): Call<NewCartItems>

    /**
     * Wrapping in Response lets HTTP errors reach onSuccess for the caller to inspect.
     */
    @POST("/rorapi/v1/cart/products/{item_id}/cart_item?device=android")
    fun addToCartRx(
        @Path("item_id") itemId: String,
        @Body body: AddToCartItem
    ): Single<Response<NewCartItems>>

    @GET("/rorapi/v1/bookmark/guest.json?device=android")
    fun getFavItems(): Call<WishList>

    /**
     * The caller supplies the full order-list URL, query string included.
     */
    @GET
    fun getOrderList(@Url url: String): Single<OrderList>

    /**
     * The bracketed key sts[] is sent literally, URL-encoded, with a single status value.
     */
    @GET("/rorapi/v1/app/order_list?device=android")
    suspend fun getOrderListFilteredBy(@Query("sts[]") status: Int): Response<OrderList>

    /**
     * An absolute URL on a caller-given domain. No device parameter is added here.
     */
    @GET("https://{domain}/v2/personalized/brands_ranking.json")
    fun getPersonalizedBrandsRanking(@Path("domain") domain: String): Single<Personalized>

    //Review
    @GET("/rorapi/v1/app/review_promotion/?device=android")
    fun getReviewPromotion(@Query("view") view: String): Single<ReviewPromotion>

    /**
     * suspend twin of getReviewPromotion with the same endpoint and parameters.
     */
    @GET("/rorapi/v1/app/review_promotion/?device=android")
    suspend fun getReviewPromotionSync(@Query("view") view: String): Response<ReviewPromotion>

    @GET
    suspend fun getMyCouponsByQuery(@Url url: String): Response<MyCouponInfo>

    /**
     * page defaults to 1; pattern selects the coupon list variant on the server.
     */
    @GET("/rorapi/v3/app/my_coupon_list.json?device=android")
    suspend fun getMyCouponList(
        @Query("pattern") pattern: Int,
        @Query("page") page: Int? = 1
    ): Response<MyCouponInfo>

    // Error Retry Call
    @GET("/rorapi/v1/authenticity_token/get_form_authenticity_token?device=android")
    fun getAuthTokenRetry(): Call<AuthToken>

    @GET("/rorapi/v1/authenticity_token/get_form_authenticity_token?device=android")
    fun getAuthToken(): Single<AuthToken>

    /**
     * Uses the older /api path rather than /rorapi.
     */
    @GET("/api/authenticitytoken/?device=android")
    fun getOneTimeTicket(): Single<Response<OneTimeTicket>>

    @Multipart
    @POST("/rorapi/v1/message_attachment?device=android")
    fun uploadImage(
        @Part("image[index]") index: RequestBody?,
        @Part("image[key]") key: RequestBody?,
        @Part image: MultipartBody.Part?
    ): Single<ResponseUploadImage>

    @POST("/rorapi/v1/conversations.json?device=android")
    fun postInquiry(@Body msg: InquiryPostRequest): Single<InquiryPostResult>

    @GET("/rorapi/conversations/{conversationId}/messages?device=android")
    fun getMyInquiry(@Path("conversationId") conversationId: Int): Single<MyInquiry>

    /**
     * Encodes fieldMap as an application/x-www-form-urlencoded body rather than JSON.
     */
    @FormUrlEncoded
    @POST("/api/orderarrival/check?device=android")
    fun requestCheckComment(@FieldMap fieldMap: Map<String, String>): Single<ResponseCheckComment>

    // Auth
    @POST("/rorapi/v1/line_token_login.json?device=android")
    fun lineLogin(@Body paramMap: Map<String, String>): Call<Void>

    /**
     * Values may be null, and how they are written is left to the shared Moshi instance.
     */
    @POST("/rorapi/v2/login.json?device=android")
    fun login(@Body paramMap: Map<String, String?>): Call<Void>

    @GET("/rorapi/v1/logout.json?device=android")
    fun logout(): Call<Void>

    // Item
    @GET("/rorapi/v2/app/products/{id}?device=android")
    fun getItemDetail(
        @Path("id") itemId: String,
        @Query("cp") cp: String? = null,
        @Query("af") af: String? = null
    ): Single<ItemDetails>

    /**
     * buyer_id is left out when null; page has no default and must be supplied.
     */
    @GET("/rorapi/v1/conversations/item_inquiries?device=android")
    fun getItemInquiries(
        @Query("syo_id") itemId: Int,
        @Query("buyer_id") buyerId: Int? = null,
        @Query("page") page: Int
    ): Single<ItemInquiries>

    // Review
    @GET("/rorapi/v1/itemreviews/{tradeId}/edit.json?device=android")
    fun restoreReview(@Path("tradeId") id: Int): Single<ResponseTradeReview>

    @PUT("/rorapi/v1/itemreviews/{tradeId}.json?device=android")
    fun postReview(
        @Path("tradeId") id: Int,
        @Body bodyMap: Map<String, @JvmSuppressWildcards Any>
    ): Single<ResponsePostReview>

    /**
     * Response<Void> lets the caller read the status without a body.
     */
    @POST("/rorapi/v1/orders/suspend.json?device=android")
    fun postSuspendPayment(@Body bodyMap: Map<String, @JvmSuppressWildcards Any>): Single<Response<Void>>

    @POST("/rorapi/v1/buyermark?device=android")
    fun addFollowingPs(@Body bodyMap: AddFollowingPsBody): Completable

    /**
     * psId is placed in the path; completion means a 2xx status.
     */
    @DELETE("/rorapi/v1/buyermark/{psId}?device=android")
    fun deleteFollowingPs(@Path("psId") psId: Int): Completable

    /**
     * The JSON body is a top-level array decoded straight into a list.
     */
    @GET("/rorapi/v1/buyermark?device=android")
    fun getFollowingPsList(@Query("page") page: Int): Single<List<FollowingPs>>

    @GET("/rorapi/v1/app/push_settings.json?device=android")
    fun getNotificationSettings(): Single<NotificationSettings>

    /**
     * Placed on the function so its parameter types are generated without wildcards.
     */
    @JvmSuppressWildcards
    @POST("/rorapi/v1/app/push_settings.json?device=android")
    fun saveNotificationSettings(@Body body: NotificationSettings): Completable

    /**
     * The long bracketed keys are sent literally, URL-encoded, each with one value.
     */
    @GET("/rorapi/v1/conversations/exists.json?device=android")
    fun getConversationId(
        @Query("conversation[messages_attributes][][resources_attributes][][resource_type]") resourceType: String,
        @Query("conversation[messages_attributes][][recipients_attributes][][kaiin_id]") kaiinId: String,
        @Query("conversation[messages_attributes][][resources_attributes][][resource_id]") syoId: Int
    ): Single<Response<ConversationId>>

    /**
     * Returns the body directly; HTTP errors surface as thrown exceptions.
     */
    @GET("/rorapi/v5/products/brands/initial.json?device=android")
    suspend fun getInitialBrands(): InitialBrands

    @GET
    fun getInitialBrandsByQueryString(@Url url: String): Single<InitialBrands>

    @GET("/rorapi/v5/products/facets.json?device=android")
    suspend fun getFacetsCondition(): FacetsConditions

    @GET
    fun getFacetsConditionByQueryString(@Url url: String): Single<FacetsConditions>

    /**
     * gender is nullable, and when null only brand_id is sent.
     */
    @GET("https://{domain}/search_conditions")
    fun getSuggestCategoryListByBrand(
        @Path("domain") domain: String,
        @Query("brand_id") brandId: String,
        @Query("gender") gender: String?
    ): Single<List<SuggestCategoryByBrand>>

    @GET("/rorapi/v5/app/products.json?device=android")
    suspend fun getWebLinkItems(@Query("web_link_path") webLinkPath: String): Response<Items>

    @GET("https://{domain}/suggest")
    fun getSearchKeywordList(
        @Path("domain") domain: String,
        @Query("keyword") keyword: String
    ): Single<List<SearchSuggest>>

    /**
     * max_suggestions caps how many brands are requested.
     */
    @GET("https://{domain}/brand_search")
    fun getSearchBrandList(
        @Path("domain") domain: String,
        @Query("keyword") keyword: String,
        @Query("max_suggestions") max: Int
    ): Single<List<SuggestBrand>>

    @GET("/rorapi/v1/favbrands/{brandId}?device=android")
    fun isRegistered(@Path("brandId") brandId: Int): Single<IsMyFavBrand>

    /**
     * No body model and no device parameter. Completion with a 2xx status versus an HttpException
     * is the only result.
     */
    @GET("/rorapi/mybuyers/{psId}")
    fun isFollowing(@Path("psId") psId: Int): Completable

    @GET("/rorapi/v1/favbrands?device=android")
    fun getFavBrandList(@Query("page") page: Int): Single<FavBrandList>

    /**
     * The body is serialised from OrderComplete by Moshi.
     */
    @POST("/rorapi/v1/orders/arrivals.json?device=android")
    fun completeTrade(@Body body: OrderComplete): Single<ResponseOrderComplete>

    // シンプルなGET通信用
    // 返却JSONのデシリアライズせずにCompletableでまとめる
    @GET
    fun requestSimpleGet(@Url url: String): Completable

    @GET("/rorapi/v1/app/first_install_date.json?device=android")
    suspend fun getFirstInstallDate(): Response<FirstInstallDate>

    /**
     * Posts a string map and receives the same model as the GET above.
     */
    @POST("/rorapi/v1/app/first_install_date.json?device=android")
    suspend fun postFirstInstallDate(@Body body: Map<String, String>): Response<FirstInstallDate>

    /**
     * Response<Unit> carries only the status; the body is not used.
     */
    @POST("/rorapi/v1/favbrands?device=android")
    suspend fun addFavBrand(@Body body: AddFavBrandBody): Response<Unit>

    @DELETE("/rorapi/v1/favbrands/{brandId}?device=android")
    suspend fun removeFavBrand(@Path("brandId") brandId: Int): Response<Unit>

    /**
     * Defaults to the first page of the same endpoint as getFavBrandList.
     */
    @GET("/rorapi/v1/favbrands?device=android")
    suspend fun getLatestFavBrands(@Query("page") page: Int = 1): Response<FavBrandList>

    // 一覧を全取得する場合に利用
    @GET("/rorapi/v1/favbrands?device=android")
    suspend fun getAllFavBrands(@Query("is_fetch_all") isFetchAll: Boolean = true): Response<FavBrandList>
}
