/*
 * Shows a single-choice list for one search filter inside a parent filter screen. onCreate takes
 * the parent's presenter, onCreateView inflates the shared simple-list layout, and onViewCreated
 * sets the header and fills the list from that presenter. Tapping an item writes the choice to the
 * presenter and leaves the screen.
 */
package com.almevan.buymaapp.ui.searchfilter.adultok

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

class SearchFilterAdultOkFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    companion object {
        fun newInstance() = SearchFilterAdultOkFragment()
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated; because it is lateinit, reading it
     * before that assignment throws.
     */
    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shares the presenter held by the parent search filter fragment
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container.
        val view = inflater.inflate(R.layout.search_filter_child_fragment_with_simple_list, container, false)
        // Both spacers get the edge_spacer dimension through requestEdgeToEdge, and the safe calls
        // skip a spacer the layout lacks.
        view?.findViewById<View>(R.id.edge_spacer_top)?.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
        view?.findViewById<View>(R.id.edge_spacer_bottom)?.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.header)?.setText("大人も着られる")
        // The confirm button is hidden because tapping an item applies the choice at once.
        view.findViewById<TextView>(R.id.confirm)?.visibility = View.GONE
        initSelectList()
    }

    private fun initSelectList() {
        // This uses the fragment's view, which is set once onCreateView returns; if the layout has
        // no list, nothing is bound.
        view?.findViewById<RecyclerView>(R.id.selectable_list)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            // The listener stores the tapped item through setAdultOk, then dispatches a back
            // press, so one tap closes the screen.
            it.adapter = SearchFilterCommonAdapter(
                itemList = presenter.getSelectableAdultOkList(),
                itemLayoutResId = R.layout.search_filter_child_list_item_with_radio_btn,
                itemCheckedListener = { item ->
                    presenter.setAdultOk(item)
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            )
        }
    }
}
