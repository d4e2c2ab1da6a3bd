/*
 * Serializable ranking entry carrying rank, brand, category, link and image fields plus an icon.
 */
package com.almevan.buymaapp.data.remote.model

import android.graphics.drawable.Drawable
import java.io.Serializable

class RankItem() : Serializable {
    var rank: Int = 0
    var brand_name_kana: String? = null
    var category_name: String? = null
    var category_id: Int = 0
    var brand_id: Int =0
    var url: String? = null
    var item_image_url: String? = null
    var searchParam: String? = null

    /**
     * Drawable is not Serializable, so this is skipped and reads back as null.
     */
    @Transient
    var icon: Drawable? = null
}
