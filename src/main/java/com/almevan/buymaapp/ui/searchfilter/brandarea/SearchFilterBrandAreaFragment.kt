/*
 * Shows the brand origin areas as a selectable list inside the search filter screen, reading and
 * changing the filter state held by the parent's presenter. onCreate must run first: it takes the
 * SearchFilterTopPresenter scoped to the parent fragment, so this child, its siblings and the
 * parent all share one filter state. onCreateView inflates the layout and pads the edge spacers.
 * onViewCreated then sets the header and binds the list, whose check callbacks add or remove an
 * area in the presenter.
 */
package com.almevan.buymaapp.ui.searchfilter.brandarea

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterBrandAreaFragment : SearchFilterChildBaseFragment(), IBaseViewContract<ISearchFilterTopContract.IPresenter> {

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to requireParentFragment() returns the parent's existing presenter instead of a
        // new one, and it throws if this fragment is not hosted in a parent fragment.
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container nothing is inflated and null is returned, so no view exists and
        // onViewCreated does not run.
        return container?.inflate(R.layout.search_filter_child_fragment_with_simple_list)?.apply {
            this.findViewById<View>(R.id.edge_spacer_top)?.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            this.findViewById<View>(R.id.edge_spacer_bottom)?.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.header)?.apply {
            text = "ブランド発祥地"
        }

        displayBrandArea()
    }

    private fun displayBrandArea() {
        // Does nothing when the fragment has no view; the list items come from the presenter's
        // selectable areas, not from this fragment.
        view?.findViewById<RecyclerView>(R.id.selectable_list)?.apply {
            adapter = SearchFilterCommonAdapter(presenter.getSelectableBrandAreaList(),
                    { presenter.addBrandBornArea(it) },
                    { presenter.removeBrandBornArea (it) })
            // Inside apply, view is the fragment's root view, so the layout manager uses that
            // view's context.
            layoutManager = LinearLayoutManager(view?.context)
        }
    }

    companion object {
        fun newInstance() = SearchFilterBrandAreaFragment()
    }
}
