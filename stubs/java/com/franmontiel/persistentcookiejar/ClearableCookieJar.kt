// Stand-in for PersistentCookieJar's ClearableCookieJar: an OkHttp cookie jar that can drop its
// session cookies or all of its cookies.
package com.franmontiel.persistentcookiejar

import okhttp3.CookieJar

interface ClearableCookieJar : CookieJar {
    fun clearSession()

    fun clear()
}
