/*
 * Keeps a second set of analytics event names and parameter keys as compile-time string constants,
 * again nested in objects that extend the Firebase SDK's Event and Param holders. The events are
 * grouped by blank lines. Push notifications get a receive name and a click name per kind, video
 * playback gets one name per stage, and the remaining actions are listed by the name prefix they
 * share. Nothing here logs or holds state, and only the string values reach reports, so constants
 * that share a value can't be told apart once sent.
 */
package com.almevan.buymaapp.log

import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsHelper {
    /**
     * Each notification kind below has a push_receive_ value and a push_click_ value with the same
     * suffix, so receipts and taps of one kind can be matched by that suffix. Adding a kind needs
     * both constants.
     */
    object Event : FirebaseAnalytics.Event() {

        const val PUSH_RECEIVE_MESSAGE_ARRIVED = "push_receive_message_arrived"
        const val PUSH_CLICK_MESSAGE_ARRIVED = "push_click_message_arrived"

        const val PUSH_RECEIVE_POINT_EXPIRATION = "push_receive_point_expiration"
        const val PUSH_CLICK_POINT_EXPIRATION = "push_click_point_expiration"

        const val PUSH_RECEIVE_EXPIRE = "push_receive_expire"
        const val PUSH_CLICK_EXPIRE = "push_click_expire"

        const val PUSH_RECEIVE_RESPONSE_SELL = "push_receive_response_sell"
        const val PUSH_CLICK_RESPONSE_SELL = "push_click_response_sell"

        const val PUSH_RECEIVE_PRICE_DOWN = "push_receive_price_down"
        const val PUSH_CLICK_PRICE_DOWN = "push_click_price_down"

        const val PUSH_RECEIVE_SHIPPING_ADVICE = "push_receive_shipping_advice"
        const val PUSH_CLICK_SHIPPING_ADVICE = "push_click_shipping_advice"

        const val PUSH_RECEIVE_ALMEVAN_INFORMATION = "push_receive_almevan_information"
        const val PUSH_CLICK_ALMEVAN_INFORMATION = "push_click_almevan_information"

        /**
         * The name sent is ecommerce_purchase, not purchase. The Amazon Pay variant is a separate
         * event, not a parameter on this one.
         */
        const val PURCHASE = "ecommerce_purchase"
        const val PURCHASE_BY_AMAZON_PAY = "purchase_by_amazon_pay"

        const val FLOATING_BANNER_DISPLAY = "floating_banner_display"
        const val FLOATING_BANNER_CLICK = "floating_banner_click"
        const val FLOATING_BANNER_CLOSE = "floating_banner_close"

        /**
         * Each playback stage is its own event name rather than one event with a progress
         * parameter, so each stage is counted separately in reports.
         */
        const val VIDEO_PLAY_START = "video_play_start"
        const val VIDEO_PLAY_10P = "video_play_10p"
        const val VIDEO_PLAY_25P = "video_play_25p"
        const val VIDEO_PLAY_50P = "video_play_50p"
        const val VIDEO_PLAY_75P = "video_play_75p"
        const val VIDEO_PLAY_90P = "video_play_90p"
        const val VIDEO_PLAY_END = "video_play_end"
        const val VIDEO_PLAY_PAUSE = "video_play_pause"
        const val VIDEO_PLAY_RESUME = "video_play_resume"
        const val CONTINUE_SHOPPING = "continue_shopping"

        const val SEARCH_NOHIT = "search_nohit"
        const val SEARCH_SAVE = "search_save"
        const val SEARCH_UNSAVE = "search_unsave"

        const val SEARCH_HOME_TRAVEL_BANNER = "search_home_travel_banner"
        const val SEARCH_VIEW_LIST = "search_view_list"
        const val SEARCH_DELETE_HISTORY = "search_unsave"

        /**
         * Sends remove_to_wishlist, a different string from
         * AnalyticsHelper.GA4Event.REMOVE_FROM_WISHLIST, so the two are counted as separate
         * events.
         */
        const val REMOVE_TO_WISHLIST = "remove_to_wishlist"

        const val WISH_MODAL_LOGIN = "wish_modal_login"
        const val WISH_MODAL_SIGNUP = "wish_modal_signup"

        const val SEARCH_DETAIL_STOCK_AVAILABLE = "search_detail_stock_available"
        const val SEARCH_DETAIL_EXCEPT_KEYWORD = "search_detail_except_keyword"
        const val SEARCH_DETAIL_ALL_STOCK_ON_HAND = "search_detail_all_stock_on_hand"

        const val MYPAGE_LOGOUT = "mypage_logout"
        const val MYPAGE_BASIC_SETTINGS = "mypage_basic_settings"
        const val MYPAGE_CREDIT_CARD_INFO = "mypage_credit_card_info"

        /**
         * Despite the constant names, these values carry no mypage_ prefix, so the events arrive
         * as bare platform names. The _mens values are separate events.
         */
        const val MYPAGE_INSTAGRAM = "instagram"
        const val MYPAGE_TIKTOK = "tiktok"
        const val MYPAGE_TWITTER = "twitter"
        const val MYPAGE_YOUTUBE = "youtube"
        const val MYPAGE_INSTAGRAM_MENS = "instagram_mens"
        const val MYPAGE_TIKTOK_MENS = "tiktok_mens"
        const val MYPAGE_YOUTUBE_MENS = "youtube_mens"

        /**
         * From here to the end of the object, each value is its constant name in lowercase. For
         * example, ITEM_DETAIL_COUPON_COPY sends item_detail_coupon_copy.
         */
        const val ITEM_DETAIL_COMPARE_ITEMS = "item_detail_compare_items"
        const val ITEM_DETAIL_ADD_COMPARE_ITEMS = "item_detail_add_compare_items"
        const val SEARCH_RESULT_MENU_OPEN = "search_result_menu_open"
        const val SEARCH_RESULT_OPEN_COMPARE_ITEM = "search_result_open_compare_item"
        const val SEARCH_RESULT_MENU_COMPARE_ITEM = "search_result_menu_compare_item"
        const val SEARCH_RESULT_MENU_BRANDS_ADD = "search_result_menu_brands_add"
        const val SEARCH_RESULT_MENU_BRANDS_REMOVE = "search_result_menu_brands_remove"
        const val SEARCH_RESULT_MENU_BRANDS_EXCLUDE = "search_result_menu_brands_exclude"

        const val REVIEW_LIST_RELATED_ITEM = "review_list_related_item"
        const val REVIEW_LIST_IMAGE = "review_list_image"

        const val ITEM_DETAIL_BRAND = "item_detail_brand"
        const val ITEM_DETAIL_NORMAL_PRICE = "item_detail_normal_price"
        const val ITEM_DETAIL_REFERENCE_PRICE = "item_detail_reference_price"
        const val ITEM_DETAIL_COUPON_COPY = "item_detail_coupon_copy"
        const val ITEM_DETAIL_ALERT = "item_detail_alert"
        const val ITEM_DETAIL_NOTICE_OPEN = "item_detail_notice_open"
        const val ITEM_DETAIL_NOTICE_CLOSE = "item_detail_notice_close"
        const val ITEM_DETAIL_REVIEW_OPEN = "item_detail_review_open"
        const val ITEM_DETAIL_VIDEO_WATCH = "item_detail_video_watch"
        const val ITEM_DETAIL_PREMIUM_MEMBERS = "item_detail_premium_members"

        const val MYPAGE_NEW_MEMBER_COUPON_DISPLAY = "mypage_new_member_coupon_display"
        const val MYPAGE_NEW_MEMBER_COUPON_ITEMS = "mypage_new_member_coupon_items"
        const val MYPAGE_NEW_MEMBER_COUPON_COPY = "mypage_new_member_coupon_copy"
        const val MYPAGE_PERSONALIZE_COUPON_DISPLAY = "mypage_personalize_coupon_display"
        const val MYPAGE_PERSONALIZE_COUPON_ITEMS = "mypage_personalize_coupon_items"
        const val MYPAGE_PERSONALIZE_COUPON_COPY = "mypage_personalize_coupon_copy"
    }

    /**
     * Parameter keys for this file's events: the location and purchase-amount keys are set apart
     * from the general keys below by a blank line.
     */
    object Param : FirebaseAnalytics.Param() {
        const val ITEM_LOCATION_ID = "item_location_id"
        const val PURCHASE_AMOUNT = "purchase_amount"

        const val USER_ID = "user_id"
        const val BRAND_NAME = "brand_name"
        /**
         * Same string as AnalyticsHelper.GA4Param.SEARCH_TYPE, so both constants name one
         * parameter key.
         */
        const val SEARCH_TYPE = "search_type"
        const val PURCHASE_VOLUME = "purchase_volume"
        const val TITLE = "title"
        const val REVIEW_SUMMARY = "review_summary"
        const val ACTION = "action"
    }
}
