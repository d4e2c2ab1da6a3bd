/*
 * Narrows remote-config user criteria to those that apply to a user status, then counts them or
 * picks one. Each UserCriterion combines the targeting checks it inherits from UserCriteriable
 * with its schedule, its title and url, and an item count set outside parsing.
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.model.UserStatus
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

    // Among valid criteria, picks the one that started most recently
    fun getUserCriterion(userStatus: UserStatus?): UserCriterion? {
        return criteria?.filter {
            it.isValid(userStatus)
        }?.run {
            // The smallest elapsed time wins: for starts 10 and 3 days ago, the 3-day one is
            // picked. An empty filtered list gives null.
            minByOrNull {
                (nowTimeMillis() - DateTime(it.start).millis)
            }
        }
    }


    data class UserCriterion(
        val title: String?,
        val url: String?,
        val button: String?,
        val link: String?,
        val start: String?,
        val end: String?,
        override val event_id: Int?,
        override val user_types: List<Int>?,
        override val generations: List<Int>?
    ) : UserCriteriable(event_id, user_types, generations) {

        /**
         * Moshi skips transient fields, so this count is never read from JSON.
         */
        @Transient
        var itemCount: Int? = null

        override fun isValid(userStatus: UserStatus?): Boolean {
            // This is true when none of the four targeting checks passes, which rejects the
            // criterion, so at least one check must pass.
            val isValidCriteria = !(isValidGenerationByUserTypes(userStatus?.generation)
                    || isValidGeneration(userStatus?.generation)
                    || isValidEventId(userStatus?.event_ids)
                    || isValidUserTypes())
            val isValidSchedule = !(isOnSchedule(start, end, "yyyy-MM-dd'T'HH:mm:ssZZ"))
            // This is true when the title fails isValid or the url starts with neither the HTTPS
            // domain's /r/ path nor "/r/". For example, "/r/abc" is accepted.
            val isValidContent =
                title?.isValid() != true ||
                ((url?.startsWith("${Const.URL.DOMAIN_HTTPS}/r/") != true)
                        && (url?.startsWith("/r/") != true))


            return !(isValidCriteria || isValidSchedule || isValidContent || isNoItem())
        }

        /**
         * A null count maps to -1, so an unset count never rejects the criterion; only an explicit
         * 0 does.
         */
        private fun isNoItem() = ((itemCount ?: -1) == 0)

    }
}
