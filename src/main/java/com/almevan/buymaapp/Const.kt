/*
 * Gathers the app's fixed strings and numbers into nested objects: system and integration values,
 * preference store names and keys, API paths and status codes, web page URLs, character literals
 * and search identifiers. Most members are compile-time consts, which are inlined where they are
 * used. The other vals are computed when their own object first initializes, and several read the
 * server domain from PrefsUtils or a resource string through AppsUtils.getRes(). The page URLs in
 * URL are built on DOMAIN_HTTPS, so they all share the domain stored when URL first initializes.
 * API paths carry no host and are joined to a base URL, while some URLs hold {rep1}/{rep2}
 * placeholders or end in '=' and wait for a value.
 */
package com.almevan.buymaapp

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.extension.getCdnAssetsDomain

/**
 * アプリ向け固有の定数群
 */
object Const {
    /**
     * システム関連の定数
     */
    object SYS {
        /** ファイル形式 */
        const val EXTENSION_HTML = ".html"
        /**
         * Both extensions include the leading dot, so an endsWith check or a join to a base file
         * name needs no separator of its own.
         */
        const val EXTENSION_PDF = ".pdf"

        /** リクエストヘッダー */
        const val HEADER_AUTH = "Authorization"
        /**
         * HTTP treats header names case-insensitively, so a received header can differ in
         * capitalization from these strings.
         */
        const val HEADER_CACHE_CONTROL = "Cache-Control"
        const val HEADER_CART_KEY = "Almevan-Cart-Key"
        const val HEADER_CONNECTION = "Connection"
        const val HEADER_CONTENT_TYPE = "Content-Type"
        const val HEADER_COOKIE = "Cookie"
        const val HEADER_SET_COOKIE = "Set-Cookie"
        const val HEADER_USER_AGENT = "User-Agent"
        const val PARAM_URL = "url"

        /** WebViewのJSインターフェース名 */
        const val BM_JS_INTERFACE_NAME = "androidApp"

        /** WebView用のUser-Agent定数 */
        const val ALMEVAN_UA = "Almevan-AndroidApp-Webview"

        /** ROKT側が使用するJSのオブジェクトインターフェース名 APP内でも利用する */
        const val ROKT_JS_INTERFACE_NAME = "RoktUrlOpener"

        /** CSRFトークン要求時のリクエストヘッダー */
        const val CSRF_HEADER = "X-CSRF-Token"

        /** 接続スキーム */
        const val ALMEVAN = "almevan"
        /**
         * Scheme names carry no '://', which suits comparison with a parsed Uri scheme; the
         * prefixed forms are URL.HEADER_HTTP, URL.HEADER_HTTPS and URL.SCHEME_ALMEVAN.
         */
        const val HTTP = "http"
        const val HTTPS = "https"

        /** 接続定数 */
        const val ENCODE_SPACE = "%20"
        /**
         * ENCODE_SPACE is the percent-encoded form of one space; ENCODE_UTF_8 is a charset name in
         * the form URLEncoder.encode and URLDecoder.decode accept, which throw
         * UnsupportedEncodingException for a name they do not know.
         */
        const val ENCODE_UTF_8 = "UTF-8"

        /** 外部アプリパッケージ名 */
        const val PKG_CHROME = "com.android.chrome"
        const val PKG_ANDROID_SYSTEM_WEBVIEW = "com.google.android.webview"
        const val PKG_GOOGLE_STORE = "com.android.vending"

        /** ブラウザで開く時の特別リンク */
        const val AF_SHARE_ID = "?af=808"
        /**
         * AF_SHARE_ID opens a query with '?', while each CP_ value starts with '&', so a CP_ value
         * only forms a valid query after AF_SHARE_ID or another parameter: a path /item/1/ becomes
         * /item/1/?af=808&cp=3005.
         */
        const val CP_VIA_RANK = "&cp=3005"
        const val CP_MONCLER_STOCK = "&cp=28"

        /**
         * The codes are distinct Ints from 1 to 5, and WOMEN is 1 and MEN is 2, the reverse of
         * their declaration order.
         */
        object USER_TYPE {
            const val MEN = 2
            const val WOMEN = 1
            const val PREMIUM_MEMBER = 3
            const val GUEST = 4
            const val LOGIN = 5
        }

        /** 真偽値の文字列 */
        object BOOL {
            /**
             * These are equal to what Boolean.toString() produces, so a stored flag can be
             * compared with them or turned back with toBoolean().
             */
            const val TRUE = "true"
            const val FALSE = "false"
        }

        /** About Time */
        object TIME {
            /**
             * The values are milliseconds, as SECOND = 1000L shows, and they are Long so they go
             * straight to delay or postDelayed; ONETHIRD_SECOND truncates 1000/3 to 333.
             */
            const val INSTANT = 0L
            const val TEN_MILLISECOND = 10L
            const val TENTH_SECOND = 100L
            const val QUARTER_SECOND = 250L
            const val ONETHIRD_SECOND = 333L
            const val HALF_SECOND = 500L
            const val SECOND = 1000L
        }

        object DURATION {
            const val SHOW = 205L
            const val HIDE = 155L
            const val MOVE = 305L
        }

        /**
         * The zone is an IANA region/city ID; TimeZone.getTimeZone returns GMT for an ID it does
         * not recognise instead of failing, so the exact spelling matters.
         */
        object DATE {
            const val TIME_ZONE = "Asia/Tokyo"
            /**
             * Pattern letters: yyyy is the year, MM the month, dd the day, HH the hour 0-23, mm
             * minutes and ss seconds, so MM and mm must not be swapped. The HYPHEN and SLASH
             * variants differ only in the date separator, so parsing with one rejects text written
             * in the other.
             */
            const val FORMAT_DATE_ONLY_HYPHEN = "yyyy-MM-dd"
            const val FORMAT_DATE_TIME_HYPHEN = "yyyy-MM-dd HH:mm:ss"
            const val FORMAT_DATE_TIME_HM_HYPHEN = "yyyy-MM-dd HH:mm"
            const val FORMAT_DATE_ONLY_SLASH = "yyyy/MM/dd"
            const val FORMAT_DATE_TIME_SLASH = "yyyy/MM/dd HH:mm:ss"
            const val FORMAT_DATE_TIME_HM_SLASH = "yyyy/MM/dd HH:mm"
            /**
             * The quoted 'T' is a literal letter, and with SimpleDateFormat ZZ prints an RFC 822
             * offset without a colon, so Tokyo time ends in +0900 rather than +09:00.
             */
            const val FORMAT_DATE_TIME_WITH_ZONE = "yyyy-MM-dd'T'HH:mm:ssZZ"
        }

        /** ディープリンクのホスト・パラメータ */
        object DEEPLINK {
            const val BUY_ORDERS = "buyorders"
            const val CART = "cart"
            const val COUPON = "coupon"
            const val ITEM = "item"
            const val MYPAGE = "mypage"
            const val RECENT_ITEMS = "recentitems"
            const val RECOMMENDED = "recommended"
            const val SEARCH = "search"
            const val VIDEOS_ARTICLES = "videos_articles"
            const val WEB_MODAL = "web_modal"
            const val WEB_MODAL_CLOSE = "web_modal_close"
            const val WEB_MODAL_PARAM_URL = "web_url"
        }

        /** 画像ファイルの拡張子 */
        object EXT {
            const val PNG = ".png"
        }

        /** MediaStoreのMIMEタイプ定数 */
        const val MEDIA_TYPE_IMG_ALL = "image/*"
        const val MEDIA_TYPE_IMG_GIF = "image/gif"
        const val MEDIA_TYPE_IMG_JPEG = "image/jpeg"
        const val MEDIA_TYPE_IMG_PNG = "image/png"
        const val MEDIA_TYPE_PDF = "application/pdf"
        /**
         * DOCX is the full Office Open XML word-processing type; this and the other entries name
         * one exact type each, while MEDIA_TYPE_IMG_ALL uses the '*' subtype that matches any
         * image type.
         */
        const val MEDIA_TYPE_DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

        /** 数値フォーマット */
        object FORMAT {
            /**
             * These go to String.format with an Int or Long. The ',' flag inserts the locale's
             * grouping separator, so in a comma-grouping locale 1234567 gives 1,234,567, and
             * CURRENCY_YEN gives ¥1,234,567. A Double throws IllegalFormatConversionException,
             * because %d takes only integers.
             */
            const val CURRENCY = "%,d"
            const val CURRENCY_YEN = "\u00A5%,d"
        }

        /** クリップボードのラベル名 */
        object LABEL {
            /**
             * These are ClipData labels, which describe a clip and do not change the copied text.
             */
            const val CLIPBOARD_COUPON = "coupon"
            const val CLIPBOARD_FIREBASE_TOKEN = "firebase_token"
            const val CLIPBOARD_TRACKING_NO = "tracking_no"
        }

        /** 性別 */
        object GENDER {
            const val MEN = "men"
            const val WOMEN = "women"
        }

        /** インデックスの番兵値 */
        object SENTINEL {
            /**
             * -1 is never a valid list position, so it marks a missing index the same way
             * List.indexOf reports a miss.
             */
            const val INDEX = -1
        }

        /** 画面遷移時にエレメントに与えるTransition Name */
        object TRANSITION_NAME {
            /**
             * A shared-element transition pairs views whose transition names are equal, so the
             * source view and the destination view must get the same one of these strings.
             */
            const val SEARCH_LIST = "search_list"
            const val ITEM_DETAIL = "item_detail"
        }

        /**
         * 端末からアクセス可能なパーミッションの種類定数
         */
        object ACCESSIBLE {
            /**
             * These are plain allow/deny strings compared by equality, not Android permission
             * constants.
             */
            const val ALLOW = "allow"
            const val DENY = "deny"
        }

        /**
         * ディープリンクのアクション
         */
        object ACTION {
            const val SEARCH = "search"
            const val PAGE = "page"
        }

        /**
         * LineのScheme
         */
        object LINE {
            /**
             * A LINE link can be recognised by the custom scheme, by either web prefix, or by
             * comparing a parsed host with DOMAIN_ME; the web prefixes have no trailing slash.
             */
            const val SCHEME = "line://"
            const val SCHEME_HTTP = "http://line.me"
            const val SCHEME_HTTPS = "https://line.me"
            const val DOMAIN_ME = "line.me"
            /**
             * This is the Android package name of the LINE app, separate from the URL forms above.
             */
            const val PKG_NAME = "jp.naver.line.android"

            // ライン連携戻り設定
            const val PATH_CALLBACK = "/oauth/line/callback"

            // ライン連携設定
            const val PATH_LOGIN_CONFIG = "/my/line_login_config/"
        }

        /**
         * 楽天のPath
         */
        object RAKUTEN {
            // 楽天連携戻り設定
            const val PATH_CALLBACK = "/oauth/rakuten/callback/"

            // 楽天連携設定
            const val PATH_LOGIN_CONFIG = "/my/rakuten_login_config/"
        }

        /** AUPAYへの連携先定数 */
        object AUPAY {
            /**
             * SCHEME is a full prefix with '://', while DOMAIN is an origin with no trailing
             * slash, so any path added to it must start with '/'.
             */
            const val SCHEME = "auwallet://"
            const val PKG_NAME = "jp.auone.wallet"
            const val DOMAIN = "https://openapi.mul-pay.jp"
        }

        /** PAYPAY連携先定数 */
        object PAYPAY {
            /**
             * SCHEME_PAYPAY_PAY is a bare scheme without '://', unlike AUPAY.SCHEME.
             * URL.PURCHASE_COMPLETE joins PATH to URL.DOMAIN_HTTPS, which lists that page among
             * the payment-complete URLs.
             */
            const val SCHEME_PAYPAY_PAY = "almevan-paypay"
            const val PATH = "/payment/purchase/pay_paypay/ret/"
            const val DOMAIN = "https://www.paypay.ne.jp"
        }

        /** WalletPay（ウォレット決済）の戻り定数 */
        object WALLET {
            /**
             * This follows PAYPAY: a bare custom scheme, plus a path that URL.PURCHASE_COMPLETE
             * joins to the HTTPS domain.
             */
            const val SCHEME_WALLET_PAY = "almevan-wallet"
            const val PATH = "/payment/gmo/wallet/charge/received"
        }

        /** AmazonPay連携先定数 */
        object AMAZON {
            // 決済
            object PAY {
                /**
                 * The redirect and complete paths come in pairs for logged-in and guest flows,
                 * with the guest form adding /guest. Both V2 complete paths are also in
                 * URL.PURCHASE_COMPLETE.
                 */
                const val SCHEME_AMAZON_PAY_V2 = "almevan-amazonpay"
                const val PATH_AMAZON_PAY_REDIRECT = "/payment/amazon_pay/callback_checkout/"
                const val PATH_AMAZON_PAY_REDIRECT_GUEST = "/payment/amazon_pay/guest/callback_checkout/"
                const val PATH_AMAZON_PAY_V2_COMPLETE = "/payment/amazon_pay/complete/"
                const val PATH_AMAZON_PAY_V2_COMPLETE_GUEST = "/payment/amazon_pay/guest/complete/"
                /**
                 * The VIA_CDN entries are static .html pages, while the APPLINKS entries sit under
                 * PATH_AMAZON_COMMON_APPLINKS.
                 */
                const val PATH_AMAZON_PAY_APPLINKS_VIA_CDN = "/payment/amazon_pay/interval.html"
                const val PATH_AMAZON_PAY_APPLINKS = "/payment/amazon_pay/app/callback_checkout/"
            }

            // ログイン
            object SIGN_IN {
                const val PATH_AMAZON_SIGN_IN_APPLINKS_VIA_CDN = "/payment/amazon_pay/sign_in/interval.html"
                const val PATH_AMAZON_SIGN_IN_APPLINKS = "/payment/amazon_pay/app/sign_in/callback_sign_in/"
                const val MODE_LOGIN = "login"
                /**
                 * Unlike its neighbours this is not const, because it reads URL.DOMAIN_HTTPS. The
                 * first read of URL_AMAZON_LOGIN initializes the URL object if that has not
                 * happened yet, and the domain from PrefsUtils is fixed at that moment.
                 */
                val URL_AMAZON_LOGIN = URL.DOMAIN_HTTPS + "/payment/amazon_pay/sign_in/sign_in_app/?mode=$MODE_LOGIN&device_type=android"
            }

            // AmazonPay共通パス
            const val PATH_AMAZON_COMMON = "/payment/amazon_pay"
            /**
             * Every PATH_ constant in AMAZON starts with PATH_AMAZON_COMMON, and the /app/ ones
             * also start with PATH_AMAZON_COMMON_APPLINKS. Because the first is a prefix of the
             * second, a startsWith test on the common path also matches app-link paths, so the
             * narrower test must run first to tell them apart.
             */
            const val PATH_AMAZON_COMMON_APPLINKS = "/payment/amazon_pay/app"
        }

        /** BDASH(リターゲティング広告)の定数 */
        object BDASH {
            /**
             * The value comes from a string resource when BDASH first initializes, not at compile
             * time. BDASH is a nested object and initializes separately from SYS, so reading a SYS
             * const does not run this lookup.
             */
            val TARGET_ID: String = AppsUtils.getRes().getString(R.string.bdash_target_id)
        }

        /** Trustdock関連の定数 */
        object TRUSTDOCK {
            const val SCHEME = "almevan-trustdock"
            /**
             * DOMAIN also comes from resources when TRUSTDOCK first initializes, while SCHEME is a
             * const, and reading it runs no resource lookup.
             */
            val DOMAIN: String = AppsUtils.getRes().getString(R.string.trustdock_domain)
        }

        /**
         * LocalStorageのキー
         */
        object LOCAL_STORAGE {
            /** 保存する最近見たアイテムのLocalStrageのキー */
            const val AI_SEARCH = "bm_recent_items_for_ai_search"
        }

        /**
         * Cookieのキー
         */
        object COOKIE {
            /**
             * Cookie names match only as written, including case and leading underscores.
             */
            const val AF = "af"
            const val LOGIN_FLAG = "_GEWZxdbe2H2bte4N"
            const val TRACKING_ID = "_bom4g50s_7"
            const val BM_CART = "bm_cart"
            const val CP = "cp"
            const val FAV_ITEMS = "guest_fav_items" // 未ログイン時のお気に入り情報を保存するところ
            const val AB_TEST_FOR_ANDROID = "abtest_android" // Android固有の現状ABテストの状態を管理するCookieのキー
            const val AB_TEST_RECOMMEND = "abtest_recommend" // Webと共通のレコメンドABテストの状態を管理するCookieのキー
            const val AB_TEST_ALMEVAN_SW = "bm_absw"
        }

        /**
         * ビルド種別
         */
        object BUILD {
            /**
             * BETA holds the string staging, so it equals a build type named staging, not one
             * named beta.
             */
            const val DEBUG = "debug"
            const val RELEASE = "release"
            const val BETA = "staging"
            const val SERVER = "server"
        }

        /**
         * Remote Configのプロモーション繰り返し設定
         */
        object RCONFIG {
            /**
             * The values are Japanese words compared with the remotely configured string, so the
             * remote value must match these characters exactly for a repeat rule to be recognised.
             */
            const val PROMO_REPEAT_EVERY_TIME = "毎回"
            const val PROMO_REPEAT_DAILY = "毎日"
            const val PROMO_REPEAT_WEEKLY = "毎週"
        }

        /**
         * Firebase Remote Configに登録する場合のキー
         */
        object REMOTE_CONFIG {
            /**
             * Remote Config returns its static default for a key missing from the fetched config,
             * not an error.
             */
            const val KEY_RELEASE_VERSION = "release_version"
            const val KEY_PROMOTION_EVENTS_POPUP = "promotion_events_popup"
            const val KEY_HOME_USER_SEGMENT_ITEMS = "home_user_segment_items"
            const val KEY_HOME_AI_SEARCH_ENABLED = "is_home_ai_search_enabled"
            const val KEY_MYPAGE_ASSORT_BANNER = "mypage_assort_banner"
            const val KEY_MY_PAGE_NOTICE_INFO = "my_page_notice_info"
            const val KEY_HOME_SUBCATEGORY = "home_subcategory"
        }

        /** SKUの在庫状態 */
        object SKU {
            const val AVAILABILITY = "availability"
            const val UNAVAILABILITY = "unavailability"
            const val STOCK = "stock"
        }
    }

    /**
     * 端末内永続保存のデータ
     */
    object PREF {
        /**
         * Each value names its own store, so the same KEY string in two stores holds unrelated
         * data. The store names do not always follow the member names: IDENTIFIER is uuid and
         * LAUNCH_COUNTER is ReviewCounter.
         */
        object NAME {
            const val DEVICE_STATUS = "DeviceStatus"
            const val COOKIE_PERSISTENCE = "CookiePersistence"
            const val API_TOKEN = "APIToken"
            const val DISPLAY = "Display"
            const val RECOMMEND = "Recommend"
            const val ACCOUNT = "Account"
            const val RECENTLY = "Recently"
            const val TEST_SETTINGS = "TestSettings"
            const val NOTIFICATION = "Notification"
            const val IDENTIFIER = "uuid"
            const val AB_TEST = "ABTest"
            const val LAUNCH_COUNTER = "ReviewCounter"
            const val LIFECYCLER = "LifeCycler"
            const val FIREBASE = "Firebase"
        }

        /**
         * A key is unique only within one store. Changing a value here leaves data saved under the
         * old string unread, because existing installs keep what they wrote under the previous
         * key.
         */
        object KEY {
            const val UUID = "id"
            const val TEST_SERVER = "testServer"
            const val STAGING_SERVER = "stagingServer"
            const val TEST_CUSTOM_DOMAIN = "custom_domain"
            const val TEST_CUSTOM_DOMAIN_USER = "custom_domain_user"
            const val TEST_CUSTOM_DOMAIN_PW = "custom_domain_pw"
            const val FAKETIME = "faketime"
            const val LAUNCH_COUNTER_FINISHED = "finished"
            const val LAUNCH_VER_DATE = "versionDate"
            const val LAUNCH_VER_COUNT = "versionCount"
            const val LAUNCH_TOTAL_COUNT = "totalCount"
            const val LAUNCH_VER_CODE = "versionCode"
            const val LAYOUT_TYPE = "layout_type"
            const val LAST_REVIEW_PROMO_TS = "last_review_promo_ts"
            const val LAST_REVIEW_PROMO_TRADE_ID = "last_review_promo_trade_id"
            const val IS_BUYER = "is_buyer"
            const val IS_DOMESTIC = "is_domestic"
            const val CART_KEY = "cart_key"
            const val FIREBASE_LAST_PROMO = "last_promotion"
            const val FIREBASE_TOKEN = "firebase_token"
            const val SHOW_USER_TUTORIAL_TAB_TREND_ARTICLE = "show_user_tutorial_tab_trend_article"
            const val SHOW_USER_TUTORIAL_ITEM_MENU = "show_user_tutorial_item_menu"
            const val SHOW_USER_TUTORIAL_ITEM_COMPARE = "show_user_tutorial_item_compare"

            /**
             * A deprecated key stays declared so its string stays taken; a new setting stored
             * under the same value would read whatever older installs saved there.
             */
            @Deprecated("v3.82.0まで利用、今後同じ値は使用禁止。")
            const val TREND_ITEMS_GENDER_KEY = "trend_items_gender_key"
            const val TREND_ITEMS_CATEGORY_KEY = "trend_items_category_key"
            const val TREND_ARTICLE_GENDER_KEY = "trend_article_gender_key"
            const val NOTIFICATION_ID = "notification_id"
            const val RECOMMENDS_CUSTOMIZED = "recommends_customized"

            @Deprecated("v2.36.3まで利用、今後同じ値は使用禁止。WebやiOSと共通の値を利用していたが、Android固有の値を使うことになったため")
            const val DEPRECATED_AB_TEST_TYPE = "ABType"
            const val LIFECYCLER_BGTIME = "backgroundTime"
            const val UPDATED_AB_TEST = "updated_ab_test"
            const val FIREBASE_SEND_PUSH = "sendPushTopics"
            const val HIDE_TREND_WORDS = "hide_trend_words"

            /**
             * The stored key text does not always follow the member name: ACCOUNT_ID is kaiin_id
             * and IS_ID_UPDATE_FAILS is state.
             */
            const val ACCOUNT_GENDER = "Gender"
            const val ACCOUNT_ID = "kaiin_id"
            const val ACCOUNT_MAIL = "email"
            const val ACCOUNT_PW = "password"
            const val ACCOUNT_GENERATION = "generation"
            const val ACCOUNT_SAVE = "save_account"
            const val IS_ID_UPDATE_FAILS = "state"
            const val NOTIFICATION_SETTING = "notification"
            const val NOTIFICATION_WALK_THROUGH_SHOW = "Show"
            const val ADVERTISING_ID = "advertising_id"
            const val GA4_USER_PROPERTY = "ga4_user_property"
            const val DEFERRED_DEEPLINK = "deferred_deeplink"
            const val API_TOKEN_CSRF = "csrf_token"
            const val API_CALL_TS = "api_call_ts"
            const val USER_RESPONSE_TOKEN = "response_enterprise_token"
            const val DO_NOT_SHOW_AGAIN_UPDATE = "do_not_show_again_update"
            const val DO_NOT_SHOW_AGAIN_CHATBOT = "do_not_show_again_chatbot"
            const val NOTIFICATION_PERSONALIZED_POPUP_END_DATE = "personalized_popup_end_date"
            const val NOTIFICATION_VIP_SALE_EVENT_IDS = "vip_sale_event_ids"
            const val NOTIFICATION_HOT_TOPIC_IDS = "hot_topic_ids"
            const val NOTIFICATION_SELECT_PHOTO_GUIDE_SHOW = "select_photo_guide_showed"
            const val REGISTERED_INSTALL_DATE = "registered_install_date"
            const val SHOW_NOTIFICATION_GUIDE_DIALOG = "show_notification_guide_dialog"
        }

        /**
         * PREF.GENDER stores capitalised Male/Female, while SYS.GENDER uses lowercase men/women,
         * so the two sets never compare equal.
         */
        object GENDER {
            const val MALE = "Male"
            const val FEMALE = "Female"
        }
    }

    /**
     * 次世代BuyMa API仕様
     * IMPORTANT: URLを使うときはAPI.PATH.HOGE_PATHを接続して使うこと、domainはbaseUrlが担う
     */
    object API {
        object METHOD {
            const val GET = "GET"
            const val POST = "POST"
            const val PUT = "PUT"
            const val DELETE = "DELETE"
        }

        /**
         * Most entries start with /rorapi, usually followed by a version segment. CHECK_COMMENT,
         * ONE_TIME_TICKET and UPDATE_WISH_LIST use /api instead, and
         * PERSONALIZED_BRANDS_RANKING_PATH starts directly with /v2.
         */
        object PATH {
            // APIパスの共通プレフィックス
            private const val PATH_COMMON_VER1 = "/rorapi/v1"
            private const val PATH_COMMON_VER2 = "/rorapi/v2"
            private const val PATH_COMMON_VER3 = "/rorapi/v3"
            private const val PATH_COMMON_VER4 = "/rorapi/v4"
            private const val PATH_COMMON_VER5 = "/rorapi/v5"
            private const val PATH_COMMON_APP_VER1 = "/rorapi/v1/app"
            private const val PATH_COMMON_APP_VER2 = "/rorapi/v2/app"
            private const val PATH_COMMON_APP_VER3 = "/rorapi/v3/app"
            private const val PATH_COMMON_APP_VER4 = "/rorapi/v4/app"
            private const val PATH_COMMON_APP_VER5 = "/rorapi/v5/app"

            /**
             * A path with no query, such as FAV_BRANDS, becomes
             * /rorapi/v1/favbrands?device=android when DEVICE_SUFFIX is appended. A path that
             * already ends in ?device=android must not take it again, or the URL would hold a
             * second '?'.
             */
            const val DEVICE_SUFFIX = "?device=android"

            const val CHECK_COMMENT = "/api/orderarrival/check?device=android"

            const val ONE_TIME_TICKET = "/api/authenticitytoken/?device=android"

            /**
             * (v1)
             */
            const val USER_SIGN_UP_CAMPAIGN = "/rorapi/v1/user_registration_campaign.json?device=android"

            /**
             * (v1)レビュープロモーションAPI
             */
            const val REVIEW_PROMOTION = "/rorapi/v1/app/review_promotion/?device=android"

            /**
             * (v1)
             */
            const val AUTH_TOKEN = "/rorapi/v1/authenticity_token/get_form_authenticity_token?device=android"

            /**
             * (v1)
             */
            const val STATIC_SETTINGS = "/rorapi/v1/app/static_settings.json?device=android"

            const val IS_FOLLOWING = "/rorapi/mybuyers"

            const val FAV_BRANDS_WEB = "/rorapi/favbrands"

            /**
             * (v1)
             */
            const val FAV_BRANDS = "/rorapi/v1/favbrands"

            /**
             * FOLLOWING_PS_WEB and FOLLOWING_PS differ only by the /v1 segment, as do
             * FAV_BRANDS_WEB and FAV_BRANDS, so each pair reaches two different paths.
             */
            const val FOLLOWING_PS_WEB = "/rorapi/buyermark"

            const val FOLLOWING_PS = "/rorapi/v1/buyermark"

            /**
             * (v1)
             */
            const val DEVICES_SETTING = "/rorapi/v1/devices/settings.json?device=android"

            /**
             * (v1)
             */
            const val WISH_LIST = "/rorapi/v1/bookmark.json?device=android"

            /**
             * (v1)
             */
            const val FAV_ITEMS = "/rorapi/v1/bookmark/guest.json?device=android"

            /**
             * {item_id} must be replaced with the item's id before the request is sent; for id 123
             * the path becomes /rorapi/v1/cart/products/123/cart_item?device=android.
             */
            const val ADD_TO_CART = "/rorapi/v1/cart/products/{item_id}/cart_item?device=android"
            const val COMPLETE_TRADE = "/rorapi/v1/orders/arrivals.json?device=android"
            const val CONVERSATION_ID = "/rorapi/v1/conversations/exists.json?device=android"
            /**
             * These form-field names use nested bracket notation, where each empty [] marks an
             * array position rather than a fixed index.
             */
            const val CONVERSATION_PARM_RESOURCE_ID = "conversation[messages_attributes][][resources_attributes][][resource_id]"
            const val CONVERSATION_PARM_RESOURCE_TYPE = "conversation[messages_attributes][][resources_attributes][][resource_type]"
            const val CONVERSATION_PARM_USER_ID = "conversation[messages_attributes][][recipients_attributes][][kaiin_id]"
            const val FACETS_CONDITION = "/rorapi/v5/products/facets.json?device=android"
            const val FIRST_INSTALL_DATE = "/rorapi/v1/app/first_install_date.json?device=android"
            /**
             * {tradeId} is replaced with a trade id, and POST_REVIEW uses the same placeholder
             * name for it.
             */
            const val GET_REVIEW_EDIT = "/rorapi/v1/itemreviews/{tradeId}/edit.json?device=android"
            const val HOME_TAB_CONTENTS = "/rorapi/v1/app/top_tab_contents/tab.json?device=android"
            const val INITIAL_BRANDS = "/rorapi/v5/products/brands/initial.json?device=android"
            /**
             * ITEM_DETAILS and every RECOMMENDS_ entry except RECOMMENDS_TOP end with '/' and have
             * no device query, so the next segment and any query must be added after the slash.
             */
            const val ITEM_DETAILS = "/rorapi/v2/app/products/"
            const val ITEM_INQUIRIES = "/rorapi/v1/conversations/item_inquiries?device=android"
            const val LOGIN = "/rorapi/v2/login.json?device=android"
            const val LOGIN_VIA_LINE_TOKEN = "/rorapi/v1/line_token_login.json?device=android"
            const val LOGOUT = "/rorapi/v1/logout.json?device=android"
            const val MY_COUPON_LIST = "/rorapi/v3/app/my_coupon_list.json?device=android"
            const val MY_INQUIRY = "/rorapi/conversations"
            const val NEW_ARRIVALS = "/rorapi/v1/app/summarized_new_arrivals?device=android"
            const val ORDER_LIST = "/rorapi/v1/app/order_list?device=android"
            /**
             * Unlike its neighbours this path has no /rorapi prefix and no device query, so on the
             * same base it resolves outside the /rorapi tree.
             */
            const val PERSONALIZED_BRANDS_RANKING_PATH = "/v2/personalized/brands_ranking.json"
            const val POST_INQUIRY = "/rorapi/v1/conversations.json?device=android"
            const val POST_REVIEW = "/rorapi/v1/itemreviews/{tradeId}.json?device=android"
            const val POST_SUSPEND_PAYMENT = "/rorapi/v1/orders/suspend.json?device=android"
            const val PREMIUM_STAGES = "/rorapi/v1/app/premium_stages?device=android"
            const val PRODUCTS = "/rorapi/v5/app/products.json?device=android"
            const val PUSH_SETTING = "/rorapi/v1/app/push_settings.json?device=android"
            const val RECOMMENDS_CLICK_DETAIL = "/rorapi/v2/app/item_detail_recommends_click/"
            const val RECOMMENDS_CLICK_TOP = "/rorapi/v2/app/top_recommends_click/"
            const val RECOMMENDS_DETAILS = "/rorapi/v2/app/item_detail_recommends/"
            const val RECOMMENDS_TOP = "/rorapi/v2/app/top_recommends/?device=android"
            const val REG_DEVICE = "/rorapi/v1/devices/android.json?device=android"
            const val SHOPPER_ARTICLE = "/rorapi/v1/feed/specified.json?device=android&type=7"
            const val TOP_CATEGORIES = "/rorapi/v1/app/top_categories.json?device=android"
            const val TOP_CONTENTS = "/rorapi/v1/app/top_contents.json?device=android"
            const val TREND_WORDS = "/rorapi/v1/app/trend_words.json?device=android"
            const val UPDATE_WISH_LIST = "/api/bookmark/update?device=android"
            const val UPLOAD_IMAGE = "/rorapi/v1/message_attachment?device=android"
            const val USER_STATUS = "/rorapi/v1/user_status.json?device=android"
        }

        /**
         * These are standard HTTP status codes, and OK is 200 only, so another 2xx code such as
         * 201 does not equal it.
         */
        object RESPONSE {
            const val OK = 200
            const val BAD_REQUEST = 400
            const val FORBIDDEN = 403
            const val NOT_FOUND = 404
            const val CONFLICT = 409
            const val UNPROCESSABLE_ENTITY = 422
            /**
             * 999 lies outside the status codes HTTP defines, so it never matches a standard
             * status.
             */
            const val REQUEST_DENIED = 999
            const val SERVICE_UNAVAILABLE = 503
        }

        /** API RESULT */
        object RESULT {
            const val SUCCESS = "success"
            const val FAIL = "fail"
        }
    }

    /**
     * URL関連の固有定数
     */
    object URL {
        /**
         * GUIDE is a fixed help-site origin that does not depend on the configurable server
         * domain; the help-page constants below write their host out in full rather than building
         * on it.
         */
        const val GUIDE = "https://qa.almevan.com"
        const val DOMAIN_YOUTUBE = "https://www.youtube.com/"
        const val HEADER_HTTP = "http://"
        const val HEADER_HTTPS = "https://"
        /**
         * The first read of DOMAIN_HTTP reads PrefsUtils.serverDomain, and lazy keeps that result
         * for the life of the process, so a later change of domain does not show here. No
         * initializer in URL reads it, so it stays unevaluated until code asks for it.
         */
        val DOMAIN_HTTP by lazy { "http://${PrefsUtils.serverDomain}" }
        val DOMAIN_HTTPS by lazy { "https://${PrefsUtils.serverDomain}" }

        const val DOMAIN_ALMEVAN = "almevan.com"
        private const val HEADER_REGEX = "^(https|http)://"
        /**
         * This is captured on its own first access, separately from DOMAIN_HTTPS, so the two can
         * hold different domains if serverDomain changes between their first reads. For
         * "almevan.com" the pattern is "^(https|http)://almevan.com", anchored only at the start, so a
         * URL with any path after the domain still matches.
         */
        val DOMAIN_REGEX by lazy { "$HEADER_REGEX${PrefsUtils.serverDomain}" }
        /**
         * This fixed LAN address sits in a lazy val, so it is built only when read and does not
         * depend on serverDomain.
         */
        val DOMAIN_MOCK by lazy { "http://192.168.1.111:8080" }
        const val CONVERSATION_PATH = "/my/conversations/"
        /**
         * Non-const vals are computed in declaration order when URL initializes, and each copies
         * DOMAIN_HTTPS at that moment, so they do not follow later domain changes. A const such as
         * GUIDE is inlined at compile time and does not start this initialization.
         */
        val ORDER_LIST = DOMAIN_HTTPS + "/my/buyorders/"
        val INQUIRY_LIST = DOMAIN_HTTPS + "/my/inqlist"
        val SOKUWARI = DOMAIN_HTTPS + "/my/sokuwari/"
        val REQUEST_ITEM = DOMAIN_HTTPS + "/request/r/"
        val REQUEST_LIST = DOMAIN_HTTPS + "/my/buyrequest/"
        val REPURCHASE_LIST = DOMAIN_HTTPS + "/my/buycanrequests/"
        val INQUIRY_ATTACHMENT = DOMAIN_HTTPS + "/rorapi/message_attachment/"
        val FAN_LIST = DOMAIN_HTTPS + "/my/favbuyers/"
        val MY_PAGE_WEB = DOMAIN_HTTPS + "/my/"
        val ENTRY = DOMAIN_HTTPS + "/reg/"
        const val PLAY_STORE = "https://play.google.com/store/apps/details?id="
        val CART = DOMAIN_HTTPS + "/cart"
        val ITEM = DOMAIN_HTTPS + "/item/"
        val PW_RESET = DOMAIN_HTTPS + "/inqpw/"
        val CAMPAIGN_RANKING = DOMAIN_HTTPS + "/app/campaign/ranking/"
        val OUTLET_ITEMS = DOMAIN_HTTPS + "/r/?tag_ids=1926"
        val VINTAGE = DOMAIN_HTTPS + "/contents/vintage/"
        val CS_INQUIRY = DOMAIN_HTTPS + "/inquiry/"
        /**
         * CS_INQUIRY must stay declared above this line. Object properties initialize in textual
         * order, and reading a later val during initialization gives null, which would produce the
         * text null?from=appraisal_chatbot.
         */
        val CS_INQUIRY_APPRAISAL = CS_INQUIRY + "?from=appraisal_chatbot"
        val PATROL = DOMAIN_HTTPS + "/syohin_report/"
        val AGREEMENT = DOMAIN_HTTPS + "/static/agreement.html"
        val NOTATION_LAW = DOMAIN_HTTPS + "/static/tokushoho.html"
        val PRIVACY = DOMAIN_HTTPS + "/static/privacy.html"
        val ABOUT_CUSTOMER_INFO_SENDING = DOMAIN_HTTPS + "/common/pdf/about_customer_info_sending.pdf"
        val USER_INFO = DOMAIN_HTTPS + "/my/chgprofile/?tab=k"
        val CARD_INFO = DOMAIN_HTTPS + "/my/card_info/"
        val MAIL_SETTING = DOMAIN_HTTPS + "/my/mailseting/?tab=b"
        val BUYER = DOMAIN_HTTPS + "/buyer/"
        val SIZE_GUIDE = DOMAIN_HTTPS + "/sizeguide/#cate"
        val DUTY_HELP = DOMAIN_HTTPS + "/contents/duty"
        val GUIDE_ALMEVAN_START = DOMAIN_HTTPS + "/contents/beginner/"
        val GUIDE_SAFETY = DOMAIN_HTTPS + "/contents/safety/"
        val GUIDE_ANTI_COUNTERFEIT = DOMAIN_HTTPS + "/contents/anti-counterfeit-measures/"
        /**
         * The same ordering rule applies: with GUIDE_SAFETY declared first, this becomes the
         * safety page plus #return_con.
         */
        val RETURN_PRODUCT = GUIDE_SAFETY + "#return_con"
        /**
         * The host comes from a string resource, not serverDomain, so TRACK keeps its own domain
         * whatever server is set. The lookup runs while URL initializes, so AppsUtils.getRes()
         * must be reachable before any non-const URL member is read.
         */
        val TRACK = "https://${AppsUtils.getRes().getString(R.string.track_domain)}/track/track"
        val FAIL_CSRF_AUTH = DOMAIN_HTTPS + "/oauth/failure?message=csrf_detected"
        /**
         * The LINE and Rakuten URLs differ by their mode value: login for sign-in, and add_friend
         * or add_rakuten_id for linking an account.
         */
        val LOGIN_VIA_LINE = "$DOMAIN_HTTPS/oauth/line?mode=login"
        val LINK_TO_LINE = "$DOMAIN_HTTPS/oauth/line?mode=add_friend"
        val CONFIG_LINE_LOGIN = DOMAIN_HTTPS + Const.SYS.LINE.PATH_LOGIN_CONFIG
        val LOGIN_VIA_RAKUTEN = DOMAIN_HTTPS + "/oauth/rakuten/?mode=login"
        val LINK_TO_RAKUTEN = DOMAIN_HTTPS + "/oauth/rakuten?mode=add_rakuten_id"
        val CONFIG_RAKUTEN_LOGIN = DOMAIN_HTTPS + Const.SYS.RAKUTEN.PATH_LOGIN_CONFIG
        /**
         * The URL ends with iid=, so the item id is appended directly; for id 123 it ends in
         * fwd=4&iid=123.
         */
        val ADD_REQUEST_ITEM = "$DOMAIN_HTTPS/itemdetails/sslforward?fwd=4&iid="
        val REGISTRATION_COMPLETE = DOMAIN_HTTPS + "/register/complete/"
        val POINT_HISTORY_USAGE = DOMAIN_HTTPS + "/my/pointhistory/?tab=k"
        val PREMIUM_MEMBERS = DOMAIN_HTTPS + "/contents/premium-members/"
        /**
         * The entries are full https URLs with a trailing slash, so an equality test fails for the
         * same page written without that slash.
         */
        val REDIRECT_TO_OUTER_URLS = listOf(
            "$DOMAIN_HTTPS/contents/promise/",
        )

        /** WebView内でHTMLをロードする際のHTML文字列 */
        // 空ページ
        const val BLANK_PAGE = "about:blank"

        /** ユーザー画像URL */
        const val USER_IMG_SUFFIX = "/120_1.jpg"
        /**
         * The prefix is built over http from a CDN host in resources, not from serverDomain. A
         * full image URL is this prefix, then a path part from the caller, then USER_IMG_SUFFIX.
         */
        val USER_IMG_PREFIX = "http://${AppsUtils.getRes().getString(R.string.cdn_img_domain)}/imgdata/kaiin/"

        /** ログイン・ログアウト */
        val LOGIN_AUTH = DOMAIN_HTTPS + "/login/auth/"
        val LOGOUT = DOMAIN_HTTPS + "/logout/"

        /** BUYMAのロゴ画像 */
        val ALMEVAN_LOGO = "https://${getCdnAssetsDomain()}/apps/images/almevan_info_bnr.jpg"

        /** BUYMAコンシェルジュ */
        val ABOUT_ALMEVAN_CONCIERGE = DOMAIN_HTTPS + "/campaign/concierge/"
        val ALMEVAN_CONCIERGE_INQUIRY = DOMAIN_HTTPS + "/my/concierge/inquiry/"

        /** ヘルプページのURL */
        const val ABOUT_COUPON = "https://qa.almevan.com/buy/order/3208.html#01"
        const val ABOUT_COMPENSATION = "https://qa.almevan.com/buy/hosho/1004.html"
        const val ABOUT_APPRAISAL = "https://qa.almevan.com/buy/hosho/5205.html"
        const val ABOUT_GENUINE_JUDGE = "https://qa.almevan.com/buy/hosho/5205.html"
        const val ABOUT_APPRAISAL_BRAND = "https://qa.almevan.com/buy/hosho/6445.html"
        const val ABOUT_IDENTIFICATION = "https://qa.almevan.com/login/18522.html"
        const val ABOUT_LOGIN = "https://qa.almevan.com/bm/login/13091.html?utm_source=almevan.com&utm_medium=app&utm_campaign=login_error"
        const val ABOUT_STOCK = "https://qa.almevan.com/buy/search/11188.html"
        const val ABOUT_SHIP_TO_ARRIVAL = "https://qa.almevan.com/buy/ship-to-arrival/3404.html#01"
        const val ABOUT_COMPLAIN = "https://qa.almevan.com/buy/ship-to-arrival/5004.html"
        const val ABOUT_BUYING_SCHEDULE = "https://qa.almevan.com/buy/pay/3106.html#09"
        const val ABOUT_PAYMENT = "https://qa.almevan.com/category/buy/pay/"
        const val REF_PRICE_INFO = "https://qa.almevan.com/sell/4105.html"
        const val ABOUT_TAG_RULE = "https://qa.almevan.com/shopper/sell/11338.html"

        /** Paidy 情報ページ */
        const val LP_PAIDY = "https://paidy.com/landing/plus_6pay/"

        /** 旅行LP */
        const val ALMEVAN_TRAVEL = "https://travel.almevan.com/?utm_source=app&utm_medium=android&utm_campaign=search"

        /** BUYMA公式アカウント */
        const val SNS_TWITTER = "https://x.com/almevan"
        /**
         * The channel ids come from resources, so the two YouTube URLs are built when URL
         * initializes and are not const like the other SNS links.
         */
        val SNS_YOUTUBE = "https://www.youtube.com/channel/${AppsUtils.getRes().getString(R.string.youtube_feeds_channel_id_for_women)}"
        const val SNS_INSTAGRAM = "https://www.instagram.com/almevan_official/"
        const val SNS_TIKTOK = "https://www.tiktok.com/@almevan_official?lang=ja-JP"

        /** メンズアカウント */
        val SNS_YOUTUBE_FOR_MENS = "https://www.youtube.com/channel/${AppsUtils.getRes().getString(R.string.youtube_feeds_channel_id_for_men)}"
        const val SNS_INSTAGRAM_FOR_MENS = "https://www.instagram.com/almevan_mens_official/"
        const val SNS_TIKTOK_FOR_MENS = "https://www.tiktok.com/@almevan_mens_official?lang=ja-JP"

        /** URL断片定数 */
        // 商品詳細
        const val ITEM_DETAIL_PREFIX = "/item/"

        // 検索結果
        const val SEARCH_RESULT_PREFIX = "/r/"
        /**
         * This is SEARCH_RESULT_PREFIX percent-encoded, with %2F for '/'. It finds the search path
         * inside a URL that has itself been encoded into another parameter.
         */
        const val SEARCH_RESULT_PREFIX_ENCODED = "%2Fr%2F"

        // カート
        const val CART_PREFIX = "/cart/"

        // リクエスト商品
        const val ITEM_REQUEST_PREFIX = "/request/item/"

        // クーポン一覧
        const val COUPON_LIST = "/my/couponlist/"

        // クーポン詳細
        const val COUPON_GUIDE = "https://qa.almevan.com/buy/3208.html#01"

        /**
         * {rep1} is the same text as REP1 and takes the tid value; for 123, ORDER_DETAIL ends in
         * /my/buyorderdetail/?tid=123&tab=k.
         */
        val ORDER_DETAIL: String = DOMAIN_HTTPS + "/my/buyorderdetail/?tid={rep1}&tab=k"

        val CONVERSATION_ORDER: String = DOMAIN_HTTPS + "/my/conversations/#/threads/label:inbox/resource_type:order"
        val CONVERSATION_THREAD: String = DOMAIN_HTTPS + "/my/conversations/#/thread/"

        /** URL内の置換用プレースホルダー */
        const val REP1 = "{rep1}"

        /**
         * Only REQUEST_REORDER needs the second placeholder, REP2.
         */
        const val REP2 = "{rep2}"

        // パラメータを仕込めるイカした動的URL
        val MY_REQUEST: String = DOMAIN_HTTPS + "/my/requp/"
        /**
         * Both placeholders must be replaced: with tid 123 and iid 456 this ends in
         * /my/requp/?rpt=1&tid=123&iid=456, and any placeholder left in place is sent as literal
         * braces.
         */
        val REQUEST_REORDER: String = DOMAIN_HTTPS + "/my/requp/?rpt=1&tid={rep1}&iid={rep2}"

        // 配送日延長
        val EXTEND_SHIPPING: String = DOMAIN_HTTPS + "/my/extinp/"
        /**
         * REGISTER_REFUND ends in repaykey= and takes the key appended, while REGISTER_DUTY_REFUND
         * reaches the same path through a {rep1} placeholder plus tab=k, so the two are filled in
         * different ways.
         */
        val REGISTER_REFUND: String = DOMAIN_HTTPS + "/my/buyorderbank/?repaykey="
        val REFUND: String = DOMAIN_HTTPS + "/my/buyorderdetail/?tid={rep1}&tab=k#henkin"
        /**
         * REFUND and REFUND_DETAIL both use {rep1}, but REFUND puts it in the tid query and
         * REFUND_DETAIL puts it in the path segment before /edit.
         */
        val REFUND_DETAIL = DOMAIN_HTTPS + "/my/repayment/duty_repayment_requests/{rep1}/edit"

        // 関税返金新規申請
        val DUTY_REFUND = "${DOMAIN_HTTPS}/my/repayment/duty_repayment_requests/new/?tori_id="
        val REGISTER_DUTY_REFUND = DOMAIN_HTTPS + "/my/buyorderbank/?repaykey={rep1}&tab=k"

        val IDENTIFICATION = DOMAIN_HTTPS + "/contents/identification/"
        val AI_SEARCH = DOMAIN_HTTPS + "/ai-search/"

        // 支払い完了URL
        val PURCHASE_COMPLETE = listOf(
            "$DOMAIN_HTTPS/payment/purchase/pay_credit_card",
            "$DOMAIN_HTTPS/payment/purchase/pay_credit_card/secured",
            "$DOMAIN_HTTPS/payment/purchase/pay_cvs",
            "$DOMAIN_HTTPS/payment/purchase/pay_payeasy",
            "$DOMAIN_HTTPS/payment/purchase/pay_docomo/ret",
            "$DOMAIN_HTTPS/payment/purchase/pay_rakuten/success",
            "$DOMAIN_HTTPS/payment/purchase/pay_au/ret",
            "$DOMAIN_HTTPS/payment/purchase/pay_paidy",
            DOMAIN_HTTPS + Const.SYS.PAYPAY.PATH,
            DOMAIN_HTTPS + Const.SYS.WALLET.PATH,
            // AmazonPayの注文完了
            DOMAIN_HTTPS + Const.SYS.AMAZON.PAY.PATH_AMAZON_PAY_V2_COMPLETE,
            DOMAIN_HTTPS + Const.SYS.AMAZON.PAY.PATH_AMAZON_PAY_V2_COMPLETE_GUEST
        )

        /** URLスキーム・パス定数 */
        const val FLAG_IMG_PATH = "/common/images/flag/lg/"
        /**
         * MARKET and PLAY_STORE both end with id= and take a package name appended, as in MARKET +
         * PKG_CHROME; MARKET uses the store's market scheme, while PLAY_STORE is the web form.
         */
        const val MARKET = "market://details?id="
        /**
         * Each scheme prefix includes its separator, ':' for mailto and tel and '://' for the
         * others, so a startsWith test on it matches the whole scheme part.
         */
        const val SCHEME_INTENT = "intent://"
        const val SCHEME_ALMEVAN = "almevan://"
        const val SCHEME_MAILTO = "mailto:"
        const val SCHEME_TEL = "tel:"
        const val SCHEME_MARKET = "market://"
    }

    /**
     * 文字列・文字リテラル
     */
    object CHAR {
        /** プロダクト内で良く利用する文字・文字列 */
        const val ZERO = "0"
        /**
         * These are Strings, not Chars, so they join and compare with other Strings directly; ZERO
         * and ONE are text digits, not the Ints 0 and 1.
         */
        const val ONE = "1"
        const val COLON = ":"
        const val CRLF = "\r\n"
        const val CR = "\r"
        const val LINE_FEED = "\n"
        const val TAG_LINE_BREAK = "<br />"
        const val SPACE = " "
        /**
         * SPACE_FULL is U+3000, the full-width ideographic space, a different character from
         * SPACE.
         */
        const val SPACE_FULL = "\u3000"
        const val DOT = "."
        const val DASH = "-"
        /**
         * This is the same yen sign that FORMAT.CURRENCY_YEN puts before the number.
         */
        const val YEN = "\u00A5"
        const val AND = "&"
        const val EQUAL = "="
        const val PLUS = "+"
        const val COMMA = ","
        const val SLASH = "/"
        const val UNDERSCORE = "_"
        const val QUESTION = "?"
        const val PIPE = "|"
        const val HASH = "#"
        const val SEMI_COLON = ";"
        const val BLANK = ""
    }

    /**
     * 検索条件関連の定数群
     */
    object SEARCH {
        /** 検索タブで指定させるカテゴリID定数 */
        const val CATE_ID_WOMEN = "1001"
        /**
         * Category ids are Strings, so a comparison must use text, and the Int 1001 never equals
         * CATE_ID_WOMEN.
         */
        const val CATE_ID_MEN = "1002"
        const val CATE_ID_BEAUTY = "1003"
        const val CATE_ID_LIFESTYLE = "1004"
        const val CATE_ID_BABY_KIDS = "1005"
        const val CATE_ID_SPORTY = "1006"

        /** 商品状態 **/
        object CONDITION_OF_GOODS {

            const val NEW = "新品"
            const val USED = "中古"
        }

        /** 検索元の種別  */
        object SOURCE {
            /**
             * SOURCE and TYPE share values: KEYWORD is Keyword in both and BRANDS is Brand in
             * both, so a value alone does not show which object it came from.
             */
            const val KEYWORD = "Keyword"
            const val BRANDS = "Brand"
            const val CATEGORY = "Category"
        }

        /** 国内配送・海外配送は発送場所で検索しているという気持ちのフラグ  */
        object SHIP {
            /**
             * The ship flags are the strings 1 and 0, to be compared as text, not as numbers or
             * Booleans.
             */
            const val FOREIGN = "1"
            const val DOMESTIC = "0"
        }

        /** 検索条件のサフィックス  */
        object SUFFIX {
            const val ALL = "ALL"
        }

        /** 中古のテーマID  */
        object THEME {
            const val USED = "136"
        }

        /** 検索の種別  */
        object TYPE {
            /**
             * Most TYPE values are PascalCase, but ITEM_DETAIL_PS_INFO is snake_case, so a match
             * must use the exact strings.
             */
            const val KEYWORD = "Keyword"

            const val DETAIL = "Detail"

            // 人気カテゴリのstring
            const val CATEGORY = "Category"
            const val CATEGORY_TAB = "CategoryTab"
            const val FILTER = "Filter"

            // おすすめトレンド
            const val TRENDS = "Trends"

            const val FOLLOW_LIST = "FollowList"
            /**
             * FAV_BRAND and FAV_BRANDS_LIST are values of their own, so a check for BRANDS does
             * not match either of them.
             */
            const val BRANDS = "Brand"
            const val FAV_BRAND = "FavBrand"

            const val FAV_BRANDS_LIST = "FavBrandsList"

            // トレンドワード
            const val TREND_WORD = "TrendWord"
            const val NEW_ITEMS = "NewItems"
            const val TIMESALE_ITEMS = "TimesaleItems"

            // 商品詳細のPS情報
            const val ITEM_DETAIL_PS_INFO = "item_detail_ps_info"

            // Bannerからの遷移
            const val BANNER = "Banner"
            const val POPULAR_ITEM = "PopularItem"

            // SavedSearch
            const val SAVED_SEARCH = "SavedSearch"

            // 検索履歴
            const val SEARCH_HISTORY = "SearchHistory"

            // 外部から来た
            const val WEB_LINK = "WebLink"
        }

        /**
         * 検索用のタグIDの定数
         */
        object TAG {

            /**
             * ギフトラッピングのタグID
             */
            val GIFT_RAPPING_IDS = setOf(
                "502",
                "414",
                "789"
            )

            /**
             * Tag ids are Strings. GIFT_RAPPING_IDS above is a val Set, because a collection
             * cannot be a compile-time const, and contains() checks an id against all three
             * entries.
             */
            const val ADULT_OK_ID = "413"

            /**
             * The same id appears in URL.OUTLET_ITEMS as tag_ids=1926, so changing one without the
             * other makes the outlet link and the outlet tag disagree.
             */
            const val OUTLET_ID = "1926" // アウトレット

            const val GIFT_RAPPING_GROUP_ID = "49" // ギフトラッピング 定数

            const val ADDITIONAL_PRICE_ID = "1421" // 追加料金 定数

            /**
             * Members ending in GROUP_ID hold group values, while the others hold single tag ids,
             * and ADULT_OK and GIFT_RAPPING each have both kinds, so the two must not be swapped.
             */
            const val ADULT_OK_GROUP_ID = "24"

            const val SPEED_SHIPPING_ID = "1055"

            const val IMMEDIATELY_SHIPPING_ID = "418"

            const val VINTAGE_ID = "2299" // ヴィンテージ

            const val RECOMMEND_SEARCH_GROUP_ID = "37" // おすすめの検索

            const val TREND_SEARCH_GROUP_ID = "95" // トレンドの検索
        }
    }
}
