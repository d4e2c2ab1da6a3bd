/*
 * Shows the season options from the presenter it shares with its parent fragment, as a vertical
 * list where picking or unpicking an item adds or removes that season on the presenter. onCreate
 * takes the presenter from the parent's ViewModel store, so the parent and its other filter
 * children see the same selection. onCreateView inflates the list layout and pads its edge
 * spacers. onViewCreated then fills the list; it must run after the view exists, because
 * displayList reaches the RecyclerView through view.
 */
package com.almevan.buymaapp.ui.searchfilter.season

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterSeasonFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireParentFragment throws if this fragment has no parent fragment. Taking the
        // presenter from the parent's store gives every child the same instance.
        presenter =
            ViewModelProvider(
                requireParentFragment() as ViewModelStoreOwner
            ).get(SearchFilterTopPresenter::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(
            R.layout.search_filter_child_fragment_with_simple_list, container, false
        )?.also { rootView ->
            rootView.findViewById<View>(R.id.edge_spacer_top)?.apply {
                requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            }
            rootView.findViewById<View>(R.id.edge_spacer_bottom)?.apply {
                requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayList()

        view.findViewById<TextView>(R.id.header)?.text = "シーズン"
    }

    private fun displayList() {
        val list = this.presenter.getSelectedSeasonList()
        // With a null or empty list, the RecyclerView gets no layout manager or adapter and stays
        // blank.
        if (list.isNullOrEmpty()) return


        view?.findViewById<RecyclerView>(R.id.selectable_list)?.apply {

            layoutManager = LinearLayoutManager(context)

            // The adapter calls the first lambda when an item is selected and the second when it
            // is deselected, passing that item.
            adapter = SearchFilterCommonAdapter(list,
                {
                    presenter.addSeason(it)
                },
                {
                    presenter.removeSeason(it)
                })
        }
    }

    companion object {

        /**
         * Builds the fragment with no arguments bundle; all of its state comes from the shared
         * presenter.
         */
        fun newInstance(): SearchFilterSeasonFragment {
            return SearchFilterSeasonFragment()
        }
    }
}
