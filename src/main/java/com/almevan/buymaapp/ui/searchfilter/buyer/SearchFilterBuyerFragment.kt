/*
 * Lets the user filter by seller type with two checkboxes and shows the buyers already selected in
 * a checkable list, writing every change straight into the presenter scoped to the parent
 * fragment. onViewCreated runs initBuyerType and then initBuyer. Each checkbox first takes its
 * state from the presenter's selected type set. Only after that is the change listener attached,
 * so this initial sync does not call the presenter. Tapping the row frame around a checkbox
 * toggles it, and that toggle reaches the presenter through the same listener.
 */
package com.almevan.buymaapp.ui.searchfilter.buyer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.disableRippleEffect
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterCommonAdapter
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterBuyerFragment : SearchFilterChildBaseFragment(),
        IBaseViewContract<ISearchFilterTopContract.IPresenter> {

    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same parent-scoped presenter as the sibling filter fragments; it must be set here before
        // any view code reads it.
        presenter = ViewModelProvider(requireParentFragment()).get(SearchFilterTopPresenter::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return container?.inflate(R.layout.search_filter_buyer_child_fragment)?.apply {
            this.findViewById<View>(R.id.edge_spacer_top)?.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
            this.findViewById<View>(R.id.edge_spacer_bottom)?.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.header)?.apply {
            text = "出品者"
        }

        initBuyerType()
        initBuyer()
    }

    private fun initBuyerType() {
        // Reduces the selected types to their prop.type codes and drops entries without one; when
        // the presenter returns null this is null, so both boxes end up unchecked.
        val selectedBuyerTypeSet = presenter.getSelectedBuyerTypeSet()?.mapNotNull { it.prop?.type }?.toSet()
        // プレミアムバイヤー出品区分のCheckBox
        view?.findViewById<CheckBox?>(R.id.premium_checkBox)?.apply {
            this.disableRippleEffect()

            // Checks the box when the set holds the premium code and the box is unchecked; in
            // every other case a checked box is cleared.
            if (selectedBuyerTypeSet?.contains(PREMIUM_TYPE) == true && this.isChecked.not()) {
                this.isChecked = true
            } else if (this.isChecked) {
                this.isChecked = false
            }

            // Attached after the sync above, so only later user changes add or remove the premium
            // code.
            this.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    presenter.addBuyerType(PREMIUM_TYPE)
                } else {
                    presenter.removeBuyerType(PREMIUM_TYPE)
                }
            }

            // Inside this lambda isChecked is the CheckBox's own property, so a frame tap flips
            // the box and fires the listener above.
            view?.findViewById<ConstraintLayout>(R.id.premium_frame)?.setOnCleanClickListener {
                this.isChecked = isChecked.not()
            }
        }
        view?.findViewById<CheckBox?>(R.id.shop_checkBox)?.apply {
            this.disableRippleEffect()

            // Same sync as for the premium box, using the shop code.
            if (selectedBuyerTypeSet?.contains(SHOP_TYPE) == true && this.isChecked.not()) {
                this.isChecked = true
            } else if (this.isChecked) {
                this.isChecked = false
            }

            this.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    presenter.addBuyerType(SHOP_TYPE)
                } else {
                    presenter.removeBuyerType(SHOP_TYPE)
                }
            }

            view?.findViewById<ConstraintLayout>(R.id.shop_frame)?.setOnCleanClickListener {
                this.isChecked = isChecked.not()
            }
        }
    }

    private fun initBuyer() {
        val selectedBuyerList = presenter.getSelectedBuyerList()

        // With no selected buyers, only the label is hidden; the list gets no adapter and shows
        // nothing.
        if (selectedBuyerList.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.label)?.apply {
                this.visibility = View.GONE
            }
        } else {
            view?.findViewById<RecyclerView>(R.id.other_list)?.apply {
                this.layoutManager = LinearLayoutManager(this.context)
                // The list holds only buyers already selected, so here unchecking a row removes
                // that buyer from the presenter and checking it again adds it back.
                this.adapter = SearchFilterCommonAdapter(selectedBuyerList,
                        { presenter.addBuyer(it) },
                        { presenter.removeBuyer(it) })
            }
        }
    }

    companion object {
        /**
         * These codes are compared with prop.type from the presenter's selected set and passed to
         * addBuyerType and removeBuyerType.
         */
        private const val PREMIUM_TYPE = "2"
        private const val SHOP_TYPE = "3"

        fun newInstance() = SearchFilterBuyerFragment()
    }

}
