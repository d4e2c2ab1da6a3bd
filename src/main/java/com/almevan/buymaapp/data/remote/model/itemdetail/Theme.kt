/*
 * Serializable pair of a theme id and theme name, both nullable.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class Theme : Serializable {
    var thm_id: String? = null
    var thm_name: String? = null
}
