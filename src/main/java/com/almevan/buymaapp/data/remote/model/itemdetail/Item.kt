/*
 * Holds one item's detail fields as mutable, nullable properties that all start as null, so any
 * value never set stays null. It has no logic of its own: schedules, shipping methods, areas,
 * theme, season, tags and sizes are kept as their own types, and because the class is
 * Serializable, any non-null nested value must be Serializable too for Java serialization to
 * succeed.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class Item : Serializable {

    var is_delegate_offer_item: Int? = null
    var brand_name: String? = null
    var brand_name_kana: String? = null
    var brand_name_eigo: String? = null
    var brand_id: String? = null
    var buying_schedules: List<BuyingSchedule>? = null
    var shipping_methods: List<ShippingMethods>? = null
    var brand_model_numbers: List<String>? = null
    var syo_id: String? = null
    var is_response_item: Int? = null
    var item_name: String? = null
    var brand_page_path: String? = null
    var cate_id1: String? = null
    var cate_id2: String? = null
    var cate_id3: String? = null
    var buyer_id: String? = null
    var offer_user_id: String? = null
    var request_user_id: String? = null
    var hasso_area_info: HassoAreaInfo? = null
    var konyu_area_info: KonyuAreaInfo? = null
    var tanka: Int? = null
    var reference_price: Int? = null
    var reference_price_kbn: String? = null
    var syupinflg: Int? = null
    /**
     * Not the same as colorsizes below, which holds a Colorsizes object; the two names differ by
     * one letter.
     */
    var colorsize: String? = null
    var yukosu: Int? = null
    var yukodate: String? = null
    var yuyodate: String? = null
    var buyer_app: String? = null
    var buyer_kbn: String? = null
    var original_price: Int? = null
    var discount_percentage: String? = null
    var theme: Theme? = null
    /**
     * Kept apart from tags; nothing here keeps these ids and the Tag list in step.
     */
    var tag_ids: List<Int>? = null
    var season: Season? = null
    var tags: List<Tag>? = null
    var comment: String? = null
    var cate_name: String? = null
    var cate_name1: String? = null
    var cate_name2: String? = null
    var cate_name3: String? = null
    var colorsizes: Colorsizes? = null
    var size_details: SizeDetails? = null
    var model: Model? = null
    var accessible_request: String? = null
    var accessible_inquiry: String? = null
    var limit_days: Int? = null
    var caution_message_large: String? = null
    var timesale_start_date: String? = null
    var timesale_end_date: String? = null
    var timesale_with_shipping: Int? = null
    var thm_id: String? = null

}
