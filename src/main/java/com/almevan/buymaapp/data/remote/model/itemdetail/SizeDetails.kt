/*
 * Describes a size table: masters and specs list the entries of the two axes. details is a
 * two-level map from string keys to a cell carrying a value, an option value and two ids. Every
 * field is nullable.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class SizeDetails : Serializable {
    var details: Map<String, Map<String, SizeDetailDetails>>? = null
    var specs: List<SizeSpec>? = null
    var masters: List<SizeDetailMaster>? = null

    class SizeDetailMaster : Serializable { // 縦軸
        var id: String? = null
        var name: String? = null
    }

    class SizeSpec : Serializable { // 横軸
        var id: String? = null
        var size_name: String? = null
    }

    class SizeDetailDetails : Serializable {
        var value: String? = null
        var size_detail_id: String? = null
        var option_value: String? = null
        var spec_size_id: String? = null
    }
}
