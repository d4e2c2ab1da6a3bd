/*
 * Keeps a wish list in sync between a remote API and a local Room table of item ids, and publishes
 * each fetched list through LiveData. fetchWishList picks the endpoint by login state and passes
 * the response body to postFetch. On an IO coroutine, postFetch uses the page count and an
 * optional action to either clear the table, overwrite it, patch one id, or overwrite it and then
 * load further pages synchronously. addItemsOverMaxPage appends a page that the caller supplies.
 * Errors are reported through nonFatalExc and are not rethrown.
 */
package com.almevan.buymaapp.data.repository.wish

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.local.dao.WishedDao
import com.almevan.buymaapp.data.local.model.WishedItem
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.FavCookie
import com.almevan.buymaapp.data.remote.model.WishList
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WishItemsViewModel : ViewModel() {

    /**
     * Set only through postValue from background coroutines, except in onCleared, which resets it
     * to null.
     */
    val wishList = MutableLiveData<WishList?>()

    /**
     * @param action
     *      first: false -> unwished, true -> wished
     *      second: objId
     */
    fun fetchWishList(action: Pair<Boolean, String>? = null) {
        // Guests get their list from getFavItems, and the ids in that list are also used to
        // rebuild the fav cookie.
        if (CookieUtils.isLogined()) {
            AlmevanApi.client.getWishList().enqueue(object : Callback<WishList?> {
                override fun onResponse(call: Call<WishList?>, response: Response<WishList?>) {
                    val info = response.body()
                    postFetch(info, action)
                }
                override fun onFailure(call: Call<WishList?>, t: Throwable) {
                    nonFatalExc(t)
                }
            })
        } else {
            AlmevanApi.client.getFavItems().enqueue(object : Callback<WishList?> {
                override fun onResponse(call: Call<WishList?>, response: Response<WishList?>) {
                    val info = response.body()
                    postFetch(info, action)
                    viewModelScope.launch(Dispatchers.IO) {
                        // A null item_id gives a null entry in this list instead of being skipped.
                        val favObjIds = info?.items?.map { it.item_id?.toInt() }?.toMutableList()
                        CookieUtils.initFavCookie(FavCookie.instance(favObjIds))
                    }
                }
                override fun onFailure(call: Call<WishList?>, t: Throwable) {
                    nonFatalExc(t)
                }
            })
        }
    }

    private fun postFetch(info: WishList?, action: Pair<Boolean, String>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dao = getAlmevanRoomDatabase(AppsUtils.getCtx()).wishedItemsDao()

                val totalPage = info?.total_pages

                // Branches are checked in order. With total_pages 0 the table is cleared, and with
                // 1 it is overwritten. Otherwise a given action only inserts or deletes that one
                // id and leaves the other rows alone. Without an action, a logged-in result is
                // overwritten and extended with more pages. A guest result with several pages and
                // no action matches no branch, so nothing is posted.
                when {
                    totalPage == 0 -> {
                        dao.deleteAll()
                        wishList.postValue(info)
                    }
                    totalPage == 1 -> {
                        overwriteToDB(dao, info)
                        wishList.postValue(info)
                    }
                    action != null -> {
                        if (action.first) {
                            // -> insert
                            dao.insert(WishedItem(action.second))
                        } else {
                            // -> delete
                            dao.delete(WishedItem(action.second))
                        }

                        wishList.postValue(info)
                    }
                    CookieUtils.isLogined() && info != null -> {
                        overwriteToDB(dao, info)

                        wishList.postValue(info)

                        // 追加処理１
                        val dbInsertMaxPage = AppsUtils.getRes().getInteger(R.integer.wish_list_db_max_page)
                        // Caps the page count at the resource limit. For example, 7 pages with a
                        // limit of 5 gives 5, so pages 2 to 5 are fetched.
                        val roundTimes = info?.total_pages?.let { if (it <= dbInsertMaxPage) it else dbInsertMaxPage }

                        // 2ページ目から上限ページまで追加する
                        roundTimes?.let { limit ->
                            for (idx in 2..limit) {
                                // The blocking execute() runs on the IO dispatcher, one page after
                                // another, and each page is added to the rows already stored.
                                val tmpInfo = AlmevanApi.client.getWishList(idx).execute().body()
                                addToDB(dao, tmpInfo)
                            }
                        }
                    }
                }

                // Runs after whichever branch was taken, including when no branch matched.
                log(TAG, "WishList DB Count = ${dao.getCount()}")
            } catch (t: Exception) {
                nonFatalExc(t)
            }
        }
    }

    private fun addToDB(dao: WishedDao, info: WishList?) {
        // A null info or item list inserts nothing. A null item_id throws, and the caller's catch
        // block reports it.
        info?.items?.toList()?.map { WishedItem(it.item_id!!) }?.let {
            dao.insertAll(it)
        }
    }

    private fun overwriteToDB(dao: WishedDao, info: WishList?) {
        // Deleting first means the table then holds only the ids from this page.
        dao.deleteAll()
        addToDB(dao, info)
    }

    /**
     * Adds rows without clearing the table, and replaces the LiveData value with this page alone.
     */
    fun addItemsOverMaxPage(info: WishList?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val dao = getAlmevanRoomDatabase(AppsUtils.getCtx()).wishedItemsDao()
                addToDB(dao, info)
                wishList.postValue(info)
                log(TAG, "WishList DB Count = ${dao.getCount()}")
            } catch (t: Exception) {
                nonFatalExc(t)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared runs on the main thread, so the value can be set directly instead of posted.
        this.wishList.value = null
    }

    companion object {
        val TAG = WishItemsViewModel::class.java.simpleName
    }
}
