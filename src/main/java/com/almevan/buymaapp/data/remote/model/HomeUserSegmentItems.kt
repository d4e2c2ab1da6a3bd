/*
 * Filters a nullable list of criteria down to those matching the given user status. It can then
 * count the matches or pick one of them. Each criterion checks itself against the login state,
 * generation, event ids, user types, schedule, title and URL.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.extension.hasUserType
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.nowTimeMillis
import org.joda.time.DateTime

data class HomeUserSegmentItems(
    val criteria: List<UserCriterion>?
) {
    fun getUserCriteriaSize(userStatus: UserStatus?): Int {
        return criteria?.filter {
            it.isValid(userStatus)
        }?.size ?: 0
    }

    /**
     * Picks the matching criterion with the latest start by taking the smallest now-minus-start
     * value; for example, starts 10 days and 2 days ago give the 2-day one. The result is null
     * when nothing matches.
     */
    fun getUserCriterion(userStatus: UserStatus?): UserCriterion? {
        return criteria?.filter {
            it.isValid(userStatus)
        }?.minByOrNull { nowTimeMillis() - DateTime(it.start).millis }
    }

    data class UserCriterion(
        val generations: List<Int>?,
        val event_id: Int?,
        val user_types: List<Int>?,
        val title: String?,
        val url: String?,
        val button: String?,
        val link: String?,
        val start: String?,
        val end: String?
    ) {
        /**
         * Moshi skips this JVM-transient field, so it stays null until setItemCount is called, and
         * null never counts as empty.
         */
        @Transient
        private var itemCount: Int? = null

        fun getItemCount(): Int? = itemCount

        fun setItemCount(itemCount: Int?) {
            this.itemCount = itemCount
        }

        /**
         * Passes only if at least one audience rule holds, the schedule check accepts start and
         * end, and the title is valid. The url must also begin with "/r/" or the HTTPS domain plus
         * "/r/", and itemCount must not be 0.
         */
        fun isValid(userStatus: UserStatus?): Boolean = ((isValidGenerationByUserTypes(userStatus?.generation)
                || isValidGeneration(userStatus?.generation)
                || isValidEventId(userStatus?.event_ids)
                || isValidUserTypes()) && isOnSchedule(start, end, "yyyy-MM-dd'T'HH:mm:ssZZ")
                && title?.isValid() == true && (url?.startsWith(Const.URL.DOMAIN_HTTPS + "/r/") == true || url?.startsWith("/r/") == true)) && !isNoItem()

        // ログイン状態、generation、user_type
        private fun isValidGenerationByUserTypes(userGeneration: Int?): Boolean =
            CookieUtils.isLogined()
                    && generations?.contains(userGeneration) == true
                    && user_types?.hasUserType() == true


        /**
         * Requires user_types to be null, which keeps this generation-only match separate from the
         * generation-plus-user-types rule.
         */
        private fun isValidGeneration(userGeneration: Int?): Boolean =
            CookieUtils.isLogined() && generations?.contains(userGeneration) == true
                    && user_types == null

        /**
         * Matches on event_id only when generations is null, and like both generation rules it
         * needs a logged-in user.
         */
        private fun isValidEventId(userEventIds: List<Int>?): Boolean =
            CookieUtils.isLogined() && generations == null && userEventIds?.contains(event_id) == true

        // user_typeのみ指定、generationとevent_idは指定されていない
        private fun isValidUserTypes(): Boolean =
            generations == null && event_id == null && user_types?.hasUserType() == true


        // 該当アイテム存在確認
        private fun isNoItem(): Boolean = itemCount?.let { it == 0 } ?: (false)
    }
}
