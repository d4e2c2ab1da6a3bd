/*
 * Holds the title and message text of a maintenance notice.
 */
package com.almevan.buymaapp.data.remote.model

data class Maintenance(
    val title: String,
    val message: String
)
