/*
 * Supplies new arrivals data for one type in two forms: the first page as LiveData converted from
 * the repository's flow, and a paged stream built by a Pager over the repository's paging sources.
 * Factory lets a ViewModelProvider build the ViewModel from an injected repository.
 */
package com.almevan.buymaapp.ui.home.all.newarrivals

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.almevan.buymaapp.data.remote.ApiResult
import com.almevan.buymaapp.data.remote.model.NewArrivalItem
import com.almevan.buymaapp.data.remote.model.NewArrivals
import com.almevan.buymaapp.data.repository.home.NewArrivalsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class NewArrivalsViewModel @Inject constructor(
    val repository: NewArrivalsRepository
) : ViewModel() {

    fun getFirstPage(type: String): LiveData<ApiResult<NewArrivals>> {
        return repository.getNewArrivals(type).asLiveData()
    }

    /**
     * Each call builds a separate Pager whose cached flow lives in viewModelScope until the
     * ViewModel is cleared. The factory lambda creates a fresh paging source on each refresh.
     */
    fun getPagingData(type: String): Flow<PagingData<NewArrivalItem>> =
        Pager(
            config = PagingConfig(pageSize = ITEMS_PER_PAGE, enablePlaceholders = false),
            pagingSourceFactory = { repository.getPagingSource(type) }
        ).flow.cachedIn(viewModelScope)

    class Factory @Inject constructor(private val repository: NewArrivalsRepository) :
        ViewModelProvider.Factory {

        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(NewArrivalsViewModel::class.java))
                return NewArrivalsViewModel(repository) as T

            // Any other requested class is rejected with an exception that carries no message.
            throw IllegalArgumentException()
        }
    }
}

/**
 * Used as pageSize. Paging's default initial load is three times this, so the first load requests
 * 60 items.
 */
private const val ITEMS_PER_PAGE = 20
