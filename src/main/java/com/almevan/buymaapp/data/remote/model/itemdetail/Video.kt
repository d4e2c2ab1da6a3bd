/*
 * Holds a video's URL, null until set, as Serializable data.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class Video : Serializable {
    var url: String? = null
}
