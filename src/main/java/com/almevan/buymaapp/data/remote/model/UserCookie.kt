/*
 * Holds user fields such as member id, gender, age, cart status and last save time, each null
 * until set; toString lists every field.
 */
package com.almevan.buymaapp.data.remote.model

class UserCookie {
    var kaiin_id: String? = null
    var nickname: String? = null
    var gender: String? = null
    var age: Int? = null
    var cart_status: CartStatus? = null
    var last_saved: Long? = null
    var api_version: Float? = null

    override fun toString(): String {
        return "UserCookie(kaiin_id=$kaiin_id, nickname=$nickname, gender=$gender, age=$age, cart_status=$cart_status, last_saved=$last_saved, api_version=$api_version)"
    }

}
