/*
 * Audience rules for remote-config items, which subclasses combine in isValid. Each check needs a
 * specific mix of null and set targeting fields, and all checks except isValidUserTypes also need
 * CookieUtils.isLogined().
 */
package com.almevan.buymaapp.data.remote.model.remoteconfig

import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.extension.hasUserType

abstract class UserCriteriable(
    open val event_id: Int?,
    open val user_types: List<Int>?,
    open val generations: List<Int>?
) {
    abstract fun isValid(userStatus: UserStatus?): Boolean

    protected fun isValidEventId(userEventIds: List<Int>?): Boolean {
        // A null event_id never matches, because a List<Int> holds no null.
        return CookieUtils.isLogined() && generations == null && userEventIds?.contains(event_id) == true
    }

    protected fun isValidUserTypes(): Boolean {
        // Applies only to items with no generation or event targeting.
        return generations == null && event_id == null && user_types?.hasUserType() == true
    }

    protected fun isValidGeneration(userGeneration: Int?): Boolean {
        return CookieUtils.isLogined()
            && (generations?.contains(userGeneration) == true && user_types == null)
    }

    protected fun isValidGenerationByUserTypes(userGeneration: Int?): Boolean {
        return CookieUtils.isLogined()
            && generations?.contains(userGeneration) == true && user_types?.hasUserType() == true
    }
}
