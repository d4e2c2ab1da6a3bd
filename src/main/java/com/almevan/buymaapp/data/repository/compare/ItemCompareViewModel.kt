/*
 * Holds the compare list for the UI. Reads come from Room-backed LiveData, and writes are launched
 * on the IO dispatcher in viewModelScope. Expired entries are refreshed from the item-detail API
 * and written back through update. has and size read the LiveData's cached value, so they report
 * empty until the first load arrives.
 */
package com.almevan.buymaapp.data.repository.compare

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.toCompareItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemCompareViewModel(application: Application) : AndroidViewModel(application) {

    private val compareRepo = application.getAlmevanRoomDatabase().compareItemsDao().run { ItemCompareRepository(this) }

    private val allItems: LiveData<List<CompareItem>> = compareRepo.allItems

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    val all: LiveData<List<CompareItem>>
        get() = allItems

    /**
     * Starts a refresh if any cached item is expired, then returns the same LiveData. Refreshed
     * rows show up later through Room's next emission.
     */
    val latestItems: LiveData<List<CompareItem>>
        get() {
            allItems.value?.forEach {
                if (it.lastUpdateDate.isExpired()) {
                    return getFreshItems()
                }
            }
            return allItems
        }

    fun add(item: CompareItem) {
        viewModelScope.launch(Dispatchers.IO) { compareRepo.insert(item) }
    }

    fun update(item: CompareItem) {
        // Writes only if an item with the same syoId is already cached. It copies that item's
        // insertTimeStamp so the original insert time is kept.
        allItems.value?.firstOrNull { it.syoId == item.syoId }?.also { foundItem ->
            item.insertTimeStamp = foundItem.insertTimeStamp
            viewModelScope.launch(Dispatchers.IO) { compareRepo.update(item) }
        }
    }

    fun remove(id: String) {
        viewModelScope.launch(Dispatchers.IO) { compareRepo.delete(id) }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) { compareRepo.deleteAll() }
    }

    fun has(id: String?) = allItems.value?.any { it.syoId == id } ?: false

    fun size() = allItems.value?.size ?: 0

    /**
     * Clears pending refresh subscriptions without the ViewModel being destroyed.
     */
    fun clear() = onCleared()

    override fun onCleared() = compositeDisposable.clear()

    private fun getFreshItems(): LiveData<List<CompareItem>> {
        allItems.value?.forEach {
            if (it.lastUpdateDate.isExpired()) {
                val getItemDetailsObservable = AlmevanApi.client.getItemDetail(it.syoId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                // The callbacks run on an io thread. A detail that cannot be converted is skipped,
                // and a failure is only reported, leaving the item unchanged.
                compositeDisposable.add(getItemDetailsObservable.subscribe({
                    it.toCompareItem()?.let { c -> update(c) }
                }, { e ->
                    nonFatalExc(e)
                }))
            }
        }
        return allItems
    }

    /**
     * Adds the configured interval to the parsed timestamp. For example, 10:00 plus 60 minutes
     * counts as expired at 11:00 or later. A null string or a null parse result counts as not
     * expired.
     */
    private fun String?.isExpired(): Boolean =
            this?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")?.let { expiredDate ->
                val expired = expiredDate.plusMinutes(AppsUtils.getRes().getInteger(R.integer.compare_items_update_interval_minutes))
                expired.millis <= System.currentTimeMillis()
            } ?: false
}
