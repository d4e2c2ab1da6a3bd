/*
 * Shows the search filter's gift and wrapping choices as a list whose taps add or remove tags on
 * the presenter shared with the parent fragment. The presenter must be set in onCreate before
 * onViewCreated reads getSelectableGiftList. The layout and edge spacers are the same ones the
 * color page uses.
 */
package com.almevan.buymaapp.ui.searchfilter.gift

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
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterGiftFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    companion object {
        fun newInstance() = SearchFilterGiftFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same owner and class as the sibling filter pages, so this resolves to their one shared
        // SearchFilterTopPresenter.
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

        // The header label is fixed in code rather than read from resources.
        view.findViewById<TextView>(R.id.header)?.text = "ギフト・ラッピング"

        val list = presenter.getSelectableGiftList()
        view.findViewById<RecyclerView>(R.id.selectable_list)?.apply {
            // When the presenter returns null, the adapter is set to null and the list shows
            // nothing. An empty list still gets an adapter, just with no rows.
            adapter = list?.let {
                SearchFilterCommonAdapter(
                    it,
                    {
                        // Gift choices are stored as tags, and unlike the color page no analytics
                        // event is attached after a change.
                        presenter.addTag(it)
                    },
                    {
                        presenter.removeTag(it)
                    }
                )
            }
            layoutManager = LinearLayoutManager(context)
        }

    }
}
