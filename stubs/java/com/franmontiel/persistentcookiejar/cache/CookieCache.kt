// Stand-in for PersistentCookieJar's CookieCache: the in-memory cookies of a jar.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

interface CookieCache : MutableIterable<Cookie> {
    fun addAll(cookies: Collection<Cookie>)

    fun clear()
}
