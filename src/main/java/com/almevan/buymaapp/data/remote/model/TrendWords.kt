/*
 * Chooses which trend search words to show from the women's and men's lists, based on login state
 * and the stored gender preference.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.squareup.moshi.Json

data class TrendWords(
        val ladies: List<Word>,
        val mens: List<Word>
) {

    fun getTrendWords(): List<Word> {
        if (CookieUtils.isLogined()) {
            if (PrefsUtils.isUserMen())
                return mens
            else
                return ladies
        }
        // When logged out, ten women's words give the first four, and a shorter list is returned
        // whole.
        return ladies.take(COUNT_LOGOUT_WORDS)
    }

    fun getTrendWordsAdditional(): List<Word> =
        if (!CookieUtils.isLogined()) {
            mens.take(COUNT_LOGOUT_WORDS)
        } else listOf()


    data class Word(val name: String,
                    @Json(name = "path_r") val path: String)

    companion object {
        const val COUNT_LOGOUT_WORDS = 4
    }
}
