/*
 * Writes search-history and saved-condition state to Realm behind one shared instance. Every
 * method opens the default Realm and closes it through use. Saved conditions are kept ordered by
 * orderNum: updateSearchCondition and swapSavedSearch shift the orderNum of neighbouring saved
 * rows to keep that order. Newly written searches are also posted to previousSearchCondition.
 */
package com.almevan.buymaapp.data.repository.searchhistory

import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.RealmUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.data.remote.model.search.Items
import io.realm.Realm
import io.realm.Sort

class SearchConditionRepo private constructor() {
	/**
	 * Receives each record stored by writeSearchConditionToDB, posted from inside its write
	 * transaction.
	 */
	var previousSearchCondition = MutableLiveData<SearchHistory>()

	/**
	 * Compares the current count of saved conditions with the limit_saved_search_list resource;
	 * for example, a limit of 10 with 10 already saved gives false.
	 */
	fun isSavePossible(): Boolean = Realm.getInstance(RealmUtils.defaultConf).use {
			it.where(SearchHistory::class.java)
			.equalTo(SearchHistory::isSavedSearchCondition.name, true)
			.findAll().size < AppsUtils.getRes().getInteger(R.integer.limit_saved_search_list) }

	/**
	 * Finds the record by id as an unmanaged copy and shifts the saved rows at or after its
	 * orderNum: +1 when saving and -1 when unsaving. For example, saving at orderNum 2 while 2 and
	 * 3 are saved moves those rows to 3 and 4. When unsaving, the record itself matches the query
	 * and is decremented, but the later write of search restores its orderNum with the flag
	 * cleared.
	 */
	fun updateSearchCondition(sh: SearchHistory, isSavedCondition: Boolean) {
		Realm.getInstance(RealmUtils.defaultConf).use { it.executeTransaction { tr ->
			val search = tr.where(SearchHistory::class.java)
					.equalTo(SearchHistory::id.name, sh.id)
					.findFirst()?.let { tr.copyFromRealm(it) }
			// An unknown id cancels the transaction, so nothing is written.
			if (search != null) {
				// 既存の保存に割り込み保存する場合は、orderNumを更新しておく
				val savedSearchList = tr.copyFromRealm(tr.where(SearchHistory::class.java)
						.equalTo(SearchHistory::isSavedSearchCondition.name, true)
						.greaterThanOrEqualTo(SearchHistory::orderNum.name, search.orderNum)
						.sort(SearchHistory::orderNum.name, Sort.ASCENDING)
						.findAll())
				// apply changes each copy in place, and the same objects are then written back.
				if (isSavedCondition) savedSearchList.map { it.apply { orderNum++ } }
						.also { tr.insertOrUpdate(it) }
				else savedSearchList.map { it.apply { orderNum-- } }
						.also { tr.insertOrUpdate(it) }

				search.isSavedSearchCondition = isSavedCondition
				tr.insertOrUpdate(search)
			} else tr.cancelTransaction()
		} }
	}

	/**
	 * Touching updateTimemillis moves the entry to the top of getSearchHistory; an unknown id does
	 * nothing.
	 */
	fun updateSearchHistoryTime(id: Int) {
		Realm.getInstance(RealmUtils.defaultConf).use { it.executeTransaction { tr ->
			tr.where(SearchHistory::class.java).equalTo(SearchHistory::id.name, id)
					.findFirst()?.let {
						it.updateTimemillis = System.currentTimeMillis()
						tr.insertOrUpdate(it)
					}
		} }
	}

	/**
	 * Positions are indexes into the saved list sorted by orderNum, and the arithmetic assumes
	 * orderNum equals that index. For example, moving 3 to 1 sets index 3 to 1 and moves indexes 1
	 * and 2 to 2 and 3. Moving 1 to 3 sets index 1 to 3 and drops indexes 3 and 2 to 2 and 1.
	 */
	fun swapSavedSearch(fromPos: Int, toPos: Int) {
		Realm.getInstance(RealmUtils.defaultConf).use { realm ->
		val savedSearchList = realm.copyFromRealm(realm.where(SearchHistory::class.java)
				.equalTo(SearchHistory::isSavedSearchCondition.name, true)
				.sort(SearchHistory::orderNum.name, Sort.ASCENDING)
				.findAll()) ?: return

		// Indexes outside the list throw before anything is written.
		savedSearchList[fromPos].orderNum = toPos
		if (fromPos > toPos) {
			for (orderNum in toPos until fromPos) savedSearchList[orderNum].orderNum += 1
		} else {
			for (orderNum in toPos downTo (fromPos + 1)) savedSearchList[orderNum].orderNum -= 1
		}
		realm.executeTransaction { tr -> tr.insertOrUpdate(savedSearchList) }
		}
	}

	/**
	 * Skips results that have no pages or no condition, and conditions whose main and sub labels
	 * are both empty.
	 */
	fun writeSearchConditionToDB(items: Items?, isPersistSave: Boolean) {
		if (items?.pages == null || items.condition == null) return
		val mainCondition = items.condition?.getMainConditionLabel(true)
		if (mainCondition.isNullOrEmpty()) {
			val subCondition = (items.condition ?: return).getSubConditionLabel(true)
			if (subCondition.isNullOrEmpty()) return
		}
		Realm.getInstance(RealmUtils.defaultConf).use { it.executeTransaction { tr ->
			val searchHistory = SearchHistory(items, isPersistSave, tr)

			tr.insertOrUpdate(searchHistory)
			// Observers receive the same object that was just written.
			previousSearchCondition.postValue(searchHistory)
		} }
	}

	/**
	 * Soft delete: the row stays but getSearchHistory hides it while isDeletedHistory is true;
	 * passing false makes it visible again.
	 */
	fun deleteSearchHistory(sh: SearchHistory, isDelete: Boolean) {
		Realm.getInstance(RealmUtils.defaultConf).use { it.executeTransaction { tr ->
			val search = tr.where(SearchHistory::class.java)
					.equalTo(SearchHistory::id.name, sh.id)
					.findFirst()?.let { tr.copyFromRealm(it) }
			if (search != null) {
				search.isDeletedHistory = isDelete
				tr.insertOrUpdate(search)
			} else tr.cancelTransaction()
		} }
	}

	companion object {
		/**
		 * Created on the first getInstance call and shared afterwards.
		 */
		private var instance: SearchConditionRepo? = null
		fun getInstance(): SearchConditionRepo
				= instance ?: SearchConditionRepo().also { instance = it }
	}
}
