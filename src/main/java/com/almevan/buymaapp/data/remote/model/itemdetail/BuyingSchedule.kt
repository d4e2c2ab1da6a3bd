/*
 * Serializable buying plan per color/size id; buying_date may be null.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

data class BuyingSchedule(
    val color_size_id: Int,
    val days_from_today_to_buying: Int,
    val buying_date: String?
) : Serializable
