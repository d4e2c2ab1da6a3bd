/*
 * Serializable holder for ranking items and settings, both null until set.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

class TopContents : Serializable {
    var ranking: List<RankItem>? = null
    var settings: Settings? = null
}
