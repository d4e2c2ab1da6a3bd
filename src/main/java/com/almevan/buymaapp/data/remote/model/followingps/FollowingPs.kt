/*
 * Models a followed buyer with profile fields, an optional item list and a follow flag defaulting
 * to true, and turns the raw thumbnail string into a display URL.
 */
package com.almevan.buymaapp.data.remote.model.followingps

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.ui.mypage.test.SVR

data class FollowingPs(
        val kaiin_id: Int,
        val nickname: String,
        val thumbnail: String,
        val buyer_evaluation_value: String?,
        val buyer_kbn: String,
        val is_internal: Boolean? = false,
        @Transient var isFollowing: Boolean = true
) {
    /**
     * Declared outside the constructor, so the data class equals, hashCode, toString and copy
     * ignore it.
     */
    var items: List<ItemDetail>? = null

    fun getThumbnailUrl(): String {
        if ("buyer_noimg_".toRegex().containsMatchIn(thumbnail)) {
            return ""
        }
        try {
            // Keeps the text before the first '?', so 'a.jpg?v=2' becomes 'a.jpg'; with no '?',
            // indexOf gives -1, substring throws and the catch returns empty.
            var strBuilder = thumbnail.substring(0, thumbnail.indexOf("?"))

            // Append a timestamp so the image cache is bypassed on these builds/servers
            if (AppsUtils.isBuildTypes("release", "debug") || SVR.current() == SVR.BETA) {

                strBuilder += "?" + System.currentTimeMillis()
            }
            return strBuilder
        } catch (e: StringIndexOutOfBoundsException) {
            return ""
        }
    }
}
