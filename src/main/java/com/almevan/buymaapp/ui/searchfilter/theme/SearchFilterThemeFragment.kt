/*
 * Shows the search filter's themes as a checkable list and passes each check or uncheck to a
 * presenter shared with the parent fragment. onCreate gets that presenter from the parent
 * fragment's ViewModelProvider, so selections made here change the same state that the parent and
 * its other child fragments use. onCreateView inflates the common simple-list layout and hands its
 * spacers to requestEdgeToEdge. onViewCreated sets the header and builds the list from the
 * presenter's selected theme list, so it needs onCreate to have run first.
 */
package com.almevan.buymaapp.ui.searchfilter.theme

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
 * テーマを選択するフラグメントクラスです。
 *
 */
class SearchFilterThemeFragment : SearchFilterChildBaseFragment(), IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    companion object {
        /**
         * Builds a plain instance with no arguments bundle.
         */
        fun newInstance(): SearchFilterThemeFragment {
            return SearchFilterThemeFragment()
        }
    }

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this returns the same presenter instance the parent
        // and sibling fragments get; requireParentFragment throws if there is no parent fragment.
        presenter =
            ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container, since the fragment manager adds the view;
        // any spacer missing from the layout is skipped.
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
        view.findViewById<TextView>(R.id.header)?.text = "テーマ"

        displayList()
    }

    /**
     * 表示するリストの用意。
     */
    private fun displayList() {
        // テーマは既に選択済みの状態のリストを表示する
        val list = presenter?.getSelectedThemeList()
        // With a null or empty selected-theme list, the list view gets no layout manager or
        // adapter and shows nothing.
        if (!list.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.selectable_list)?.apply {
                layoutManager = LinearLayoutManager(context)
                // Checking an item adds it to the presenter's theme selection and unchecking
                // removes it again, so toggling the same row back and forth leaves the selection
                // as it started.
                adapter = SearchFilterCommonAdapter(
                    itemList = list,
                    itemCheckedListener = {
                        presenter.addTheme(it)
                    },
                    itemUncheckedListener = {
                        presenter.removeTheme(it)
                    }
                )
            }
        }
    }
}
