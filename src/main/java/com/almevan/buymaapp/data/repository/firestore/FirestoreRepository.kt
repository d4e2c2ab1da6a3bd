/*
 * Fetches hot topics, VIP topics and home campaigns from Firestore into LiveData, and manages
 * which FCM topics the device is subscribed to. The singleton's init registers snapshot listeners
 * on three queries. When a snapshot comes from the server rather than the cache, the matching
 * fetch function runs a fresh one-shot get(). That get() runs on an executor, drops entries that
 * fail to deserialize or are not on air, and posts the result. getTopics and getSimpleTopics merge
 * the hot-topic LiveData with the filtered VIP list, while the companion's updateTopic,
 * subscribeToTopic and unsubscribeFromTopic work only through FirebaseMessaging and share no state
 * with the instance.
 */
package com.almevan.buymaapp.data.repository.firestore

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.HomeCampaign
import com.almevan.buymaapp.data.remote.model.Topic
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.data.remote.model.VipTopic
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.extension.combineWith
import com.almevan.buymaapp.extension.getUserTypes
import com.almevan.buymaapp.extension.isPremiumMembers
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalLog
import com.almevan.buymaapp.extension.nowDateTimeResetMillis
import com.google.firebase.firestore.Query
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 *  Firestore のホットトピックス・VIPトピックス・ホームキャンペーンを取得し、LiveData で配信するリポジトリ。
 *  FCM のトピック購読の管理も行う。
 */
class FirestoreRepository private constructor() {
    companion object {
        /**
         * Created lazily by get() on first use, so the snapshot listeners in init are registered
         * only once per process.
         */
        private var instance: FirestoreRepository? = null

        val TAG: String = FirestoreRepository::class.java.simpleName

        @Synchronized
        fun get(): FirestoreRepository {
            if (instance == null) {
                instance = FirestoreRepository()
            }
            return instance!!
        }

        /**
         * Picks the topic set from two preferences. With push topics off, every topic in all three
         * groups is dropped. Otherwise the user's gender preference decides which "except" group
         * is passed to subscribeToTopic.
         */
        fun updateTopic() {
            if (PrefsUtils.isPushTopics) {
                // For a male user, the three except_women calls each subscribe that topic plus the
                // three "all" topics, and each unsubscribes the three except_men topics. The same
                // FCM calls are therefore repeated three times.
                if (PrefsUtils.isUserMen()) {
                    subscribeToTopic(R.string.topic_target_except_women)
                    subscribeToTopic(R.string.topic_target_except_women_from_2_49_0)
                    subscribeToTopic(R.string.topic_target_except_women_from_3_02_0)

                } else {
                    subscribeToTopic(R.string.topic_target_except_men)
                    subscribeToTopic(R.string.topic_target_except_men_from_2_49_0)
                    subscribeToTopic(R.string.topic_target_except_men_from_3_02_0)
                }
            } else {
                // Removes all nine topics, so a user who turns push topics off receives no topic
                // messages at all.
                unsubscribeFromTopic()
            }
        }

        /**
         * Subscribes the given topic, then adjusts the other groups. "All" subscribes every except
         * topic, and one except group subscribes the "all" topics and drops the opposite except
         * group. A resource id outside these nine ids is subscribed and nothing else changes.
         */
        private fun subscribeToTopic(@StringRes topicResId: Int) {
            FirebaseMessaging.getInstance().subscribeToTopic(AppsUtils.res.getString(topicResId))
            when (topicResId) {
                // Subscribing an "all" id leaves the user in both except groups, because neither
                // gender is excluded.
                R.string.topic_target_all, R.string.topic_target_all_from_2_49_0, R.string.topic_target_all_from_3_02_0 -> {
                    FirebaseMessaging.getInstance().let { instance ->
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_except_men))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_except_men_from_2_49_0))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_except_men_from_3_02_0))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_except_women))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_except_women_from_2_49_0))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_except_women_from_3_02_0))
                        log(TAG, "subscribeToTopic(all)")
                    }
                }
                // Being in except_men and except_women at once would deliver messages meant to
                // exclude this user, so the opposite group is unsubscribed here.
                R.string.topic_target_except_men, R.string.topic_target_except_men_from_2_49_0, R.string.topic_target_except_men_from_3_02_0 -> {
                    FirebaseMessaging.getInstance().let { instance ->
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_all))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_all_from_2_49_0))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_all_from_3_02_0))
                        instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_women))
                        instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_women_from_2_49_0))
                        instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_women_from_3_02_0))
                        log(TAG, "subscribeToTopic(except_men)")
                    }
                }
                R.string.topic_target_except_women, R.string.topic_target_except_women_from_2_49_0, R.string.topic_target_except_women_from_3_02_0 -> {
                    FirebaseMessaging.getInstance().let { instance ->
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_all))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_all_from_2_49_0))
                        instance.subscribeToTopic(AppsUtils.res.getString(R.string.topic_target_all_from_3_02_0))
                        instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_men))
                        instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_men_from_2_49_0))
                        instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_men_from_3_02_0))
                        log(TAG, "subscribeToTopic(except_women)")
                    }
                }
                else -> {}
            }
        }

        /**
         * Unsubscribes the same nine topics that subscribeToTopic can add, with one
         * FirebaseMessaging call per topic.
         */
        private fun unsubscribeFromTopic() {
            FirebaseMessaging.getInstance().let { instance ->
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_all))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_all_from_2_49_0))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_all_from_3_02_0))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_men))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_men_from_2_49_0))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_men_from_3_02_0))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_women))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_women_from_2_49_0))
                instance.unsubscribeFromTopic(AppsUtils.res.getString(R.string.topic_target_except_women_from_3_02_0))
                log(TAG, "unsubscribeFromTopic()")
            }
        }

        /**
         * [FCM Messageから付与されたExtraをバンドルで受け取り、トピック接頭辞で始まるKeyのみ抽出する]
         */
        fun filterTopic(extra: Bundle): Map<String, String> {
            // Starts empty, so a bundle with no matching keys returns an empty map.
            val map = HashMap<String, String>()
            extra.keySet().forEach {
                val value = extra.getString(it)
                // Every key and value is logged before filtering, including keys that are then
                // discarded.
                log(TAG, "Extra Bundle = $it : $value")
                // The prefix is read from resources on every iteration, and only keys that start
                // with it are copied with their string value.
                if (it.startsWith(AppsUtils.res.getString(R.string.topic_prefix))) map[it] = value as String
            }
            return map
        }

        //region ####################################
        // FireStore - Firestoreリポジトリクエリ

        private const val DOC_COL_USER_TYPES = "user_types"

        /**
         * Field names used in the where and orderBy clauses below. The hot topic and VIP queries
         * sort by openTS, and the home campaign query filters and sorts by start.
         */
        private const val DOC_COL_OPEN_TS = "openTS"
        private const val DOC_COL_START_TS = "start"

        /**
         * The hot topic collection name has a version suffix, while the VIP and campaign
         * collections do not.
         */
        private const val COLLECTION_NAME_HOT_TOPICS = "HotTopics.3.2.0"
        private const val COLLECTION_NAME_VIP_TOPICS = "VipTopics"
        private const val COLLECTION_NAME_HOME_CAMPAIGN = "HomeCampaign"

        /**
         * Same filters as getHotTopicsQuery but capped at the five newest documents. The filter on
         * user_types keeps only documents whose user_types array shares at least one value with
         * getUserTypes().
         */
        private fun getSimpleHotTopicsQuery(): Query {
            // 最大5件まとめて取得
            return AppsUtils.fsDB
                .collection(COLLECTION_NAME_HOT_TOPICS)
                .whereArrayContainsAny(DOC_COL_USER_TYPES, getUserTypes())
                .whereLessThan(DOC_COL_OPEN_TS, nowDateTimeResetMillis().plusSeconds(1).toDate())
                .orderBy(DOC_COL_OPEN_TS, Query.Direction.DESCENDING).limit(5)
        }

        /**
         * Unlimited version of the hot topic query. No listener is registered for it in init, so
         * hotTopics changes only when fetchHotTopics is called.
         */
        private fun getHotTopicsQuery(): Query {
            return AppsUtils.fsDB
                .collection(COLLECTION_NAME_HOT_TOPICS)
                .whereArrayContainsAny(DOC_COL_USER_TYPES, getUserTypes())
                .whereLessThan(DOC_COL_OPEN_TS, nowDateTimeResetMillis().plusSeconds(1).toDate())
                .orderBy(DOC_COL_OPEN_TS, Query.Direction.DESCENDING)
        }

        /**
         * VIP topics have no user-type or time filter here; visibility is decided later by
         * isOnAir() and the login and premium checks in the combine functions.
         */
        private fun getVipQuery(): Query {
            return AppsUtils.fsDB.collection(COLLECTION_NAME_VIP_TOPICS)
                .orderBy(DOC_COL_OPEN_TS, Query.Direction.DESCENDING)
        }

        /**
         * Campaigns whose start is before the cutoff are returned newest first, and
         * fetchHomeCampaign then keeps only those that report isOnAir().
         */
        private fun getHomeCampaignQuery(): Query {
            return AppsUtils.fsDB.collection(COLLECTION_NAME_HOME_CAMPAIGN)
                .whereLessThan(DOC_COL_START_TS, nowDateTimeResetMillis().plusSeconds(1).toDate())
                .orderBy(DOC_COL_START_TS, Query.Direction.DESCENDING)
        }

        //#endregion
    }

    //region リポジトリ 変数・コンストラクタ ####################################
    private val simpleHotTopics = MutableLiveData<List<Topic>>()
    /**
     * Private backing LiveData; callers read it only through getTopics, which merges in VIP
     * topics.
     */
    private val hotTopics = MutableLiveData<List<Topic>>()
    /**
     * Public and mutable, so code outside this class can also set it. It feeds both
     * getSimpleTopics and getTopics.
     */
    val vipTopics = MutableLiveData<List<VipTopic>>()
    /**
     * Filled only by fetchHomeCampaign; it holds no value until the first successful fetch posts
     * one.
     */
    val homeCampaign = MutableLiveData<List<HomeCampaign>>()

    /**
     * Shared worker used by the fetch functions when no executor is passed in.
     */
    private val defaultExecutor: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    /**
     * Each listener ignores errors, null snapshots and cache-only snapshots. A server snapshot
     * does not use its own documents; it triggers a new get(), which also rebuilds the query with
     * a fresh time cutoff. The listener queries keep the cutoff from when init ran.
     */
    init {
        // 簡易ホットトピックス
        getSimpleHotTopicsQuery()
            .addSnapshotListener { snapshots, e ->
                if (e != null || snapshots == null) return@addSnapshotListener
                // The safe call means a null metadata also counts as "not false" and is skipped,
                // just like a cache snapshot.
                if (snapshots.metadata?.isFromCache == false) {
                    fetchSimpleHotTopics()
                }
            }
        // VIP トピックス
        getVipQuery()
            .addSnapshotListener { snapshots, e ->
                if (e != null || snapshots == null) return@addSnapshotListener
                if (snapshots.metadata?.isFromCache == false) {
                    fetchVipTopics()
                }
            }

        getHomeCampaignQuery()
            // ログイン有無とは関係ない
            .addSnapshotListener { snapshots, e ->
                if (e != null || snapshots == null) return@addSnapshotListener
                // This runs without a login check, unlike fetchVipTopics, which does nothing when
                // logged out.
                if (snapshots.metadata?.isFromCache == false) {
                    fetchHomeCampaign()
                }
            }

        // Enables the export only when it is currently off, so the setter is not called again on
        // later launches.
        FirebaseMessaging.getInstance().let { instance ->
            // Delivery Metricsを有効にし、BigQueryへ入れる
            if (!instance.deliveryMetricsExportToBigQueryEnabled()) instance.setDeliveryMetricsExportToBigQuery(
                true
            )
        }
    }
    //#endregion

    /**
     * 簡易ホットトピックスとVIPトピックスを合成し、公開日時の降順で返す
     */
    fun getSimpleTopics(): LiveData<List<Topic>> {
        // Each VIP item is added only if the user is logged in, has show_to_premium_members set to
        // true, and either has a premium stage_id or is a beta-test item on a non-release build.
        // When logged out, no VIP items are added. A null list from either source counts as empty.
        return simpleHotTopics.combineWith(vipTopics) { posts, info ->
            val result = mutableListOf<Topic>()
            info?.forEach {
                val repo: IIdentityRepo = IdentityRepo.getInstance()
                // The status is read as a current value, not observed, so a later status change
                // alone does not refresh this list.
                val status: UserStatus? = repo.getUserStatus().value
                val isBetaTestOnNonRelease =
                    (!AppsUtils.isBuildType("release") && it.beta_test == true)
                if (CookieUtils.isLogined()) {
                    val stageId = status?.stage_id
                    // プレミアム会員でもベータテスト対象でもなければ除外
                    if ((stageId == null || !stageId.isPremiumMembers()) && !isBetaTestOnNonRelease) {
                        return@forEach
                    }
                    when {
                        (it.show_to_premium_members == true) -> {
                            result.add(it)
                        }
                    }
                }
            }

            // Every hot topic is added unfiltered; the query and fetchSimpleHotTopics have already
            // filtered them.
            posts?.onEach { result.add(it) }
            // Sorting the merged list puts VIP and hot topics in one openTS order, newest first,
            // instead of keeping two blocks.
            result.sortedByDescending { it.openTS }.toList()
        }
    }

    /**
     * トピスク一覧取得
     */
    fun getTopics(): LiveData<List<Topic>> {
        // Same merge rules as getSimpleTopics, but based on the unlimited hotTopics list, so it
        // shows every matching hot topic instead of five.
        return hotTopics.combineWith(vipTopics) { posts, info ->
            val result = mutableListOf<Topic>()
            info?.forEach {
                val repo: IIdentityRepo = IdentityRepo.getInstance()
                val status: UserStatus? = repo.getUserStatus().value
                val isBetaTestOnNonRelease =
                    (!AppsUtils.isBuildType("release") && it.beta_test == true)
                if (CookieUtils.isLogined()) {
                    val stageId = status?.stage_id
                    // プレミアム会員でもベータテスト対象でもなければ除外
                    if ((stageId == null || !stageId.isPremiumMembers()) && !isBetaTestOnNonRelease) {
                        return@forEach
                    }
                    when {
                        (it.show_to_premium_members == true) -> {
                            result.add(it)
                        }
                    }
                }
            }
            posts?.onEach { result.add(it) }
            result.sortedByDescending { it.openTS }.toList()
        }
    }

    /**
     * Called by the snapshot listener in init and by other code. With no executor given, the
     * callback runs on the shared single-thread executor, so callbacks that use it run one at a
     * time.
     */
    fun fetchSimpleHotTopics(
        execService: ExecutorService? = null
    ) {
        val executor = execService ?: defaultExecutor
        getSimpleHotTopicsQuery().get().addOnCompleteListener(executor, { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val ret = mutableListOf<Topic>()
            task.result.forEach {
                // A document that cannot be mapped to Topic is reported as a non-fatal and
                // skipped, so one bad document does not empty the list.
                try {
                    val topic = it.toObject(Topic::class.java)
                    if (topic.isOnAir()) ret.add(topic)
                } catch (e: Exception) {
                    "fetchSimpleHotTopics() is success. but deserialization failed.".nonFatalLog()
                    e.nonFatalExc()
                }
            }
            // Logs the raw document count next to the kept count. For example, "5 => 3" means two
            // documents were dropped, either not on air or failing to deserialize.
            log(TAG, "fetchSimpleHotTopics(${task.result.size()} => ${ret.size})")
            // postValue is used because this callback runs on the executor thread, not the main
            // thread.
            simpleHotTopics.postValue(ret)
        })
    }

    /**
     * Same flow as fetchSimpleHotTopics over the unlimited query, posting into hotTopics for
     * getTopics.
     */
    fun fetchHotTopics(
        execService: ExecutorService? = null
    ) {
        val executor = execService ?: defaultExecutor
        getHotTopicsQuery().get().addOnCompleteListener(executor, { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val ret = mutableListOf<Topic>()
            task.result.forEach {
                try {
                    val topic = it.toObject(Topic::class.java)
                    if (topic.isOnAir()) ret.add(topic)
                } catch (e: Exception) {
                    "fetchHotTopics() is success. but deserialization failed.".nonFatalLog()
                    e.nonFatalExc()
                }
            }
            log(TAG, "fetchHotTopics(${task.result.size()} => ${ret.size})")
            hotTopics.postValue(ret)
        })
    }

    fun fetchVipTopics(
        execService: ExecutorService? = null
    ) {
        // When logged out, nothing is queried or posted, so vipTopics keeps its previous value.
        if (CookieUtils.isLogined()) {
            val executor = execService ?: defaultExecutor
            getVipQuery().get().addOnCompleteListener(executor, { task ->
                if (!task.isSuccessful) return@addOnCompleteListener
                val ret = mutableListOf<VipTopic>()
                task.result.forEach {
                    try {
                        val topic = it.toObject(VipTopic::class.java)
                        if (topic.isOnAir()) ret.add(topic)
                    } catch (e: Exception) {
                        "fetchVipTopics() is success. but deserialization failed.".nonFatalLog()
                        e.nonFatalExc()
                    }
                }
                log(TAG, "fetchVipTopics(${task.result.size()} => ${ret.size})")
                // Posting here makes the combined lists in getSimpleTopics and getTopics rebuild
                // with the new VIP items.
                vipTopics.postValue(ret)
            })
        }
    }

    /**
     * Same fetch, filter and post flow as the topic fetches, using HomeCampaign and its own
     * isOnAir() check.
     */
    fun fetchHomeCampaign(
        execService: ExecutorService? = null
    ) {
        val executor = execService ?: defaultExecutor
        getHomeCampaignQuery().get().addOnCompleteListener(executor, { task ->
            if (!task.isSuccessful) return@addOnCompleteListener
            val ret = mutableListOf<HomeCampaign>()
            task.result.forEach {
                try {
                    val campaign = it.toObject(HomeCampaign::class.java)
                    if (campaign.isOnAir()) ret.add(campaign)
                } catch (e: Exception) {
                    "fetchHomeCampaign() is success. but deserialization failed.".nonFatalLog()
                    e.nonFatalExc()
                }
            }
            log(TAG, "fetchHomeCampaign(${task.result.size()} => ${ret.size})")
            // Posts the filtered list even when it is empty, so observers can tell that no
            // campaign is currently on air.
            homeCampaign.postValue(ret)
        })
    }
}
