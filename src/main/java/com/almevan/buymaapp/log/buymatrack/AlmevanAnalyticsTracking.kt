package com.almevan.buymaapp.log.buymatrack

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.makeJson

/**
 * Builds the app's own tracking records (search, search actions, item detail, recommendations,
 * chatbot) in the dataset/table/payload form of the Track*LogInfo classes and writes each record
 * to the log. The search log id of the result screen on top is shared by every instance.
 */
class AlmevanAnalyticsTracking private constructor() {

    companion object {
        private const val TAG = "AlmevanAnalyticsTracking"
        private const val DATASET = "app_log"

        /** Id of the search result screen currently shown; null when none is open. */
        private var searchLogId: String? = null

        fun createInstance(): AlmevanAnalyticsTracking = AlmevanAnalyticsTracking()

        fun setSearchLogId(id: String?) {
            searchLogId = id
        }
    }

    private fun <T : TrackCommon> T.withCommon(): T = apply {
        device = "android"
        gender = PrefsUtils.getGender()
    }

    private fun send(json: String) {
        log(TAG, json)
    }

    /**
     * 検索結果の表示
     */
    fun trackSearchLogEvent(url: String, conditionForTrack: Map<String, Any>) {
        val payload = TrackSearchLog(searchLogId, conditionForTrack).withCommon().apply {
            source = url
        }
        send(TrackSearchLogInfo(DATASET, "search_log", payload.toJson()).toJson())
    }

    /**
     * 検索結果での操作（商品表示、お気に入り、ページ送り）
     * Sent only while a search result screen has set its log id.
     */
    fun trackSearchActionEvent(action: String, page: Int, productId: String?, productIndex: Int?) {
        val id = searchLogId ?: return
        val payload = TrackSearchActionLog(id, action, page, productId, productIndex).withCommon()
        send(makeJson(TrackSearchActionLogInfo(DATASET, "search_action_log", payload)))
    }

    /**
     * 商品詳細での操作
     */
    fun trackDetailActionEvent(action: String, trackInfo: Map<String, Any>, list: String?) {
        val payload = TrackDetailActionLog(action, trackInfo).withCommon().also { it.list = list }
        send(TrackDetailActionLogInfo(DATASET, "detail_action_log", payload.toJson()).toJson())
    }

    /**
     * おすすめ商品の操作
     */
    fun trackRecommendsActionEvent(
        action: String,
        syohin_id: String,
        position: Int,
        cp: String,
        sourceItemId: String?,
        type: String?
    ) {
        val payload = TrackRecommendsActionLog(action, syohin_id, position, cp, sourceItemId, type).withCommon()
        send(makeJson(TrackRecommendsActionLogInfo(DATASET, "recommends_action_log", payload)))
    }

    /**
     * おすすめ商品の表示
     */
    fun trackRecommendsImpressionEvent(
        itemIds: List<String?>,
        cp: String,
        sourceItemId: String?,
        type: String? = null
    ) {
        val payload = TrackRecommendsImpressionLog(itemIds, cp, sourceItemId, type).withCommon()
        send(makeJson(TrackRecommendsImpressionLogInfo(DATASET, "recommends_impression_log", payload)))
    }

    /**
     * 鑑定チャットボットの操作. Null parameter values are left out.
     */
    fun trackAppraisalChatbotActionEvent(category: String, name: String, params: Map<String, Any?>) {
        val values = params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        val payload = TrackChatbotActionLog(category, name, values).withCommon()
        send(TrackSearchLogInfo(DATASET, "chatbot_action_log", payload.toJson()).toJson())
    }
}
