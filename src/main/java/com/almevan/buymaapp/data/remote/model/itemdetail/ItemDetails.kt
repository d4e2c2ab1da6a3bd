/*
 * Bundles an Item with its images, videos, buyer, payment, review, coupon and return data for one
 * detail view. Most fields default to null, but the flags start false, the text starts empty and
 * the favorite count starts at 0.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

class ItemDetails : Serializable {

    var item: Item? = null
    var item_images: Map<String, ItemImage>? = null
    var item_videos: List<Video>? = null
    var buyer_info: BuyerInfo? = null
    var payment_types: List<PaymentType>? = null
    /**
     * Values are untyped, so readers must cast them.
     */
    var item_info_for_track: Map<String, Any>? = null
    var item_review_info: ItemReviewInfo? = null
    var can_apply_item_return: CanApplyItemReturn? = null
    var item_review_summary: ItemReviewSummary? = null
    var inquiry_count: Int? = null
    var coupon_info: ItemDetailCoupon? = null
    var appraisal_chatbot_info: AppraisalChatbotInfo? = null
    /**
     * Nullable despite the false default, so compare with == true.
     */
    var without_duty: Boolean? = false // 免税価格ありか
    var paidy_purchasable: Boolean? = false // Paidy利用可否
    var display_matome_shopping_pr_text: Boolean? = false // まとめ買いテキスト有無
    var coupon_and_matome_shopping_info_available: Boolean? = false // まとめ買い情報有無
    var matome_shopping_pr_text: String? = "" // 商品詳細画面 バナーエリア表示用のまとめ買いテキスト
    var favorite_item_count: Int = 0

}
