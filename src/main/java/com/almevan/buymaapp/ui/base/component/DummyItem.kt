/*
 * Gives a GridItem whose fields are all empty and whose favChecked is false. It carries only an
 * optional linkMore string, which @Transient leaves out of serialization.
 */
package com.almevan.buymaapp.ui.base.component

data class DummyItem(@Transient var  linkMore: String? = null) : GridItem {
    override var item_id: String? = null
    override var img_url: String? = null
    override var price: Int? = null
    override var priceOff: String? = null
    override var priceKbn: String? = null
    override var title: String? = null
    override var brandName: String? = null
    override var referencePrice: String? = null
    override var timeSaleInfo: GridItem.TimeSaleInfo? = null
    override var category: String? = null
    override var favChecked: Boolean = false
}
