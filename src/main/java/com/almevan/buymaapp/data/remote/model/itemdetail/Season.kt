/*
 * Serializable holder for a season id, season name and label name.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class Season: Serializable {
    var season_id: String? = null
    var season_name: String? = null
    var label_name: String? = null
}
