/*
 * Shows the search filter's selectable models as a checkable list and passes each check or uncheck
 * to a presenter held in the parent fragment's ViewModel scope. The presenter is fetched in
 * onCreate, so it is ready when onViewCreated reads the list and when the adapter callbacks run.
 * getEvent returns a deferred action that sends one analytics event per selected model. That
 * action reads the presenter's state when it is invoked, not when it is built.
 */
package com.almevan.buymaapp.ui.searchfilter.model

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterListItem
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterModelFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {

    companion object {
        fun newInstance() = SearchFilterModelFragment()
    }

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the ViewModel to the parent gives this child the same SearchFilterTopPresenter
        // instance as any other fragment that asks that parent, so selections made here are
        // shared. requireParentFragment throws if this fragment is not nested.
        requireParentFragment().also { parent ->
            presenter = ViewModelProvider(parent).get(SearchFilterTopPresenter::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater
            .inflate(R.layout.search_filter_child_fragment_with_simple_list, container, false)
            ?.apply {
                // Safe calls mean a layout without either spacer just skips that edge-to-edge
                // adjustment.
                findViewById<View>(R.id.edge_spacer_top)?.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
                findViewById<View>(R.id.edge_spacer_bottom)?.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null list leaves the RecyclerView without an adapter, so nothing is shown.
        presenter.getSelectableModelsList()?.also { modelList -> displaySelectableModelList(modelList) }
        view.findViewById<TextView>(R.id.header)?.apply {
            text = "モデル・ライン"
        }
    }

    private fun displaySelectableModelList(modelList: List<SearchFilterListItem>) {
        view?.findViewById<RecyclerView>(R.id.selectable_list)?.apply {
            layoutManager = LinearLayoutManager(context)
            // The listeners pass the row index on to the presenter, so modelList and the
            // presenter's own list must share the same order.
            adapter = SearchFilterCommonAdapter(
                itemList = modelList,
                itemUncheckedListener = { index ->
                    presenter.removeModel(index)
                    attachGA4Event(presenter)
                },
                itemCheckedListener = { index ->
                    presenter.addModel(index)
                    attachGA4Event(presenter)
                }
            )
        }
    }

    // 全選択済みのlistItemに対してGA4 select_search_modelのイベント発火
    override fun getEvent(): () -> Unit = {
        presenter.getSelectableModelsList()?.filter { it.isItemSelected == true }?.forEach { listItem ->
            (listItem as? Facets.Model)?.label_english?.also { model ->
                sendGA4Event("select_search_model") {
                    setParam("from", Referrer.SEARCH_FILTER.id)
                    // This reads the LiveData's current value at send time, so it can be null if
                    // nothing has been set yet.
                    setParam("item_brand", presenter.getSelectedBrandsStringLD().value)
                    setParam("model", model)
                }
            }
        }
    }
}
