/*
 * Lists the price filter choices, each with a display title and an optional subtitle.
 */
package com.almevan.buymaapp.ui.searchfilter.price

enum class PriceType(val title: String, val subtitle: String? = null) {
    ALL(title = "すべて"),
    SALE(title = "セール商品", subtitle = "タイムセール商品を含む"),
    TIME_SALE(title = "タイムセール商品")
}
