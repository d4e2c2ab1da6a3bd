/*
 * Models category trends that pass only title and cp to TabBanner, keeping type and trends here.
 */
package com.almevan.buymaapp.data.remote.model

import com.almevan.buymaapp.data.remote.model.HomeTab.TabBanner
import com.almevan.buymaapp.data.remote.model.HomeTab.TabTopic.TrendItem

data class HomeTabCategoryTrends(
    override val type: String,
    override val title: String,
    override val cp: String,
    val trends: List<TrendItem>
) : TabBanner(title, cp), HomeTabTopic
