/*
 * Shows the goods-condition filter as three radio buttons: all, "新品" and "中古". The selection is
 * read from and written to a presenter shared through the parent fragment's ViewModel store. When
 * the view is built, the stored value checks the matching button, and only then are listeners
 * attached. Choosing a different option stores it, closes the screen with a back press, and sends
 * an analytics event. Tapping a row frame is forwarded to that row's radio button.
 */
package com.almevan.buymaapp.ui.searchfilter.goodscondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterGoodsConditionFragment : SearchFilterChildBaseFragment(), IBaseViewContract<ISearchFilterTopContract.IPresenter> {
    /**
     * Assigned in onCreate, so it must not be read before then; initConditionList relies on this
     * ordering.
     */
    override lateinit var presenter: ISearchFilterTopContract.IPresenter
    companion object {
        fun newInstance(): SearchFilterGoodsConditionFragment {
            return SearchFilterGoodsConditionFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the parent fragment, so this child and the parent fragment get the same
        // SearchFilterTopPresenter instance and see each other's filter changes.
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If inflation yields null, no view is returned and onViewCreated does not run for this
        // fragment.
        val view = inflater.inflate(R.layout.search_filter_condition_of_goods_child_fragment, container, false) ?: return null

        // edge to edge 対応
        val spacer = view.findViewById<View>(com.almevan.buymaapp.R.id.edge_spacer_top)
        spacer?.requestEdgeToEdge(
            OnHeightTop(com.almevan.buymaapp.R.dimen.edge_spacer),
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.header)?.let { tv ->
            tv.text = "商品コンディション"
        }
        initConditionList()
    }

    private fun initConditionList() {
        val allBtn = view?.findViewById<RadioButton>(R.id.all_btn)
        allBtn?.isSoundEffectsEnabled = soundEffectsEnabled
        val newBtn = view?.findViewById<RadioButton>(R.id.new_goods_btn)
        newBtn?.isSoundEffectsEnabled = soundEffectsEnabled
        val usedBtn = view?.findViewById<RadioButton>(R.id.used_goods_btn)
        usedBtn?.isSoundEffectsEnabled = soundEffectsEnabled

        // An empty string checks "all". A null value, or any string other than the three handled,
        // falls to else and leaves the buttons as the layout set them. These checks run before the
        // listeners below are attached, so restoring the saved state never stores a value,
        // navigates back or sends an event.
        when (presenter.getSelectedConditionOfGoodsLD().value) {
            "" -> {
                allBtn?.isChecked = true
                newBtn?.isChecked = false
                usedBtn?.isChecked = false
            }
            "新品" -> {
                allBtn?.isChecked = false
                newBtn?.isChecked = true
                usedBtn?.isChecked = false
            }
            "中古" -> {
                allBtn?.isChecked = false
                newBtn?.isChecked = false
                usedBtn?.isChecked = true
            }
            else -> {}
        }

        // Each listener unchecks the other two buttons by hand, so only one stays checked. Those
        // unchecks call the other listeners with isChecked false, which they ignore. "All" stores
        // null rather than a string.
        allBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                newBtn?.isChecked = false
                usedBtn?.isChecked = false
                presenter.setConditionOfGoods(null)
                // Closes this child screen right after the choice is stored, so one tap both
                // selects and returns.
                activity?.onBackPressedDispatcher?.onBackPressed()
                sendGA4Event("すべて")
            }
        }
        newBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allBtn?.isChecked = false
                usedBtn?.isChecked = false
                presenter.setConditionOfGoods("新品")
                activity?.onBackPressedDispatcher?.onBackPressed()
                sendGA4Event("新品")
            }
        }
        usedBtn?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                allBtn?.isChecked = false
                newBtn?.isChecked = false
                presenter.setConditionOfGoods("中古")
                activity?.onBackPressedDispatcher?.onBackPressed()
                sendGA4Event("中古")
            }
        }

        view?.findViewById<ConstraintLayout>(R.id.all_frame)?.let {
            it.setOnCleanClickListener {
                // Only acts on an unchecked button. Tapping the row of the option that is already
                // selected fires no listener, so there is no store, no back navigation and no
                // event.
                if (allBtn != null && !allBtn.isChecked) allBtn.isChecked = true
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.new_goods_frame)?.let {
            it.setOnCleanClickListener {
                if (newBtn != null && !newBtn.isChecked) newBtn.isChecked = true
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.used_goods_frame)?.let {
            it.setOnCleanClickListener {
                if (usedBtn != null && !usedBtn.isChecked) usedBtn.isChecked = true
            }
        }
    }

    private fun sendGA4Event(condition: String) {
        // Logs "select_search_item_condition" with the search-filter referrer id as "from" and the
        // chosen label as "contents", for example "新品" or "すべて".
        com.almevan.buymaapp.extension.sendGA4Event("select_search_item_condition") {
            setParam("from", Referrer.SEARCH_FILTER.id)
            setParam("contents", condition)
        }
    }
}
