/*
 * Defines a fixed set of screens, each with a display id and an optional fragment tag, and lets a
 * caller find the screen whose tag matches a given view tag. Both fields are mutable properties of
 * enum singletons, so any change is seen by every reader of that entry. The WebView entry is the
 * one place that changes them: setting its tag to a URL also rewrites its id, so its label follows
 * whatever page was loaded last.
 */
package com.almevan.buymaapp.extension

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment
import com.almevan.buymaapp.ui.home.all.TopTabAllFragment
import com.almevan.buymaapp.ui.home.all.newarrivals.NewArrivalsFragment
import com.almevan.buymaapp.ui.home.article.TopTabTrendArticleFragment
import com.almevan.buymaapp.ui.home.trend.TopTabTrendFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.SearchListCouponFragment
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareFragment
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryFragment
import com.almevan.buymaapp.ui.itemdetail.review.ItemDetailReviewFragment
import com.almevan.buymaapp.ui.mypage.MyPageFragment
import com.almevan.buymaapp.ui.mypage.coupon.CouponFragment
import com.almevan.buymaapp.ui.mypage.hottopics.HotTopicFragment
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import com.almevan.buymaapp.ui.mypage.orderlist.complete.CompleteTradeFragment
import com.almevan.buymaapp.ui.mypage.orderlist.review.PostReviewFragment
import com.almevan.buymaapp.ui.notification.NotificationSettingFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopFragment
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.ui.searchhome.favbrands.AddFavBrandsFragment
import com.almevan.buymaapp.ui.searchhome.favbrands.FavBrandsFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.CartFragment
import com.almevan.buymaapp.ui.wish.WishFragment
import com.almevan.buymaapp.ui.wish.brandlist.FavBrandListFragment
import com.almevan.buymaapp.ui.wish.followingps.FollowingPsFragment

/**
 * The tag is open so that one entry can replace it with a property that has a custom setter; the
 * id is a var so that setter can reassign it.
 */
enum class Referrer(var id: String, open var tag: String? = null) {
    /**
     * Entries declared without a tag keep null, so findByTag, which takes a non-null string, can
     * never return them.
     */
    HOME("ホーム"),

    HOME_ALL("ホーム_ALL", TopTabAllFragment.TAG),
    HOME_ARTICLE("ホーム_動画・記事", TopTabTrendArticleFragment.TAG),
    HOME_TREND("ホーム_トレンド", TopTabTrendFragment.TAG),

    NEW_ARRIVALS("新着情報", NewArrivalsFragment.TAG),
    CATEGORY("カテゴリ", CatePagerFragment.TAG),

    SEARCH("検索", SearchHomeFragment.TAG),
    SEARCH_FILTER("絞り込み検索", SearchFilterTopFragment.TAG),
    SEARCH_RESULTS("検索結果", SearchItemListFragment.TAG),
    SEARCH_RESULTS_COUPON("検索結果クーポン一覧", SearchListCouponFragment.TAG),
    SEARCH_WISH_BRANDS("お気に入りブランド", FavBrandsFragment.TAG),
    ADD_WISH_BRANDS("お気に入りブランド追加", AddFavBrandsFragment.TAG),

    WISH("お気に入り"),
    WISH_GUEST("お気に入り_ゲスト"),
    WISH_ITEM("お気に入り_アイテム", WishFragment.TAG),
    WISH_PS("お気に入り_パーソナルショッパー", FollowingPsFragment.TAG),
    WISH_BRAND("お気に入り_ブランド", FavBrandListFragment.TAG),

    ORDER_LIST("購入リスト", OrderListFragment.TAG),
    POST_REVIEW("レビューを投稿", PostReviewFragment.TAG),
    COMPLETE_TRADE("取引完了の手続き", CompleteTradeFragment.TAG),

    ITEM_COMPARE("商品比較", ItemCompareFragment.TAG),
    ITEM_DETAIL("商品詳細", ItemDetailFragment.TAG),
    ITEM_DETAIL_REVIEW("レビュー一覧", ItemDetailReviewFragment.TAG),
    ITEM_DETAIL_INQUIRY("商品問い合わせ", ItemDetailInquiryFragment.TAG),

    MY_PAGE("マイページ", MyPageFragment.TAG),
    CART("カート", CartFragment.TAG),
    COUPON("マイクーポン", CouponFragment.TAG),
    NOTIFICATION("通知設定", NotificationSettingFragment.TAG),
    HOT_TOPICS("新着情報一覧", HotTopicFragment.TAG),

    WALKTHROUGH("ウォークスルー"),
    PUSH("プッシュ通知"),
    DEEPLINK("DEEPLINK"),

    /**
     * This entry's tag starts as null and only gets a value when a caller assigns a URL to it.
     */
    WEBVIEW("WebView") {

        // The tag holds the loaded URL; the id is derived from it.
        override var tag: String? = null
            get() = field
            set(value) {
                // The new value is stored before the id is worked out, so the id and tag always
                // change together in a single assignment.
                field = value

                val viewTag: String? = field

                // Branches are tested from top to bottom and the first true one sets the id. A
                // null value makes every comparison false, so the id falls to ETC.id.
                id = when {
                    // For example, DOMAIN_HTTPS followed by "/cart/" and anything after it gives
                    // this entry the same id as CART.
                    value?.startsWith(Const.URL.DOMAIN_HTTPS + "/cart/") == true -> CART.id
                    value?.startsWith(Const.URL.DOMAIN_HTTPS + "/buyer/") == true && viewTag?.endsWith(
                        ".html"
                    ) == true -> "パーソナルショッパー"

                    value?.startsWith(Const.URL.DOMAIN_HTTPS + "/brand/") == true && viewTag?.endsWith(
                        ".html"
                    ) == true -> "ブランド"
                    // The domain is read from resources on every assignment, so AppsUtils.getRes()
                    // must be usable whenever the tag is set.
                    value?.startsWith("https://" + AppsUtils.getRes().getString(R.string.stylehaus_domain) + "/articles") == true -> {
                        "STYLEHAUS_記事"
                    }

                    value?.startsWith(Const.URL.DOMAIN_HTTPS + "/buyer/") == true && viewTag?.contains(
                        "/post/"
                    ) == true && viewTag.contains(".html") -> "PICKUP_POST_記事"

                    value?.startsWith(Const.URL.DOMAIN_HTTPS + "/my/buyorderdetail/?tid=") == true -> "購入リスト詳細"
                    value?.startsWith(Const.URL.CAMPAIGN_RANKING) == true -> "人気アイテムランキング"

                    value?.startsWith(Const.URL.VINTAGE) == true -> "ヴィンテージ"
                    else -> ETC.id
                }
            }
    },
    /**
     * This entry's id is the fallback the WebView setter uses when no URL prefix matches.
     */
    ETC("その他");

    companion object {
        /**
         * Returns the first entry in declaration order whose current tag equals viewTag, or null
         * if none matches. Since WEBVIEW's tag can hold a URL, passing that same URL returns
         * WEBVIEW.
         */
        fun findByTag(viewTag: String): Referrer? = entries.firstOrNull { it.tag == viewTag }
    }

}
