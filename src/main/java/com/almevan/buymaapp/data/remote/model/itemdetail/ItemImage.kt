/*
 * Holds one image's URLs at several sizes, and with Moshi the @Json names set which keys are read.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import com.squareup.moshi.Json
import java.io.Serializable

class ItemImage : Serializable {

    @Json(name = "428")
    var size_428: String? = null

    /**
     * Filled from the resize_l key.
     */
    @Json(name = "resize_l")
    var size_org: String? = null

    @Json(name = "1500")
    var resize_1500: String? = null

    @Json(name = "700")
    var resize_700: String? = null

    var resize_m: String? = null
    var resize_s: String? = null

}
