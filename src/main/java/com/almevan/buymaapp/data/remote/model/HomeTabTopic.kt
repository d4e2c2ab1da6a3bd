/*
 * Shared contract for home tab topics, each exposing only a type string.
 */
package com.almevan.buymaapp.data.remote.model

interface HomeTabTopic {
    val type: String
}
