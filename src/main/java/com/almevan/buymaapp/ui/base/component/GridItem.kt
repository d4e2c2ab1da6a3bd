package com.almevan.buymaapp.ui.base.component

import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.isOnSchedule
import java.io.Serializable

/**
 * Serializable so items can be passed in Bundles or Intents as a whole.
 */
interface GridItem : Serializable {
    var item_id: String?
    var img_url: String?
    var price: Int?
    var priceOff: String?
    var priceKbn: String?
    var title: String?
    var brandName: String?
    var referencePrice: String?
    var timeSaleInfo: TimeSaleInfo?
    var category: String?
    var favChecked: Boolean

    /**
     * Produces 13 comma-separated fields: nine here plus four from TimeSaleInfo.toString(), an
     * empty one when there is none. Commas in the title and brand name are written as %2C (and %
     * as %25), so they do not shift the fields.
     */
    fun convertString() : String
    {
        return (item_id+","+img_url+","+price+","+priceOff+","+priceKbn+","+title?.encodeField()+","+brandName?.encodeField()+","+referencePrice+","+(timeSaleInfo ?: TimeSaleInfo())+","+category)
    }

    class TimeSaleInfo(
        var timesaleStartDate: String? = null,
        var timesaleEndDate: String? = null,
        _timesaleWithShipping: Any? = null,
        _originalPrice: Any? = null
    ) : Serializable {
        /**
         * Null or non-numeric input becomes 0, so the constructor never stores null here.
         */
        var timesaleWithShipping: Int? = if (_timesaleWithShipping == null || !_timesaleWithShipping.toString().isNumeric()) 0 else _timesaleWithShipping.toString().toInt()
        var originalPrice: Int? = if (_originalPrice == null || !_originalPrice.toString().isNumeric()) 0 else _originalPrice.toString().toInt()

        //显示限时 价格
        val isPSTimeOnSale: Boolean
            get() = timesaleWithShipping != null && timesaleWithShipping!! > 0 && isOnSchedule(timesaleStartDate, timesaleEndDate, "yyyy-MM-dd'T'HH:mm:ssZZ")
        /**
         * Field order must match indexes 8 to 11 in createGridItemFromRecentString.
         */
        override fun toString(): String =(timesaleStartDate+","+timesaleEndDate+","+timesaleWithShipping+","+originalPrice)
    }

    companion object
    {
        // Must equal the field count written by convertString (10 values, with timeSaleInfo
        // counting as 4).
        const val RECENT_ITEM_ATTRIBUTE_SIZE = 13

        // Returns null for any other length. Index 2 becomes null if it does not parse as an Int.
        fun createGridItemFromRecentString(string: Array<String>) : GridItem?
        {
            val newItem : GridItem?
            if(string.size == RECENT_ITEM_ATTRIBUTE_SIZE)
            {
                newItem = object : GridItem
                {
                    override var item_id: String? = string[0]
                    override var img_url: String? = string[1]
                    override var price: Int? = string[2].toIntOrNull()
                    override var priceOff: String? = string[3]
                    override var priceKbn: String? = string[4]
                    override var title: String? = string[5].decodeField()
                    override var brandName: String? = string[6].decodeField()
                    override var referencePrice: String? = string[7]
                    override var timeSaleInfo: TimeSaleInfo? = TimeSaleInfo(string[8], string[9], string[10], string[11])
                    override var category: String? = string[12]
                    override var favChecked: Boolean = false
                }
            }
            else
            {
                newItem = null;
            }
            return newItem
        }
    }
}

/** Writes a stored field's commas as %2C (and % as %25), so they do not shift the fields. */
private fun String.encodeField() = replace("%", "%25").replace(",", "%2C")

private fun String.decodeField() = replace("%2C", ",").replace("%25", "%")
