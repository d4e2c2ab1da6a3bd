/*
 * Loads the home screen's launch content and publishes each part to its own LiveData.
 * fetchTopContentsBasedOnGender starts four independent Rx requests on the IO scheduler: the
 * sign-up campaign, gender-specific top contents with rankings, time-sale items and trend words.
 * It then asks FirestoreRepository for campaign and topic data. Each Rx failure goes to the error
 * handler given to the constructor, and every subscription is collected in one
 * CompositeDisposable. The companion keeps a single instance, and destroyInstance clears the
 * subscriptions and drops the instance.
 */
package com.almevan.buymaapp.data.repository.home

import androidx.lifecycle.MutableLiveData

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.FavCookie
import com.almevan.buymaapp.data.remote.model.RankItem
import com.almevan.buymaapp.data.remote.model.TopContents
import com.almevan.buymaapp.data.remote.model.TrendWords
import com.almevan.buymaapp.data.remote.model.UserSignUpCampaign
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.util.NetworkErrorHandler

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TopContentsRepo(private val onLaunchErrorHandler: (Throwable) -> Unit) {

    /**
     * destroyInstance can cancel all in-flight requests with a single clear() on this container.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * All four are filled from IO threads with postValue, so observers receive the values on the
     * main thread.
     */
    val userSignUpCampaign = MutableLiveData<UserSignUpCampaign>()
    val timesaleItems = MutableLiveData<Items>()
    val rankList = MutableLiveData<List<RankItem>>()
    val trendWords = MutableLiveData<TrendWords>()

    fun fetchTopContentsBasedOnGender() {
        AlmevanApi.client.getUserSignUpCampaign()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = onLaunchErrorHandler,
                        onSuccess = {
                            if (it.isSuccessful) {
                                // Non-2xx responses post nothing and skip the error handler, so
                                // the previous value stays in place.
                                userSignUpCampaign.postValue(it.body())
                            }
                        }
                ).addTo(compositeDisposable)

        val genderParam = if (PrefsUtils.isUserWomen()) "w" else "m"
        AlmevanApi.client.getTopContents(genderParam)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = onLaunchErrorHandler,
                        onSuccess = {
                            setFavMax(it)
                            val iconArr = AppsUtils.getRes().obtainTypedArray(R.array.rank_num_bg)
                            it.ranking?.forEachIndexed { index, item ->
                                item.searchParam =
                                        NestedCondition.CATEGORY.getParam(item.category_id.toString()) +
                                        "&" + NestedCondition.BRAND.getParam(item.brand_id.toString())
                                // The icon is chosen by ranking position from the rank_num_bg
                                // typed array. The array is recycled only after the loop has read
                                // every drawable it needs.
                                item.icon = iconArr.getDrawable(index)
                            }
                            iconArr.recycle()
                            rankList.postValue(it.ranking)
                        }).addTo(compositeDisposable)

        // For example, a count of 20 for a woman user builds "/r/-R20/-C1001/?ts=1".
        val count = AppsUtils.getRes().getInteger(R.integer.discount_display_count_first)
        val genderLoadParam = if (PrefsUtils.isUserWomen()) "1001" else "1002"
        val webLink = "/r/-R${count}/-C$genderLoadParam/?ts=1"
        AlmevanApi.client.searchProductsByWebLink(webLink)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = onLaunchErrorHandler,
                        onSuccess = {
                            timesaleItems.postValue(it)
                        }).addTo(compositeDisposable)

        // Logged-in users with a valid generation get generation-specific trend words
        val generation =  if(CookieUtils.isLogined()) PrefsUtils.getGeneration()?.takeIf { it.isValid() } else null
        // The generation request is used only for a logged-in user with a valid generation. If
        // getTrendWordsByGeneration returns null, or there is no generation, the general trend
        // words are requested.
        val trendWordsSingle = generation?.let {
            AlmevanApi.client.getTrendWordsByGeneration(it) ?: AlmevanApi.client.getTrendWords()
        } ?: AlmevanApi.client.getTrendWords()

        trendWordsSingle
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeBy(
                        onError = onLaunchErrorHandler,
                        onSuccess = { trendWords.postValue(it) }
                ).addTo(compositeDisposable)

        // These Firestore fetches start right after the Rx requests are launched, without waiting
        // for them to finish.
        val fsRepo = FirestoreRepository.get()
        fsRepo.fetchHomeCampaign()
        fsRepo.fetchVipTopics()
        fsRepo.fetchSimpleHotTopics()
    }

    /**
     * Only a positive count from the server replaces FavCookie.MAX_SIZE. For example, 30 sets it
     * to 30, while a null response, null settings or 0 keeps the current limit.
     */
    private fun setFavMax(topContents: TopContents?) {
        val max = topContents?.settings?.enabled_guest_fav_item_count ?: 0
        if (max > 0) {
            FavCookie.MAX_SIZE = max
        }
    }

    companion object {
        private var INSTANCE: TopContentsRepo? = null
        /**
         * The first call builds the repo with an error handler made from this activity. Later
         * calls return that same instance, even for another activity, until destroyInstance runs.
         */
        fun getInstance(main: MainActivity): TopContentsRepo {
            return INSTANCE ?: TopContentsRepo(AppsUtils.onError(main as NetworkErrorHandler, true)).also {
                INSTANCE = it
            }
        }

        /**
         * Clearing cancels pending requests before the instance is dropped, so the next
         * getInstance starts fresh.
         */
        fun destroyInstance() {
            INSTANCE?.compositeDisposable?.clear()
            INSTANCE = null
        }
    }

}
