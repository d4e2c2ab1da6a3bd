/*
 * Shows the search filter's size choices as a checkable list and passes each check or uncheck to a
 * presenter shared with the parent fragment. onCreate gets that presenter from the parent
 * fragment's ViewModelProvider, so the parent and its other child fragments read and change the
 * same filter state. onCreateView inflates the common simple-list layout and hands its top and
 * bottom spacers to requestEdgeToEdge. onViewCreated then sets the header and builds the list,
 * relying on the presenter that onCreate has already set.
 */
package com.almevan.buymaapp.ui.searchfilter.size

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
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

/**
 * サイズを選択するフラグメントクラスです。
 *
 */
class SearchFilterSizeFragment : SearchFilterChildBaseFragment(), IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    companion object {
        /**
         * Builds a plain instance with no arguments bundle, so nothing needs restoring beyond the
         * shared presenter.
         */
        fun newInstance(): SearchFilterSizeFragment {
            return SearchFilterSizeFragment()
        }
    }

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to the parent fragment, so every child asking with the same
        // parent gets the same presenter instance; requireParentFragment throws if this fragment
        // is not nested in another fragment.
        presenter =
            ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without being attached to the container, because the fragment
        // manager adds it; a spacer missing from the layout is simply skipped.
        return inflater.inflate(
                R.layout.search_filter_child_fragment_with_simple_list, container, false
        )?.also {
            (it.findViewById<View>(R.id.edge_spacer_top))?.apply {
                this.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            }
            (it.findViewById<View>(R.id.edge_spacer_bottom))?.apply {
                this.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.header)?.text = "サイズ"

        displayList()
    }

    /**
     * 表示するリストの用意。
     */
    private fun displayList() {
        val list = presenter?.getSelectableSizeList()
        // If the list is null or empty, no layout manager or adapter is set, so the list area
        // stays blank.
        if (!list.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.selectable_list)?.apply {
                layoutManager = LinearLayoutManager(context)
                // Every item the user checks is added to the presenter's size selection and every
                // item unchecked is removed, using the item the adapter passes back.
                adapter = SearchFilterCommonAdapter(
                    itemList = list,
                    itemCheckedListener = {
                        presenter.addSize(it)
                    },
                    itemUncheckedListener = {
                        presenter.removeSize(it)
                    }
                )
            }
        }
    }
}
