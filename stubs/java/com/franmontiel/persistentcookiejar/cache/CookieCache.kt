// Stand-in for PersistentCookieJar's CookieCache (the in-memory cookies of a jar) and
// SetCookieCache, which keeps one cookie per name, domain, path, secure and host-only flags: a
// newer one replaces the older.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}

open class SetCookieCache : CookieCache {
    private val cookies = LinkedHashMap<List<Any>, Cookie>()

    override fun addAll(cookies: Collection<Cookie>) = cookies.forEach { this.cookies[identity(it)] = it }

    override fun clear() = cookies.clear()

    override fun iterator(): MutableIterator<Cookie> = cookies.values.iterator()

    private fun identity(c: Cookie) = listOf(c.name, c.domain, c.path, c.secure, c.hostOnly)
}
