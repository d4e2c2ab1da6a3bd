/*
 * Carries a user's account status as read from a remote response. Every property is nullable and
 * defaults to null, so keys that are missing simply leave fields empty.
 */
package com.almevan.buymaapp.data.remote.model

data class UserStatus(
    val kaiin_id: String? = null,
    val point: String? = null,
    val point_back_rate: String? = null,
    val sokuwari_total_price: Int? = null,
    val is_buyer: Boolean? = null,
    val is_timesale_buyer: Boolean? = null,
    val buyer_kbn: String? = null,
    val buyer_app: String? = null,
    val nickname: String? = null,
    val age: String? = null,
    val generation: Int? = null,
    val generation_label: String? = null,
    val is_line_user: Boolean? = null,
    val event_ids: List<Int>? = null,
    val is_domestic: Boolean? = null,
    val stage_id: Int? = null,
    val stage_name: String? = null,
    val gender: String? = null,
    @Transient
    var status: String? = null,
    val check_status: CheckList? = null,
    val encoded_kaiin_id_token: String? = null,
    val cart_status: CartStatus? = null,
    val almevan_contents_authentication_token: String? = null,
    val is_verified: Boolean? = null,
    val approved_status: Int? = null,
    val buyorder_status: BuyOrderStatus? = null
)
