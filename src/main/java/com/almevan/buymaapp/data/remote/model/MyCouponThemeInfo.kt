/*
 * Serializable theme holder with nullable thm_id, thm_name and link_url.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class MyCouponThemeInfo : Serializable {

    var thm_id: Int? = null
    var thm_name: String? = null
    var link_url: String? = null
}
