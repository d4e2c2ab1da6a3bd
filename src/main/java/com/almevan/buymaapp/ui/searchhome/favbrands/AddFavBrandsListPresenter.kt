/*
 * Supplies the add-favourite-brands screen with brand lists and marks favourites from a local list
 * of favourite brand ids. fetchBrandList takes brands from the search repository, sorts them,
 * caches them and resets the id list. filterBrandList searches that cache locally, while
 * suggestBrands asks the remote API. Both mark favourites before passing the list to the view.
 * addFavBrand and removeFavBrand call the favourite repository and update the id list used for
 * later marking. unsubscribe cancels requests and the pending retry.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import androidx.lifecycle.LiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.SuggestBrand
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.search.InitialBrands.Brand
import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.extension.contain
import com.almevan.buymaapp.extension.convertToKana
import com.almevan.buymaapp.extension.nonFatalExc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class AddFavBrandsListPresenter @Inject constructor(
	private val view: IAddFavBrandsListContract.IView,
	private val searchRepo: ISearchRepo,
	private val favBrandListRepo: IFavBrandListRepo
) : IAddFavBrandsListContract.IPresenter {
	
	/**
	 * Holds the sorted list from the last successful fetch and is the source for local filtering.
	 * It is empty until that fetch, which is what isNotYetFetched reports.
	 */
	private val cachedBrandList = mutableListOf<Brand>()
	
	private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
	
	/**
	 * Ids used to set isFavRegistered. Each fetch replaces them, and add and remove change them.
	 */
	private val favBrandIdList: MutableList<Int> = mutableListOf()
	
	private var retryRunnable: Runnable? = null
	override fun fetchBrandList(favBrandIds: List<Int>?) {
		// Brands are grouped by the contain check of the name's first character against the Latin
		// letter ranges. The key is null when the name is missing. flatMap keeps the groups in
		// order of first appearance and sorts each group by lowercase name, so a list that starts
		// with a Latin name puts all Latin names first.
		val list = searchRepo.getInitializedItems()?.facets?.facet_brands?.toMutableList()?.groupBy {
			it.brand_name?.firstOrNull()?.contain('a'..'z', 'A'..'Z')
		}?.flatMap {
			it.value.sortedBy { brand -> brand.brand_name?.lowercase() }
		}
		favBrandIdList.clear()
		favBrandIds?.let { favBrandIdList.addAll(it) }
		
		if (list != null) {
			// 通信後
			updateFavStatus(list)
			// コンテントセット
			cachedBrandList.clear()
			cachedBrandList.addAll(list)
			view.setBrandList(cachedBrandList)
			// プログレスバー非表示
			view.hideProgressBar()
		} else {
			// プログレスバー表示
			view.showProgressBar()
			// 通信前、少し後に再度
			retryRunnable?.let { AppsUtils.getMainHandler().removeCallbacks(it) }
			val runnable = Runnable {
				fetchBrandList(favBrandIds)
			}
			retryRunnable = runnable
			// While the initialized items are missing, this polls every 500 ms on the main
			// handler. Any earlier queued retry is removed first, so only one is pending.
			AppsUtils.getMainHandler().postDelayed(runnable, 500L)
		}
	}
	
	override fun getAllFavBrandList(): LiveData<List<FavBrandItem>> {
		favBrandListRepo.fetchAllFavBrandItemList()
		
		return favBrandListRepo.allFavBrandList
	}
	
	override fun isNotYetFetched(): Boolean {
		return cachedBrandList.isEmpty()
	}
	
	override fun filterBrandList(query: String) {
		val filterBrandList = when {
			// An empty query returns the whole cache, and it is the same list object.
			query.isEmpty() -> cachedBrandList
			// The first character picks the field. Latin letters and characters from space to '9'
			// search the English name, and anything else searches the Japanese name.
			query[0].contain('A'..'Z', 'a'..'z', ' '..'9') -> {
				// The escaped pattern matches the lowercased, convertToKana-processed query
				// literally, as a substring anywhere in the name.
				val regex = Regex.escape(query.lowercase().convertToKana()).toRegex()
				cachedBrandList.filter {
					it.brand_name?.lowercase()?.let { name -> regex.containsMatchIn(name) } == true
				}
			}
			else -> {
				val regex = Regex.escape(query.lowercase().convertToKana()).toRegex()
				cachedBrandList.filter {
					it.brand_name_japanese?.lowercase()?.let { name -> regex.containsMatchIn(name) } == true
				}
			}
		}
		
		// updateFavStatus only sets flags to true, so a brand keeps a true flag it already has.
		updateFavStatus(filterBrandList)
		
		view.setBrandList(filterBrandList)
	}
	
	private var suggestDisposable: Disposable? = null

	override fun suggestBrands(query: String) {
		// A newer query drops the answer to the previous one.
		suggestDisposable?.let { compositeDisposable.remove(it) }
		// An empty query shows the local full list without a network call.
		if (query.isEmpty()) {
			filterBrandList(query)
		} else {
			// The request runs on the io scheduler and delivers on the main thread. Errors only go
			// to nonFatalExc, and the list shown stays as it was.
			suggestDisposable = AlmevanApi.client.getSearchBrandList(
				AppsUtils.getRes().getString(R.string.suggest_domain), query, AppsUtils.getRes().getInteger(R.integer.count_search_brand_suggest)
			).subscribeOn(
				Schedulers.io()
			).observeOn(
				AndroidSchedulers.mainThread()
			).subscribeBy(onError = {
				nonFatalExc(it)
			}, onSuccess = { list ->
				val convertedList = list.map { suggestBrand ->
					convertSuggestBrand(suggestBrand)
				}

				updateFavStatus(convertedList)

				view.setBrandList(convertedList)
			}).addTo(compositeDisposable)
		}
	}
	
	private fun convertSuggestBrand(brand: SuggestBrand): Brand {
		// The English name doubles as initial_index, and the numeric id becomes a string so it
		// matches Brand.
		return Brand(
			brand_name = brand.name_en,
			initial_index = brand.name_en,
			brand_name_japanese = brand.name_ja,
			brand_id = brand.brand_id.toString()
		)
	}
	
	override fun addFavBrand(brandId: Int, onComplete: () -> Unit, onError: ((Int) -> Unit)?) {
		favBrandListRepo.addFavBrand(brandId, onComplete, onError)
		
		// The id list changes right after the repository call, whether onComplete or onError runs.
		favBrandIdList.add(brandId)
	}
	
	override fun removeFavBrand(brandId: Int, onComplete: () -> Unit, onError: ((Int) -> Unit)?) {
		favBrandListRepo.removeFavBrand(brandId, onComplete, onError)
		
		// Only the first matching occurrence of the id is removed.
		favBrandIdList.remove(brandId)
	}
	
	override fun unsubscribe() {
		// clear disposes every subscription but leaves the CompositeDisposable usable for later
		// ones.
		compositeDisposable.clear()
		retryRunnable?.let { AppsUtils.getMainHandler().removeCallbacks(it) }
		retryRunnable = null
	}
	
	// お気に入り状態更新
	private fun updateFavStatus(brands: List<Brand>) {
		brands.filter {
			// brand_id is parsed to Int to compare with the stored ids. A brand whose id is null
			// becomes a null lookup.
			favBrandIdList.contains(it.brand_id?.toInt())
		}.let {
			it.forEach { brand ->
				brand.isFavRegistered = true
			}
		}
	}
}
