/*
 * Remote-config list of my-page banners, each deciding for a given UserStatus whether it should
 * show. A banner shows when any audience check from UserCriteriable passes and its title, image,
 * url and start/end schedule are all valid.
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.extension.isOnSchedule
import com.almevan.buymaapp.extension.isValid

data class MypageAssortBanner(val banners: List<Banner>?) {
    class Banner(
        val title: String?,
        val image: String?,
        val url: String?,
        val start: String?,
        val end: String?,
        override val event_id: Int?,
        override val user_types: List<Int>?,
        override val generations: List<Int>?
    ) : UserCriteriable(event_id, user_types, generations) {
        override fun isValid(userStatus: UserStatus?): Boolean {
            // The audience checks are ORed, so one match is enough; a null title, image or url
            // fails the content half, since null?.isValid() == true is false.
            return (isValidGenerationByUserTypes(userStatus?.generation)
                    || isValidGeneration(userStatus?.generation)
                    || isValidEventId(userStatus?.event_ids)
                    || isValidUserTypes()
                    ) && (title?.isValid() == true
                    && image?.isValid() == true
                    && url?.isValid() == true
                    && isOnSchedule(start, end, "yyyy-MM-dd'T'HH:mm:ssZZ")
                    )
        }

        /**
         * Lists every constructor field by hand, because Banner is a plain class with no generated
         * toString.
         */
        override fun toString(): String {
            return "Banner(title=$title, image=$image, url=$url, start=$start, end=$end, event_id=$event_id, user_types=$user_types, generations=$generations)"
        }

    }
}
