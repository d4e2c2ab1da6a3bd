/*
 * Adapts an item-detail Item plus a separate image URL to GridItem by copying the values once at
 * construction, so later changes to the Item are not reflected.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.extension.getCategoryString
import com.almevan.buymaapp.ui.base.component.GridItem

internal class RecentlyListGridItem(item: Item, img_url: String?) : GridItem {

    override var favChecked: Boolean = false
    override var item_id: String? = item.syo_id
    override var img_url: String? = img_url
    override var price: Int? = item.tanka
    override var title: String? = item.item_name
    override var brandName: String? = item.brand_name_eigo
    /**
     * A null reference_price stays null instead of becoming the text "null".
     */
    override var referencePrice: String? = item.reference_price?.toString()
    override var timeSaleInfo: GridItem.TimeSaleInfo? = GridItem.TimeSaleInfo(
        item.timesale_start_date,
        item.timesale_end_date,
        item.timesale_with_shipping,
        item.original_price
    )
    override var priceOff = item.discount_percentage
    override var priceKbn = item.reference_price_kbn
    /**
     * Commas are removed from the category text, so "a,b" becomes "ab".
     */
    override var category: String? = item.getCategoryString().replace(",", "")
}
