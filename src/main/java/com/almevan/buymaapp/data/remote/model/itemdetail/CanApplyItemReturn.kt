/*
 * Two serializable return-eligibility flags, one per member type, both false until set.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class CanApplyItemReturn : Serializable {
    var can_apply_item_return_to_normal_member: Boolean = false
    var can_apply_item_return_to_premium_member: Boolean = false
}
