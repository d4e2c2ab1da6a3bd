/*
 * Saves, restores and deletes OkHttp cookies in private SharedPreferences, each as a JSON string.
 * A cookie whose key matches a stored one overwrites it, since value and expiry are not part of
 * the key.
 */
package com.almevan.buymaapp.data.remote.cookie

import android.content.Context
import androidx.core.content.edit
import com.almevan.buymaapp.Const
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor
import okhttp3.Cookie
import org.json.JSONObject

/**
 * Keeps cookies in the "CookiePersistence" preferences, one JSON entry per cookie, keyed like
 * [BmIdentifiableCookie] compares them.
 */
class BmSharedPrefsCookiePersistor(context: Context) : CookiePersistor {

    private val prefs = context.getSharedPreferences(Const.PREF.NAME.COOKIE_PERSISTENCE, Context.MODE_PRIVATE)

    /**
     * Entries that aren't strings or fail to decode are skipped.
     */
    override fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { (it as? String)?.let(::decode) }

    override fun saveAll(cookies: Collection<Cookie>) =
        prefs.edit { cookies.forEach { putString(key(it), encode(it)) } }

    override fun removeAll(cookies: Collection<Cookie>) = prefs.edit { cookies.forEach { remove(key(it)) } }

    override fun clear() = prefs.edit { clear() }

    private fun key(cookie: Cookie) =
        "${if (cookie.secure) "https" else "http"}://${cookie.domain}${cookie.path}|${cookie.name}|${cookie.hostOnly}"

    private fun encode(cookie: Cookie) = JSONObject()
        .put("name", cookie.name).put("value", cookie.value).put("expiresAt", cookie.expiresAt)
        .put("domain", cookie.domain).put("path", cookie.path).put("secure", cookie.secure)
        .put("httpOnly", cookie.httpOnly).put("hostOnly", cookie.hostOnly).toString()

    /**
     * Any malformed entry or missing field yields null instead of failing the whole load; the bad
     * entry stays stored.
     */
    private fun decode(json: String): Cookie? = try {
        val o = JSONObject(json)
        Cookie.Builder().name(o.getString("name")).value(o.getString("value"))
            .expiresAt(o.getLong("expiresAt")).path(o.getString("path"))
            .apply {
                val domain = o.getString("domain")
                // Restores the host-only flag, which the builder takes only through the choice of
                // domain setter.
                if (o.getBoolean("hostOnly")) hostOnlyDomain(domain) else domain(domain)
                if (o.getBoolean("secure")) secure()
                if (o.getBoolean("httpOnly")) httpOnly()
            }.build()
    } catch (e: Exception) {
        null
    }
}
