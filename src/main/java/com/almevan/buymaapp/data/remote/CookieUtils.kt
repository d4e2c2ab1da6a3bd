/*
 * Keeps the cookie-based login check and guest favourites, working through the persistent jar of
 * HttpRequest's shared client and through AppsUtils.cm. Guest favourites live in favCookies, which
 * updateFav fills asynchronously while favLoading guards it. updateFavItem edits them and writes
 * the result back as a guest_fav_items cookie. The first updateFavItem call only starts the load,
 * so an edit takes effect only after the server has answered. clear resets favCookies and empties
 * both cookie stores.
 */
package com.almevan.buymaapp.data.remote

import android.content.Context
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.cookie.BmPersistentCookieJar
import com.almevan.buymaapp.data.remote.model.FavCookie
import com.almevan.buymaapp.data.remote.model.WishList
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.ui.base.dialog.FavEntryPopupDialog
import okhttp3.Cookie
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object CookieUtils {
    val TAG: String = CookieUtils::class.java.simpleName

    /**
     * The cast holds only because okHttpClient is built with HttpRequest.cookieJar, a
     * BmPersistentCookieJar; lazy, so the client is first created here if needed.
     */
    private val cookieJar by lazy {
        HttpRequest.okHttpClient.cookieJar as BmPersistentCookieJar
    }

    /**
     * Looks in AppsUtils.cm first, then in the jar, for a cookie under the fixed key; any
     * exception counts as not logged in.
     */
    fun isLogined(): Boolean {
        try {
            AppsUtils.cm?.getCookie(Const.URL.DOMAIN_HTTPS)?.let {
                if (it.contains("_GEWZxdbe2H2bte4N")) return true
            }
            // PersistentCookieJarで再チェック
            return cookieJar.hasCookie("_GEWZxdbe2H2bte4N")
        } catch (e: Exception) {
            return false
        }
    }

    fun initFavCookie(c: FavCookie? = null) {
        favCookies = c
    }

    /**
     * null means not loaded yet or the last load failed; updateFavItem then starts a new load.
     */
    private var favCookies: FavCookie? = null

    private var favLoading = false

    // Loads the favourite items from the server into a fresh FavCookie
    private fun updateFav(): Boolean {
        favCookies = FavCookie()
        favLoading = true

        AlmevanApi.client.getFavItems().enqueue(object : Callback<WishList?> {
            override fun onResponse(call: Call<WishList?>, response: Response<WishList?>) {
                // Replaces the placeholder completely with the item ids the server returns; a failed
                // answer leaves none, as a failed call does.
                favLoading = false
                if (!response.isSuccessful) {
                    favCookies = null
                    return
                }
                favCookies = FavCookie().apply {
                    this.update(response.body()?.items?.map { entry -> entry.item_id?.toInt() })
                }
            }

            override fun onFailure(call: Call<WishList?>, t: Throwable) {
                favLoading = false
                favCookies = null
                t.nonFatalExc()
            }
        })

        // Always false: the load has only been started, so the caller's edit is not applied.
        return false
    }

    /**
     * Host-only for PrefsUtils.serverDomain at path /, so the cookie is sent only to that exact
     * host.
     */
    private fun updateCookie(key: String, value: String, expiresTimemillis: Long) {
        val cookie: Cookie =
            Cookie.Builder()
                .hostOnlyDomain(PrefsUtils.serverDomain).path("/")
                .name(key)
                .value(value)
                .expiresAt(expiresTimemillis)
                .build()

        cookieJar.update(cookie)
    }

    fun updateAbTest(key: String, value: String, expiresTimemillis: Long) {
        // Release builds never change these cookies, and any key outside the three listed is
        // ignored.
        if (AppsUtils.isBuildType("release")) return

        if (setOf("bm_absw", "abtest_android", "abtest_recommend").contains(key)) {
            updateCookie(key, value, expiresTimemillis)
        }
    }

    fun updateFavItem(context: Context?, id: String, isAdd: Boolean): Boolean {
        if (isLogined()) return false

        // While the list is missing or still loading, the edit is dropped and false returned.
        if (favCookies == null) return updateFav()
        if (favLoading) return false

        if (isAdd) {
            // At the limit, adding an id already present counts as success; a new id shows the
            // popup instead and fails.
            if (favCookies?.isLimited ?: false) {
                if (favCookies?.isExist(id) ?: false) return true
                context?.run {
                    FavEntryPopupDialog.createInstance().safeShow(
                        AppsUtils.main(this)?.supportFragmentManager
                    )
                }
                return false
            }
            favCookies?.add(id)
            effectHapticClick()
        } else {
            if (favCookies?.isEmpty ?: false) return true
            favCookies?.remove(id)
            effectHapticClick()
        }
        log(TAG, favCookies.toString())

        favCookies?.toJson()?.let {
            // The six-month expiry is measured from each successful edit, so every change renews
            // it.
            val millis = DateTime.now().plusMonths(6).millis
            updateCookie("guest_fav_items", it, millis)
            return true
        }

        return false
    }

    /**
     * initFavCookie() without an argument sets favCookies to null, so the next favourite edit
     * reloads from the server.
     */
    fun clear() {
        initFavCookie()
        cookieJar.clear()
        AppsUtils.cm?.removeAllCookies(null)
        AppsUtils.cm?.flush()
    }
}
