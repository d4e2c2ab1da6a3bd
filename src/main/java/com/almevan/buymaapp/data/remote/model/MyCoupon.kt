/*
 * Holds a coupon's nullable server fields and derives display values from them: image URL, titles,
 * item data, price and category texts, a styled discount label and an expiry time. Most getters
 * branch on getPattern, which prefers my_coupon_pattern over the superclass value. Item data comes
 * from syohin_info whenever it is non-null, and thumb_syohin_info is read only otherwise.
 * getLinkType classifies link_url by prefix, and getItemTitle relies on that classification.
 */
package com.almevan.buymaapp.data.remote.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.parseDateTime
import java.io.Serializable
import org.joda.time.DateTime

class MyCoupon : MyCouponType(), Serializable {
    var my_coupon_pattern: Int? = null
    var coupon_code: String? = null
    var kojo_kingaku: Int? = null
    var riyo_kagen_kingaku: Int? = null
    var end_date: String? = null
    var useful_count: Int? = null
    var useful_limit_count: Int? = null
    var buyer_matome_shopping_flg: Boolean? = null
    var buyer_info: MyCouponBuyerInfo? = null
    var image_url: String? = null
    var list_description: String? = null
    var list_title: String? = null
    var ios_mypage_display_flg: Boolean? = null
    var theme_info: MyCouponThemeInfo? = null
    var mycoupon_type: Int? = null
    var new_arrival: Boolean? = null
    var syohin_info: MyCouponItemInfo? = null
    var category_infos: List<List<MyCouponCategoryInfo>>? = null
    var brand_infos: MutableList<MyCouponBrandInfo>? = null
    var thumb_syohin_info: MyCouponItemInfo? = null
    var link_url: String? = null
    var image_url_base: String? = null
    var personalized_coupon_flg: Boolean = false // 限定クーポンか判定するフラグ
    var personalized_coupon_thumb_path : String? = null // 限定クーポンの画像パス

    override fun getPattern(): Int {
        // A non-null my_coupon_pattern always wins over the inherited MyCouponType pattern.
        return my_coupon_pattern ?: super.getPattern()
    }

    /**
     * Resolves the image in a fixed order: pattern 1 uses image_url, then personalized coupons
     * join image_url_base and the thumb path, then any non-empty image_url, then item images.
     * Every branch falls back to Const.URL.ALMEVAN_LOGO.
     */
    fun getImageUrl(): String {
        // 画像URLのサイズ指定を大きい画像のものに置き換える
        fun scaleUp(url: String): String {
            // For example ".../210_abc.jpg" becomes ".../428_abc.jpg", and ".../210.jpg" becomes
            // ".../428.jpg".
            return url.replace("/210_", "/428_").replace("/210.", "/428.")
        }

        if (getPattern() == 1) {
            return image_url?.takeIf { it.isNotEmpty() }?.let(::scaleUp)
                ?: Const.URL.ALMEVAN_LOGO
        }
        if (personalized_coupon_flg) {
            return image_url_base + personalized_coupon_thumb_path
        }
        if (!image_url.isNullOrEmpty()) {
            return image_url!!;
        }
        // A non-null syohin_info returns here even when its img_url is null, so thumb_syohin_info
        // is not tried in that case. Item images are scaled up only for pattern 2.
        syohin_info?.let { info ->
            return info.img_url?.let { if (getPattern() == 2) scaleUp(it) else it }
                ?: Const.URL.ALMEVAN_LOGO
        }
        thumb_syohin_info?.let { info ->
            return info.img_url?.let { if (getPattern() == 2) scaleUp(it) else it }
                ?: Const.URL.ALMEVAN_LOGO
        }
        return Const.URL.ALMEVAN_LOGO
    }

    /**
     * In pattern 2, personalized_coupon_flg takes precedence over mycoupon_type. Unknown patterns
     * yield "".
     */
    fun getTitle(userName: String = "ユーザー"): String? {
        return when (getPattern()) {
            1 -> list_title?.takeIf { it.isNotEmpty() } ?: "BUYMAスペシャルクーポン"
            2 -> {
                if (personalized_coupon_flg) {
                    return "今月のあなた限定\nBUYMAクーポン"
                }
                when (mycoupon_type) {
                    // 友達招待クーポン
                    1 -> "友達紹介クーポン"
                    // 会員登録クーポン
                    2 -> "会員登録クーポン"
                    else -> {
                        "${userName}限定\nBUYMAクーポン"
                    }
                }
            }
            3 -> "パーソナルショッパークーポン"
            else -> ""
        }
    }

    /**
     * Unlike getTitle, this keys on the link type. Pattern 1 ignores the link entirely, and links
     * that are neither search nor item give "".
     */
    fun getItemTitle(userName: String = "ユーザー"): String? {
        if (getPattern() == 1) {
            return list_title?.takeIf { it.isNotEmpty() } ?: "BUYMAスペシャルクーポン"
        }
        return when (getLinkType()) {
            "item" -> itemName
            "search" -> {
                if (getPattern() == 2) {
                    if (personalized_coupon_flg) {
                        return "今月のあなた限定\nBUYMAクーポン"
                    }
                    when (mycoupon_type) {
                        // 友達招待クーポン
                        1 -> "友達紹介クーポン"
                        // 会員登録クーポン
                        2 -> "会員登録クーポン"
                        else -> {
                            "${userName}限定\nBUYMAクーポン"
                        }
                    }
                } else {
                    // パーソナルショッパークーポン
                    "パーソナルショッパークーポン"
                }
            }
            else -> ""
        }
    }

    fun getItemId(): String? {
        // If syohin_info is set but has no syo_id, this returns null without checking
        // thumb_syohin_info.
        syohin_info?.let { return it.syo_id?.toString() }
        return thumb_syohin_info?.syo_id?.toString()
    }

    fun getItemPrice(): Int? {
        syohin_info?.let { return it.tanka }
        return thumb_syohin_info?.tanka
    }

    /**
     * Sale price is tanka minus kojo_kingaku, for example 10000 - 1500 = 8500. It is null when
     * either value is missing.
     */
    fun getItemSalePrice(): Int? {
        syohin_info?.let { info -> return kojo_kingaku?.let { info.tanka?.minus(it) } }
        return kojo_kingaku?.let { thumb_syohin_info?.tanka?.minus(it) }
    }

    fun getMinPriceText(): String? {
        // Null when riyo_kagen_kingaku is missing; otherwise the formatCurrency text followed by
        // 円以上.
        return riyo_kagen_kingaku?.let { "${it.formatCurrency()}円以上" }
    }

    /**
     * Null when category_infos is null or all its inner lists are empty. Each inner list becomes
     * one line joined by " > ", so [[A,B],[C]] gives "・A > B\n・C", while [[A,B]] gives "A > B".
     */
    fun getCategoryText(): String? {
        return category_infos?.flatten()?.takeIf { it.isNotEmpty() }?.let {
            val n = category_infos?.size ?: 0
            buildString {
                category_infos?.forEachIndexed { i, categories ->
                    if (i > 0) append("\n")
                    append(categories.mapIndexed { i, x ->
                        // 親カテゴリーには「・」をつける
                        if (i == 0 && n > 1) "・${x.cate_name}" else x.cate_name
                    }.joinToString(" > "))
                }
            }
        }
    }

    fun getBrandsText(): String? {
        return brand_infos?.takeIf { it.isNotEmpty() }?.let {
            // Brands without name_eigo are dropped. A list whose names are all null therefore
            // yields "", not null.
            it.mapNotNull(MyCouponBrandInfo::name_eigo).joinToString(" / ")
        }
    }

    /**
     * Shrinks the "¥" prefix and " OFF" suffix to 0.6 size and leaves the amount at full size.
     * With no kojo_kingaku the text is just "¥ OFF".
     */
    fun getDiscountText(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append("¥").setSpan(RelativeSizeSpan(0.6f), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            kojo_kingaku?.let { append(it.formatCurrency()) }
            // Records the offset before appending so the span covers only " OFF".
            val start = length
            append(" OFF").setSpan(RelativeSizeSpan(0.6f), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun getExpireDate(): DateTime? {
        // Strips a three-digit fraction of seconds, for example ":00.123+09:00" becomes
        // ":00+09:00", so the text matches the pattern without millis.
        return end_date?.replace("\\.\\d{3}".toRegex(), "")?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
    }

    /**
     * "/r/" maps to "search" and "/item/" maps to "item". A null link_url or any other prefix
     * gives null.
     */
    fun getLinkType(): String? {
        return when {
            link_url?.startsWith("/r/") == true -> "search"
            link_url?.startsWith("/item/") == true -> "item"
            else -> null
        }
    }

    /**
     * Gives "" only when both item infos are null. It gives null when the chosen info lacks
     * syo_name.
     */
    private val itemName: String?
        get() {
            return when {
                syohin_info != null -> {
                    syohin_info?.syo_name
                }
                thumb_syohin_info != null -> {
                    thumb_syohin_info?.syo_name
                }
                else -> {
                    ""
                }
            }
        }

}
