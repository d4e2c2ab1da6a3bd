/*
 * Holds a trade review's text, rating and product details, along with up to three optional image
 * data strings.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

import com.almevan.buymaapp.extension.convertToImageFile
import java.io.File

data class ResponseTradeReview(
    var tori_id: String,
    var review_text: String,
    var rating: String,
    var size_feeling: String,
    var insdate: String,
    var message: String,
    var status: String,
    var syo_name: String,
    var syo_img: String,
    var color_size: String,
    var size_feeling_category: String,
    var authenticity_token: String,
    var review_promotion_enabled: Boolean,

    var imageData1: String?,
    var imageData2: String?,
    var imageData3: String?
){
    /**
     * Null image slots are skipped first, then any entry for which convertToImageFile returns null
     * is dropped, so the list holds zero to three files in slot order.
     */
    fun imageFiles(): List<File> {
        return listOfNotNull(imageData1, imageData2, imageData3).mapNotNull { it.convertToImageFile() }
    }
}
