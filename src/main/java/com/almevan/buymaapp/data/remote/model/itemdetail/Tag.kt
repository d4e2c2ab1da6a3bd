/*
 * Serializable pair of a tag id and tag name, both nullable.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class Tag : Serializable {
    var tag_id: String? = null
    var tag_name: String? = null
}
