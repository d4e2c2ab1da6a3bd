/*
 * Exposes home-tab data from HomeTabRepository to the UI, with every coroutine tied to
 * viewModelScope. initHomeTabInfos asks the repository to fetch data using a fixed flow of five
 * id/count pairs. The getters turn repository flows into StateFlows that live as long as the
 * ViewModel. Factory passes the injected repository in when the ViewModel is created.
 */
package com.almevan.buymaapp.ui.home.all.banner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.almevan.buymaapp.data.remote.model.HomeTab
import com.almevan.buymaapp.data.remote.model.HomeTabBanner
import com.almevan.buymaapp.data.repository.home.HomeTabRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeTabViewModel @Inject constructor(private val repository: HomeTabRepository) : ViewModel(){
    /**
     * Emits five pairs in this order, each a string id and a count. The flow is built once, on
     * first use, and is reused on every initHomeTabInfos call.
     */
    private val cateBannersInfos: Flow<Pair<String, Int>> by lazy {
        flowOf(
            Pair("1001", 4), Pair("1002", 4), Pair("1005", 2), Pair(
                "1004", 2
            ), Pair("1003", 2)
        )
    }
    fun initHomeTabInfos(){
        viewModelScope.launch {
            repository.fetchHomeTabInfos(cateBannersInfos)
        }
    }

    /**
     * isMen set to true selects "1001"; false and null both select "1002". The suspending stateIn
     * waits for the first value, and each call starts a new StateFlow in viewModelScope.
     */
    suspend fun getHomeTabBanners(isMen:Boolean? = false): StateFlow<List<HomeTabBanner>> = repository.getHomeTabBannersFlow(if (isMen == true) "1001" else "1002").stateIn(viewModelScope)

    suspend fun getHomeTabTrends(): StateFlow<List<HomeTab.TabTopic.TrendItem.TrendItem_2>> = repository.getHomeTabTrendsFlow().stateIn(viewModelScope)

    class Factory @Inject constructor(private val repository: HomeTabRepository) : ViewModelProvider.Factory
    {
        // Returns a HomeTabViewModel when the requested class is HomeTabViewModel or one of its
        // supertypes, and throws IllegalArgumentException otherwise. The if guards only the return
        // line.
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(HomeTabViewModel::class.java))
            @Suppress("UNCHECKED_CAST")
            return HomeTabViewModel(repository) as T
            throw IllegalArgumentException()
        }
    }
}
