/*
 * Keeps OkHttp cookies in an in-memory CookieCache backed by a CookiePersistor, and mirrors them
 * into the WebView cookie store obtained from AppsUtils.getCm(). Construction loads the persisted
 * cookies into the cache but drops "af" and "cp" cookies that expire more than a month ahead.
 * Response cookies are added to the cache, pushed to the WebView, and persisted only if
 * persistent. Request loading reads the cache and removes expired cookies from both the cache and
 * the persistor. Most methods are synchronized on the jar instance.
 */
package com.almevan.buymaapp.data.remote.cookie

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalLog
import com.franmontiel.persistentcookiejar.ClearableCookieJar
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.net.URLDecoder

/**
 * [Cookie]の永続化保存・WebViewとの同期を担うコンポーネント
 *
 * 生成時に[CookiePersistor]から永続データを復元してcacheに載せる。
 * その際、"af", "cp" のうち有効期限が一ヶ月より先のものは除外する。
 *
 * @param cache
 * @param persistor
 */
class BmPersistentCookieJar(val cache: CookieCache, private val persistor: CookiePersistor) :
    ClearableCookieJar {

    private val TAG = "BmPersistentCookieJar"

    /**
     * logCookie uses this fixed URL, not its own url argument, to choose which cached cookies to
     * log.
     */
    private val almevanHttpUrl = Const.URL.DOMAIN_HTTPS.toHttpUrl()

    init {
        val cookies = persistor.loadAll().toMutableList()

        cookies.bmRemoveIf {
            // Evaluated for each cookie. For example, an "af" cookie expiring two months from now
            // exceeds exp and is dropped, while one expiring next week stays. Only this loaded
            // list is filtered; the persistor still holds the dropped cookies, so clearSession
            // brings them back.
            val exp = DateTime.now().plusMonths(1).millis
            val scopedCookie = setOf("af", "cp")

            scopedCookie.contains(it.name) && it.expiresAt > exp
        }
        cache.addAll(cookies)
        log(TAG, "Cookie is restored")
    }

    /**
     * 永続データを保持しつつcacheをクリアし、永続データをcacheに読み戻す。
     *
     */
    @Synchronized
    override fun clearSession() {
        // Cookies that were only cached, such as non-persistent response cookies, are lost here;
        // whatever the persistor holds is restored.
        cache.clear()
        cache.addAll(persistor.loadAll())
        log(TAG, "--- Session is cleared ---")
    }

    /**
     * cacheと永続データを全てクリアする。
     */
    @Synchronized
    override fun clear() {
        cache.clear()
        persistor.clear()
        log(TAG, "--- Cookie is cleared ---")
    }

    /**
     * WebViewのCookieで永続データを置き換える
     *
     * @param cookies
     */
    @Synchronized
    fun saveFromWebview(cookies: List<Cookie>) {
        // Both stores are emptied first, so the WebView list fully replaces the previous state.
        // Every cookie in the list is handed to the persistor, not only persistent ones.
        cache.clear()
        persistor.clear()

        //WebViewからのCookieを全件保存
        persistor.saveAll(cookies)

        // Debug: Cookieがきちんと保存されているか
        if (!AppsUtils.isBuildType("release") and cookies.isNotEmpty()) {
            log(TAG, "*** Cookie(WebView) is saved persistently ***")
            cookies.forEach { cookie: Cookie ->
                val time: DateTime =
                    DateTime(cookie.expiresAt, DateTimeZone.forID("Asia/Tokyo"))
                log(TAG, "Webview:Cookie -> [${cookie.name}] = [${cookie.value}]  〆${time}")
            }
        }
        // オンメモリに保存
        cache.addAll(persistor.loadAll())
    }

    /**
     * WebViewとAppのCookie同期
     *
     * @param cookies
     */
    @Synchronized
    fun syncWithWebview(cookies: List<Cookie>) {

        // Each cookie is set under a scheme-plus-domain URL from getDomain, in its Set-Cookie
        // string form. If getCm() returns null, nothing is synced.
        cookies.forEach { cookie: Cookie ->
            AppsUtils.getCm()?.setCookie(getDomain(cookie), cookie.toString())
        }
        // CookieManagerの内容を永続ストレージへ書き出す
        AppsUtils.getCm()?.flush()

        // Debug: Cookieがきちんと同期されているか
        if (!AppsUtils.isBuildType("release") and cookies.isNotEmpty()) {
            log(TAG, "*** Cookie is synced with webview ***")
            cookies.forEach { cookie: Cookie ->
                val time: DateTime =
                    DateTime(cookie.expiresAt, DateTimeZone.forID("Asia/Tokyo"))
                log(TAG, "API:Cookie -> [${cookie.name}] = [${cookie.value}]  〆${time}")
            }
        }
    }

    /**
     * レスポンスのCookieをcacheに追加し、WebViewと同期したうえで永続Cookieを保存する
     *
     * @param url
     * @param cookies
     */
    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {

        // Non-persistent cookies reach the cache and the WebView but never the persistor, so they
        // last only until clearSession or clear.
        cache.addAll(cookies)

        // WebviewのCookieとの同期
        syncWithWebview(cookies)
        // 永続Cookieのみ永続化
        persistor.saveAll(filterPersistentCookies(cookies))
        // 永続化済みのCookieを読み出す
        val persistCookies = persistor.loadAll()

        // Debug: Cookieがきちんと保存されているか
        if (!AppsUtils.isBuildType("release")) {
            if (persistCookies.isNotEmpty()) {
                log(TAG, "*** Cookie(API) is saved persistently ***")
                persistCookies.forEach { c: Cookie ->
                    val time = DateTime(c.expiresAt, DateTimeZone.forID("Asia/Tokyo"))
                    log(
                        TAG,
                        "persisted:Cookie -> [${c.name}] = [${c.value}]  〆${time}"
                    )
                }
            }


        }
    }

    /**
     * @param cookies
     * @return 永続Cookieのみのリスト
     */
    private fun filterPersistentCookies(cookies: List<Cookie>) =
        cookies.filter { it.persistent }

    /**
     * Walks the cache with an explicit iterator so expired cookies can be removed during the walk.
     * An expired cookie is dropped even if it does not match url. Expired cookies are then removed
     * from the persistor in one call. Only unexpired cookies that match url are returned.
     */
    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val validCookies = mutableListOf<Cookie>()
        val invalidCookies = mutableListOf<Cookie>()

        val it = cache.iterator()
        while (it.hasNext()) {
            val currentCookie = it.next()
            if (isCookieExpired(currentCookie)) {
                invalidCookies.add(currentCookie)
                it.remove()
                log(
                    TAG,
                    "!!!!! Cookie is Expired !!!!!" +
                        "\n         name = [${currentCookie.name}]" +
                        "\n        value = [${currentCookie.value}]" +
                        "\n    expiresAt = 〆${DateTime(currentCookie.expiresAt, DateTimeZone.forID("Asia/Tokyo"))}" +
                        "\n   persistent = ${currentCookie.persistent}"
                )
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie)
            }
        }
        persistor.removeAll(invalidCookies)
        return validCookies
    }

    /**
     * Cookie有効期限判定
     *
     * @param cookie
     * @return
     */
    private fun isCookieExpired(cookie: Cookie) = cookie.expiresAt < System.currentTimeMillis()

    /**
     * cookieを強制更新する
     *
     * cache・永続データ・WebViewに反映する。
     */
    @Synchronized
    fun update(cookie: Cookie?) {

        // A null cookie is ignored. A non-null one is persisted whatever its persistent flag,
        // unlike in saveFromResponse.
        if (cookie != null) {
            val persistData = listOf(cookie)
            cache.addAll(persistData)
            persistor.saveAll(persistData) // 永続化

            //WebViewとSync
            AppsUtils.getCm()?.setCookie(getDomain(cookie), cookie.toString())
            AppsUtils.getCm()?.flush()


            // Debug: Cookieがきちんと保存されているか
            log(
                TAG,
                "*** Cookie is updated ***" +
                    "\n         name = [${cookie.name}]" +
                    "\n        value = [${runCatching { URLDecoder.decode(cookie.value, "UTF-8") }.getOrDefault(cookie.value)}]" +
                    "\n    expiresAt = 〆${DateTime(cookie.expiresAt, DateTimeZone.forID("Asia/Tokyo"))}" +
                    "\n   persistent = ${cookie.persistent}"
            )
        }
    }

    /**
     * キーが永続データ内に存在するか
     *
     * @param key
     * @return
     */
    fun hasCookie(key: String): Boolean {
        // Reads the persistor, not the cache, so a non-persistent response cookie held only in the
        // cache is not found. This method is not synchronized.
        val cookies: List<Cookie> = persistor.loadAll()
        if (cookies.isNullOrEmpty()) return false

        cookies.forEach { if (it.name == key) return true }

        return false
    }

    /**
     * クッキー取得
     *
     * @param key
     * @return
     */
    @Synchronized
    operator fun get(key: String): Cookie? {
        // Returns the first cached cookie with that name, regardless of domain, path or expiry.
        // When several share the name, the cache's iteration order decides which one is returned.
        cache.forEach { if (it.name == key) return it }
        return null
    }

    /**
     * URLと現在のキャッシュ済みCookieをnon-fatalログに出す
     */
    fun logCookie(url: HttpUrl) {
        synchronized(this) {
            url.toString().nonFatalLog()
            currentCachedCookies(almevanHttpUrl).joinToString(";;").nonFatalLog()
        }
    }

    /**
     * @param url
     * @return [HttpUrl]に基づいたCookieリスト
     */
    private fun currentCachedCookies(url: HttpUrl): List<Cookie> =
        cache.iterator().asSequence().filter {
            // Only matches(url) is checked, so expired cookies still in the cache are included.
            it.matches(url)
        }.toList()


    @Synchronized
    private fun getDomain(cookie: Cookie) = (if (cookie.secure) "https" else "http").plus("://")
        .plus(cookie.domain)
}
