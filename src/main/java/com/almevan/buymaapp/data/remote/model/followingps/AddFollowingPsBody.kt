/*
 * Request body holding a single buyer id as an integer.
 */
package com.almevan.buymaapp.data.remote.model.followingps

class AddFollowingPsBody(
        val buyer_id: Int
)
