package com.almevan.buymaapp.data.remote.model

import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml

/**
 * XML answer of the wish list update. otama_status 0, 3 and 5 mean success, 4 that the item could
 * not be added.
 */
@Xml(name = "bookmark")
data class WishStatus(
    @PropertyElement(name = "otama_status") val otamaStatus: Int
)
