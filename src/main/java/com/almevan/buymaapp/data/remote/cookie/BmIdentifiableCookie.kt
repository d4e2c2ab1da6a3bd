/*
 * Wraps an OkHttp Cookie so that equality and hashing use only name, domain, path, secure and
 * hostOnly. Two cookies that differ only in value or expiry therefore compare equal. decorateAll
 * wraps a collection of cookies into a list of these wrappers.
 */
package com.almevan.buymaapp.data.remote.cookie

import okhttp3.Cookie

/**
 * `equals()`を実装した保存Cookieコンテナ
 * 主にPersistentCookieJar内でCookieの一意性を保証して使用する。
 *
 * @param cookie Cookieインスタンス
 */
class BmIdentifiableCookie(val cookie: Cookie) {

    override fun equals(other: Any?): Boolean {
        if (other !is BmIdentifiableCookie) {
            return false
        }
        return other.cookie.name == cookie.name
            && other.cookie.domain == cookie.domain
            && other.cookie.path == cookie.path
            && other.cookie.secure == cookie.secure
            && other.cookie.hostOnly == cookie.hostOnly
    }

    /**
     * Hashes the same five fields as equals with multiplier 31, so equal wrappers give equal
     * hashes; secure and hostOnly add 0 when true and 1 when false.
     */
    override fun hashCode() = (((((527 + cookie.name.hashCode()) * 31
        + cookie.domain.hashCode()) * 31
        + cookie.path.hashCode()) * 31
        + if (cookie.secure) 0 else 1) * 31
        + if (cookie.hostOnly) 0 else 1)

    companion object {
        /**
         * リスト内のcookieを[BmIdentifiableCookie]に変換する
         * @param cookies BmIdentifiableCookieを生成するためのCookie Collection
         * @return BmIdentifiableCookieインスタンス
         */
        fun decorateAll(cookies: Collection<Cookie>): List<BmIdentifiableCookie> =
            cookies.filterNotNull().map { BmIdentifiableCookie(it) }.toList()
    }

}
