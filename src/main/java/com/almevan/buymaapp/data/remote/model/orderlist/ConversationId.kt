/*
 * Wraps a single nullable integer conversation identifier in a data class.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

data class ConversationId(
    var conversation_id: Int?
)
