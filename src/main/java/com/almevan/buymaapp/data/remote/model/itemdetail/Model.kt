/*
 * Serializable holder of a model id and two name strings, all nullable.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class Model: Serializable {
    var model_id: String? = null
    var name_kana: String? = null
    var name_eigo: String? = null
}
