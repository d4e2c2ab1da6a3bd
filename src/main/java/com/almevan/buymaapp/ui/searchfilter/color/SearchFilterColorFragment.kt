/*
 * Shows the search filter's color choices as a list. Taps add or remove colors on a presenter
 * shared with the parent fragment, and the chosen colors are reported as analytics events.
 * onCreate fetches the presenter, onCreateView inflates the shared simple-list layout and sizes
 * its edge spacers, and onViewCreated binds the list. Taps pass through SearchFilterCommonAdapter
 * callbacks into addColor or removeColor, and getEvent later reads getSelectedColors to send one
 * event per selected color.
 */
package com.almevan.buymaapp.ui.searchfilter.color

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.EdgeType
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
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterColorFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    companion object {
        fun newInstance() = SearchFilterColorFragment()
    }

    /**
     * Returns an action to run later instead of sending now. When run, it sends one
     * select_search_color event for each color whose isItemSelected is exactly true and whose word
     * is non-null. A null flag counts as unselected, and a null selection list sends nothing.
     */
    override fun getEvent(): () -> Unit = {
        presenter.getSelectedColors()?.filter { it.isItemSelected == true }?.forEach { color ->
            color.word?.let { word ->
                sendGA4Event("select_search_color") {
                    setParam("from", Referrer.SEARCH_FILTER.id)
                    setParam("contents", word)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the parent fragment gives every child filter page the same
        // SearchFilterTopPresenter instance, so choices made here are seen by the sibling pages
        // and the parent.
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.search_filter_child_fragment_with_simple_list, container, false).apply {
            findViewById<View>(R.id.edge_spacer_top)?.apply {
                requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            }
            findViewById<View>(R.id.edge_spacer_bottom)?.apply {
                requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayColorList()
        view.findViewById<TextView>(R.id.header)?.text = "色"
        super.onViewCreated(view, savedInstanceState)
    }

    private fun displayColorList() {
        // The list is bound only when the presenter returns a non-empty list. On null or empty the
        // RecyclerView keeps no adapter and stays blank.
        presenter.getSelectableColorsList()?.takeIf { it.isNotEmpty() }?.let { unselected ->
            view?.findViewById<RecyclerView>(R.id.selectable_list)?.run {
                // 選択済みリスト
                val selected = presenter.getSelectedColors()
                layoutManager = LinearLayoutManager(context)
                adapter = SearchFilterCommonAdapter(
                    unselected,
                    {
                        presenter.addColor(it)
                        attachGA4Event(presenter)
                    },
                    {
                        presenter.removeColor(it)
                        attachGA4Event(presenter)
                    }
                )
            }
        }
    }
}
