/*
 * Extends Topic with nullable fields for an event id, premium visibility, banner, popup and
 * special images, and a beta flag.
 */
package com.almevan.buymaapp.data.remote.model

class VipTopic : Topic(){
    var event_id : Int? = null
    var show_to_premium_members : Boolean? = null
    var image_banner : String? = null
    var image_popup: String? = null
    var image_special: String? = null
    var beta_test: Boolean? = null

    companion object {
        const val CONCIERGE_EVENT_ID = 12
    }
}
