package com.almevan.buymaapp.data.remote.cookie

import com.franmontiel.persistentcookiejar.cache.CookieCache
import okhttp3.Cookie

/**
 * In-memory cookies, one per name, domain, path, secure and host-only flag: a cookie added again
 * replaces the one held ([BmIdentifiableCookie] decides what counts as the same).
 */
class BmSetCookieCache : CookieCache {

    private val cookies = LinkedHashSet<BmIdentifiableCookie>()

    @Synchronized
    override fun addAll(newCookies: Collection<Cookie>) {
        BmIdentifiableCookie.decorateAll(newCookies).forEach {
            cookies.remove(it)
            cookies.add(it)
        }
    }

    @Synchronized
    override fun clear() = cookies.clear()

    /** Iterates over a copy; remove() takes the cookie out of the cache. */
    @Synchronized
    override fun iterator(): MutableIterator<Cookie> {
        val snapshot = cookies.toList().iterator()
        return object : MutableIterator<Cookie> {
            private var current: BmIdentifiableCookie? = null
            override fun hasNext() = snapshot.hasNext()
            override fun next() = snapshot.next().also { current = it }.cookie
            override fun remove() {
                synchronized(this@BmSetCookieCache) { current?.let { cookies.remove(it) } }
            }
        }
    }
}
