/*
 * Models a trends banner that passes only start, end, title and cp to TabBanner, keeping type and
 * its TrendItem list here.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.data.remote.model.HomeTab.TabBanner
import com.almevan.buymaapp.data.remote.model.HomeTab.TabTopic.TrendItem

data class HomeTabBannerTrends(
    override val type: String,
    override val start: String,
    override val end: String,
    override val title: String,
    override val cp: String,
    val trends: List<TrendItem>
) : TabBanner(start, end, title, cp), HomeTabTopic
