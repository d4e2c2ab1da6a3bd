// Stand-in for PersistentCookieJar's CookiePersistor (where a jar keeps its cookies across
// restarts) and SharedPrefsCookiePersistor, which keeps each cookie as JSON in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import android.content.SharedPreferences
import okhttp3.Cookie
import org.json.JSONObject

interface CookiePersistor {
    fun loadAll(): List<Cookie>

    fun saveAll(cookies: Collection<Cookie>)

    fun removeAll(cookies: Collection<Cookie>)

    fun clear()
}

open class SharedPrefsCookiePersistor(private val prefs: SharedPreferences) : CookiePersistor {
    constructor(context: Context) : this(context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE))

    override fun loadAll(): List<Cookie> = prefs.all.values.mapNotNull { (it as? String)?.let(::decode) }

    override fun saveAll(cookies: Collection<Cookie>) =
        prefs.edit().apply { cookies.forEach { putString(key(it), encode(it)) } }.apply()

    override fun removeAll(cookies: Collection<Cookie>) =
        prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()

    override fun clear() = prefs.edit().clear().apply()

    private fun key(c: Cookie) = (if (c.secure) "https" else "http") + "://" + c.domain + c.path + "|" + c.name

    private fun encode(c: Cookie) = JSONObject()
        .put("name", c.name).put("value", c.value).put("domain", c.domain).put("path", c.path)
        .put("expiresAt", c.expiresAt).put("persistent", c.persistent).put("secure", c.secure)
        .put("httpOnly", c.httpOnly).put("hostOnly", c.hostOnly).toString()

    private fun decode(text: String): Cookie? = try {
        val json = JSONObject(text)
        Cookie.Builder().name(json.getString("name")).value(json.getString("value")).path(json.getString("path")).apply {
            if (json.getBoolean("hostOnly")) hostOnlyDomain(json.getString("domain")) else domain(json.getString("domain"))
            if (json.getBoolean("persistent")) expiresAt(json.getLong("expiresAt"))
            if (json.getBoolean("secure")) secure()
            if (json.getBoolean("httpOnly")) httpOnly()
        }.build()
    } catch (e: Exception) {
        null
    }
}
