/*
 * Holds the key, URL and index returned for one uploaded image.
 */
package com.almevan.buymaapp.data.remote.model

data class ResponseUploadImage(
        val img_key: String,
        val img_url: String,
        val img_index: Int
)
