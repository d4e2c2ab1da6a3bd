package com.almevan.buymaapp.data.local

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.almevan.buymaapp.BuildConfig
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.Const.PREF.KEY
import com.almevan.buymaapp.Const.PREF.NAME
import com.almevan.buymaapp.ctx
import com.almevan.buymaapp.ui.itemdetail.LayoutType

/**
 * SharedPreferences facade: every value the app keeps on the device, under the store names and
 * keys of [Const.PREF].
 */
object PrefsUtils {

    /** Background time after which the home data counts as outdated (30 minutes). */
    private const val OUTDATED_MILLIS = 30 * 60 * 1000L

    /** Launches of the installed version after which the app review is offered. */
    private const val REVIEW_LAUNCH_COUNT = 5

    fun getSharedPreferences(name: String): SharedPreferences =
        ctx.getSharedPreferences(name, Context.MODE_PRIVATE)

    private val account get() = getSharedPreferences(NAME.ACCOUNT)
    private val display get() = getSharedPreferences(NAME.DISPLAY)
    private val test get() = getSharedPreferences(NAME.TEST_SETTINGS)
    private val notification get() = getSharedPreferences(NAME.NOTIFICATION)
    private val firebase get() = getSharedPreferences(NAME.FIREBASE)
    private val device get() = getSharedPreferences(NAME.DEVICE_STATUS)

    //region -- server --
    var serverDomain: String
        get() = test.getString(KEY.TEST_SERVER, null) ?: Const.URL.DOMAIN_ALMEVAN
        set(value) = test.edit(commit = true) { putString(KEY.TEST_SERVER, value) }

    var customDomain: String?
        get() = test.getString(KEY.TEST_CUSTOM_DOMAIN, null)
        set(value) = test.edit { putString(KEY.TEST_CUSTOM_DOMAIN, value) }

    var customDomainUser: String?
        get() = test.getString(KEY.TEST_CUSTOM_DOMAIN_USER, null)
        set(value) = test.edit { putString(KEY.TEST_CUSTOM_DOMAIN_USER, value) }

    var customDomainPw: String?
        get() = test.getString(KEY.TEST_CUSTOM_DOMAIN_PW, null)
        set(value) = test.edit { putString(KEY.TEST_CUSTOM_DOMAIN_PW, value) }

    /** "a-b.shop.example" gives "a"; null when the first label has no "-". */
    fun getServerDomainPrefixFirst(): String? =
        serverDomain.substringBefore('.').split('-').takeIf { it.size > 1 }?.first()

    /** "a-b.shop.example" gives "b"; null when the first label has no "-". */
    fun getServerDomainPrefixLast(): String? =
        serverDomain.substringBefore('.').split('-').takeIf { it.size > 1 }?.last()

    /** The fake clock of the test settings, null when the real time is used. */
    var fakeTime: String?
        get() = test.getString(KEY.FAKETIME, null)
        set(value) = test.edit(commit = true) { putString(KEY.FAKETIME, value) }

    var updatedABTest: String?
        get() = getSharedPreferences(NAME.AB_TEST).getString(KEY.UPDATED_AB_TEST, null)
        set(value) = getSharedPreferences(NAME.AB_TEST).edit { putString(KEY.UPDATED_AB_TEST, value) }
    //endregion

    //region -- account --
    fun getGender(): String? = account.getString(KEY.ACCOUNT_GENDER, null)

    fun saveGender(gender: String) = account.edit { putString(KEY.ACCOUNT_GENDER, gender) }

    fun isUserMen() = getGender() == Const.PREF.GENDER.MALE

    fun isUserWomen() = getGender() == Const.PREF.GENDER.FEMALE

    fun getAccountId(): String = account.getString(KEY.ACCOUNT_ID, null).orEmpty()

    fun saveAccountId(id: String) = account.edit { putString(KEY.ACCOUNT_ID, id) }

    fun getGeneration(): String? = account.getString(KEY.ACCOUNT_GENERATION, null)

    fun saveGeneration(generation: String) = account.edit { putString(KEY.ACCOUNT_GENERATION, generation) }

    fun setBuyer(isBuyer: Boolean) = account.edit { putBoolean(KEY.IS_BUYER, isBuyer) }

    val isDomesticUser get() = account.getBoolean(KEY.IS_DOMESTIC, true)

    fun setDomesticUser(isDomestic: Boolean) = account.edit { putBoolean(KEY.IS_DOMESTIC, isDomestic) }

    /** Keeps the e-mail of [map]; the password only when [save] is true. */
    fun saveAccount(map: Map<String, String?>, save: Boolean) = account.edit {
        putString(KEY.ACCOUNT_MAIL, map[KEY.ACCOUNT_MAIL])
        putString(KEY.ACCOUNT_PW, if (save) map[KEY.ACCOUNT_PW] else null)
        putBoolean(KEY.ACCOUNT_SAVE, save)
    }

    fun getAccount(key: String): String? = account.getString(key, null)

    fun isSaveAccount() = account.getBoolean(KEY.ACCOUNT_SAVE, false)

    fun clearPassword() = account.edit {
        remove(KEY.ACCOUNT_PW)
        putBoolean(KEY.ACCOUNT_SAVE, false)
    }

    /** Forgets who is logged in; the saved login form stays. */
    fun clearAccountInfo() = account.edit {
        remove(KEY.ACCOUNT_ID)
        remove(KEY.ACCOUNT_GENERATION)
        remove(KEY.IS_BUYER)
        remove(KEY.IS_DOMESTIC)
    }

    val ga4UserProperty get() = account.getString(KEY.GA4_USER_PROPERTY, null)

    fun setGa4UserProperty(json: String?) = account.edit { putString(KEY.GA4_USER_PROPERTY, json) }

    fun getCartKey(): String? = account.getString(KEY.CART_KEY, null)

    fun setCartKey(value: String?) = account.edit { putString(KEY.CART_KEY, value) }

    val CSRFToken get() = getSharedPreferences(NAME.API_TOKEN).getString(KEY.API_TOKEN_CSRF, null)

    fun saveCSRFToken(token: String) =
        getSharedPreferences(NAME.API_TOKEN).edit { putString(KEY.API_TOKEN_CSRF, token) }
    //endregion

    //region -- display --
    fun getLayoutType(): LayoutType =
        LayoutType.get(display.getInt(KEY.LAYOUT_TYPE, LayoutType.GRID2.sizeId)) ?: LayoutType.GRID2

    fun setLayoutType(type: LayoutType) = display.edit { putInt(KEY.LAYOUT_TYPE, type.sizeId) }

    var hideTrendWords: Boolean
        get() = display.getBoolean(KEY.HIDE_TREND_WORDS, false)
        set(value) = display.edit { putBoolean(KEY.HIDE_TREND_WORDS, value) }

    /** The top category of the trend tab; the user's gender picks it until one is chosen. */
    fun getTrendItemsCategory(): String =
        display.getString(KEY.TREND_ITEMS_CATEGORY_KEY, null) ?: if (isUserMen()) "1002" else "1001"

    fun saveTrendItemsCategory(cateId: String) = display.edit { putString(KEY.TREND_ITEMS_CATEGORY_KEY, cateId) }

    fun getTrendArticleGender(): String? = display.getString(KEY.TREND_ARTICLE_GENDER_KEY, null)

    fun saveTrendArticleGender(gender: String) = display.edit { putString(KEY.TREND_ARTICLE_GENDER_KEY, gender) }

    var firstLaunchedViaGenderDialog: Boolean
        get() = getSharedPreferences(NAME.RECOMMEND).getBoolean(KEY.RECOMMENDS_CUSTOMIZED, false)
        set(value) = getSharedPreferences(NAME.RECOMMEND).edit { putBoolean(KEY.RECOMMENDS_CUSTOMIZED, value) }

    fun isFirstLaunchedViaGenderDialog() = firstLaunchedViaGenderDialog
    //endregion

    //region -- launch --
    /** True until the walk-through has been closed once ("Show" in the notification store). */
    val isFirstLaunch get() = !notification.getBoolean(KEY.NOTIFICATION_WALK_THROUGH_SHOW, false)

    var isDoNotShowAgainChatbot: Boolean
        get() = notification.getBoolean(KEY.DO_NOT_SHOW_AGAIN_CHATBOT, false)
        set(value) = notification.edit { putBoolean(KEY.DO_NOT_SHOW_AGAIN_CHATBOT, value) }

    var isDoNotShowAgainUpdate: Boolean
        get() = notification.getBoolean(KEY.DO_NOT_SHOW_AGAIN_UPDATE, false)
        set(value) = notification.edit { putBoolean(KEY.DO_NOT_SHOW_AGAIN_UPDATE, value) }

    var registeredInstallDate: String?
        get() = device.getString(KEY.REGISTERED_INSTALL_DATE, null)
        set(value) = device.edit { putString(KEY.REGISTERED_INSTALL_DATE, value) }

    var deferredDeeplink: String?
        get() = device.getString(KEY.DEFERRED_DEEPLINK, null)
        set(value) = device.edit { putString(KEY.DEFERRED_DEEPLINK, value) }

    /** Notes when the app went to the background. */
    fun startBackground() =
        getSharedPreferences(NAME.LIFECYCLER).edit { putLong(KEY.LIFECYCLER_BGTIME, System.currentTimeMillis()) }

    fun initBackground() = getSharedPreferences(NAME.LIFECYCLER).edit { remove(KEY.LIFECYCLER_BGTIME) }

    /** Whether the app stayed in the background too long; null when it never went there. */
    fun isOutdated(): Boolean? = getSharedPreferences(NAME.LIFECYCLER).getLong(KEY.LIFECYCLER_BGTIME, 0L)
        .takeIf { it > 0L }?.let { System.currentTimeMillis() - it > OUTDATED_MILLIS }

    /**
     * Counts this launch of the installed version and tells whether the app review is due: on the
     * [REVIEW_LAUNCH_COUNT]th launch of a version, until the review was finished.
     */
    fun isReviewTarget(): Boolean? {
        val counter = getSharedPreferences(NAME.LAUNCH_COUNTER)
        if (counter.getBoolean(KEY.LAUNCH_COUNTER_FINISHED, false)) return false
        val sameVersion = counter.getInt(KEY.LAUNCH_VER_CODE, 0) == BuildConfig.VERSION_CODE
        val count = (if (sameVersion) counter.getInt(KEY.LAUNCH_VER_COUNT, 0) else 0) + 1
        counter.edit {
            putInt(KEY.LAUNCH_VER_CODE, BuildConfig.VERSION_CODE)
            putInt(KEY.LAUNCH_VER_COUNT, count)
            putInt(KEY.LAUNCH_TOTAL_COUNT, counter.getInt(KEY.LAUNCH_TOTAL_COUNT, 0) + 1)
        }
        return count == REVIEW_LAUNCH_COUNT
    }

    fun setReviewFinished(isFinished: Boolean) =
        getSharedPreferences(NAME.LAUNCH_COUNTER).edit { putBoolean(KEY.LAUNCH_COUNTER_FINISHED, isFinished) }
    //endregion

    //region -- firebase --
    val firebaseToken get() = firebase.getString(KEY.FIREBASE_TOKEN, null)

    fun setFirebaseToken(token: String?) = firebase.edit { putString(KEY.FIREBASE_TOKEN, token) }

    var isPushTopics: Boolean
        get() = firebase.getBoolean(KEY.FIREBASE_SEND_PUSH, true)
        set(value) = firebase.edit { putBoolean(KEY.FIREBASE_SEND_PUSH, value) }

    /** A new id for each notification posted. */
    fun getNotificationId(): Int {
        val id = firebase.getInt(KEY.NOTIFICATION_ID, 0) + 1
        firebase.edit(commit = true) { putInt(KEY.NOTIFICATION_ID, id) }
        return id
    }
    //endregion
}
