/*
 * Collects the event names and parameter keys used for analytics reporting as compile-time string
 * constants, split between a nested event object and a nested parameter object, each extending the
 * matching Firebase Analytics constant holder. No code here logs anything or keeps state, and the
 * strings are only names, so a constant's value, not its Kotlin name, is what shows up in reports.
 * Kotlin copies const vals into each call site at compile time. Changing a value therefore changes
 * what every caller sends without touching those callers, and events logged before and after the
 * change end up under two different names.
 */
package com.almevan.buymaapp.log

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * As a Kotlin object it has a single lazily created instance and needs no setup before its
 * constants are read, and const reads don't touch that instance at all.
 */
object AnalyticsHelper {
    /**
     * Event names: Firebase accepts event names of up to 40 characters made of letters, digits and
     * underscores, starting with a letter, and it reserves the firebase_, google_ and ga_
     * prefixes. The longest value here sits exactly at that limit.
     */
    object GA4Event : FirebaseAnalytics.Event() {
        const val LOGIN_START = "login_start"
        const val VIEW_DIALOG = "view_dialog"
        const val CLOSE_DIALOG = "close_dialog"
        const val VIEW_STORE_REVIEW = "view_store_review"
        /**
         * The _start and _after pair marks two points of the same flow as two separate event
         * names. A report has to query both strings to see how many starts reached the later step.
         */
        const val SIGN_UP_START = "sign_up_start"
        const val SIGN_UP_AFTER = "sign_up_after"
        const val RESET_PASSWORD_START = "reset_password_start"
        const val LOGOUT = "logout"
        const val CONNECT_LINE = "connect_line"
        const val SET_NOTIFICATION_PUSH = "set_notification_push"
        const val CONFIRM_PERMISSION_NOTIFICATION_PUSH = "confirm_permission_notification_push"
        /**
         * This value is 40 characters, already at Firebase's event-name limit, so it can't take a
         * longer suffix. It and the plain value above are two separate events.
         */
        const val CONFIRM_PERMISSION_NOTIFICATION_PUSH_CST = "confirm_permission_notification_push_cst"
        const val OPEN_SETTINGS_DEVICE_NOTIFICATION = "open_settings_device_notification"
        const val OPEN_SETTINGS_MAIL_NOTIFICATION = "open_settings_mail_notification"
        const val NOTIFICATION_PUSH_SETTING = "notification_push_setting"
        const val OPEN_LP = "open_lp"
        const val SELECT_GENDER = "select_gender"
        const val CLOSE_TRANSACTION = "close_transaction"
        const val CLOSE_TRANSACTION_START = "close_transaction_start"
        const val CLOSE_TRANSACTION_NEXT = "close_transaction_next"
        const val OPEN_ALMEVAN_GUIDE = "open_almevan_guide"
        const val SEARCH = "search"
        const val SEARCH_START = "search_start"
        const val SEARCH_INPUT = "search_input"
        const val DELETE_SEARCH_HISTORY = "delete_search_history"
        const val SELECT_MENU = "select_menu"
        const val SELECT_SEARCH_MENU = "select_search_menu"
        const val SELECT_SEARCH_CATEGORY = "select_search_category"
        const val SELECT_SEARCH_CATEGORY_RECOMMEND = "select_search_category_recommend"
        const val SELECT_SEARCH_BRAND = "select_search_brand"
        const val SELECT_SEARCH_EXCLUDED_BRAND = "select_search_excluded_brand"
        const val SELECT_SEARCH_TYPE = "select_search_type"
        const val SELECT_SEARCH_PRICE = "select_search_price"
        const val SELECT_SEARCH_COLOR = "select_search_color"
        const val SELECT_SEARCH_ITEM_CONDITION = "select_search_item_condition"
        const val SELECT_SEARCH_MODEL = "select_search_model"
        const val SELECT_SEARCH_SP_CONDITION = "select_search_sp_condition"
        const val RESET_SEARCH_CONDITION = "reset_search_condition"
        const val ADD_TO_SAVED_SEARCH_LIST = "add_to_saved_search_list"
        const val REMOVE_FROM_SAVED_SEARCH_LIST = "remove_from_saved_search_list"
        const val OPEN_CONTACT_LIST = "open_contact_list"
        const val OPEN_CONTACT_REPLY = "open_contact_reply"
        const val CONTACT_START = "contact_start"
        const val CONTACT_PS = "contact_ps"
        const val CONTACT_HISTORY = "contact_history"
        const val COPY_MYCOUPON_CODE = "copy_mycoupon_code"
        const val SELECT_MYCOUPON = "select_mycoupon"
        const val OPEN_MYCOUPON_LIST = "open_mycoupon_list"
        const val COPY_TRACKING_NUMBER = "copy_tracking_number"
        const val REQUEST_START = "request_start"
        const val REQUEST_PS_START = "request_ps_start"
        const val SELECT_CHECKLIST = "select_checklist"
        const val REVIEW_ITEM_START = "review_item_start"
        const val PREVIEW_CONTACT_IMAGE = "preview_contact_image"
        const val SELECT_GLOBAL_MENU = "select_global_menu"
        const val REVIEW_ITEM = "review_item"
        const val VIDEO_START = "video_start"
        const val SELECT_VIDEO = "select_video"
        const val SHOP_FOLLOW = "shop_follow"
        const val SHOP_UNFOLLOW_START = "shop_unfollow_start"
        const val SHOP_UNFOLLOW = "shop_unfollow"
        const val SHARE = "share"
        const val CLOSE_ACCORDION_MENU = "close_accordion_menu"
        const val OPEN_ACCORDION_MENU = "open_accordion_menu"
        /**
         * The string sent is search_trendword_toggle, not the longer form the constant name would
         * suggest, so report queries must use the string.
         */
        const val SEARCH_HOME_TREND_WORD_TOGGLE = "search_trendword_toggle"
        const val SELECT_LINK = "select_link"
        const val SELECT_TAB = "select_tab"
        const val SELECT_BANNER = "select_banner"
        const val SELECT_BUTTON = "select_button"
        const val SELECT_SORT = "select_sort"
        const val SELECT_SPINNER = "select_spinner"
        const val OPEN_SPINNER = "open_spinner"
        const val SELECT_ARTICLE = "select_article"
        const val RECOMMEND_ITEM = "recommend_item"
        const val PREVIEW_IMAGE = "preview_image"
        const val SELECT_VIEW_TYPE = "select_view_type"
        const val RECENT_ITEM = "recent_item"
        const val VIEW_MORE = "view_more"
        const val OPEN_BRAND_PAGE = "open_brand_page"
        const val OPEN_PS_PAGE = "open_ps_page"
        const val OPEN_IMAGE_PICKER = "open_image_picker"
        const val OPEN_IMAGE_LIST = "open_image_list"
        const val REMOVE_FROM_WISHLIST = "remove_from_wishlist"
        const val OPEN_CART_MODAL = "open_cart_modal"
        const val OPEN_DISCOUNT_MODAL = "open_discount_modal"
        const val OPEN_SORT = "open_sort"
        const val OPEN_SIZE_GUIDE = "open_size_guide"
        const val OPEN_WISHLIST = "open_wishlist"
        const val OPEN_MODAL = "open_modal"
        const val OPEN_REVIEW_LIST = "open_review_list"
        const val OPEN_PURCHASE_LIST = "open_purchase_list"
        const val OPEN_PURCHASE_ITEM = "open_purchase_item"
        const val OPEN_ITEM = "open_item"
        const val SELECT_PREMIUM_MEMBER_PANEL = "select_premium_member_panel"
        const val ADD_TO_FAVORITE_BRANDLIST_START = "add_to_favorite_brandlist_start"
        const val OPEN_FAVORITE_BRANDLIST = "open_favorite_brandlist"
        const val ADD_TO_FAVORITE_BRANDLIST = "add_to_favorite_brandlist"
        const val REMOVE_FROM_FAVORITE_BRANDLIST = "remove_from_favorite_brandlist"
        const val OPEN_REQUEST_LIST = "open_request_list"
        const val OPEN_REQUEST_REPURCHASE_LIST = "open_request_repurchase_list"
        const val OPEN_SOKUWARI_LIST = "open_sokuwari_list"
        const val OPEN_NEW_ARRIVAL_LIST = "open_new_arrival_list"
        const val OPEN_ITEM_LIST = "open_item_list"
        const val SELECT_SHORTCUT = "select_shortcut"
        const val CS_SUPPORT_START = "cs_support_start"
        const val SEARCH_ERROR = "search_error"
        const val WALKTHROUGH_NEXT = "walkthrough_next"
        const val WALKTHROUGH_BACK = "walkthrough_back"
        /**
         * The kantei constants put the subject first in the Kotlin name but the action first in
         * the value. For example, KANTEI_BAR_VIEW_IMP sends view_imp_kantei_bar, which matches the
         * verb-first order of the other events here.
         */
        const val KANTEI_BAR_VIEW_IMP = "view_imp_kantei_bar"
        const val KANTEI_CLOSE = "close_kantei"
        const val KANTEI_HIDDEN_CANCEL = "hidden_cancel_kantei"
        const val KANTEI_HIDDEN_START = "hidden_start_kantei"
        const val KANTEI_HIDDEN = "hidden_kantei"
        const val KANTEI_OPEN = "open_kantei"
        const val KANTEI_REACTION = "reaction_kantei"
    }

    /**
     * Parameter keys for the bundles attached to events: Firebase limits parameter names to 40
     * characters under the same character and reserved-prefix rules as event names. The keys here
     * are all far shorter.
     */
    object GA4Param : FirebaseAnalytics.Param() {
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ITEM_BRAND_ID = "item_brand_id"
        const val ITEM_BRAND = "item_brand"
        /**
         * Sent as the bare key model, with no item_ prefix, unlike the neighbouring item fields.
         */
        const val ITEM_BRAND_MODEL = "model"
        const val ITEM_CATEGORY_ID = "item_category_id"
        /**
         * The three numbered category levels and the unnumbered ITEM_CATEGORY below are four
         * distinct keys. A value sent under one is not read under any other.
         */
        const val ITEM_CATEGORY1 = "item_category1"
        const val ITEM_CATEGORY2 = "item_category2"
        const val ITEM_CATEGORY3 = "item_category3"
        const val ITEM_CATEGORY = "item_category"
        const val VALUE = "value"
        const val MIN = "min"
        const val MAX = "max"
        const val COUNT = "count"
        const val METHOD = "method"
        const val POSITION = "position"
        const val STATUS = "status"
        const val FROM = "from"
        const val SEARCH_TERM = "search_term"
        /**
         * Same string as FirebaseAnalyticsHelper.Param.SEARCH_TYPE, so either constant writes the
         * same parameter key.
         */
        const val SEARCH_TYPE = "search_type"
        const val TYPE = "type"
        const val URL = "url"
        const val PS_ID = "ps_id"
        const val PS_NAME = "ps_name"
        const val INDEX = "index"
        const val ITEM_LIST_ID = "item_list_id"
        const val ITEM_LIST_NAME = "item_list_name"
        const val CURRENCY = "currency"
        const val DESCRIPTION = "description"
        /**
         * Key for the list of item bundles that GA4 e-commerce events carry, as opposed to the
         * single-item keys at the top of this object.
         */
        const val ITEMS = "items"
        const val ARTICLE_NAME = "article_name"
        const val SERIES = "series"
        const val PARTS = "parts"
        const val CONTENTS = "contents"
    }
}
