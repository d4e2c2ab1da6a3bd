/*
 * Declares a home tab topic that carries a list of tab banners under a type string.
 */
package com.almevan.buymaapp.data.remote.model

data class HomeTabGroupBanner(
    override val type: String,
    val banners: List<HomeTab.TabBanner>,
) : HomeTabTopic
