/*
 * Serializable holder of one Int setting, which defaults to 0 until it is assigned.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class Settings : Serializable {
    var enabled_guest_fav_item_count = 0
}
