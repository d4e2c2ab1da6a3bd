/*
 * Lets the user choose one of three ship-origin filters (all, foreign or domestic) and stores the
 * choice on the presenter shared with the parent fragment as null, "1" or "0". initShipList first
 * checks the button that matches the presenter's current value and only then attaches listeners,
 * so restoring the state neither writes back nor navigates. Checking a button clears the other
 * two, records its value and pops back through the activity's back dispatcher. Tapping a row frame
 * checks its button, which runs the same listener.
 */
package com.almevan.buymaapp.ui.searchfilter.ship

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.searchfilter.ISearchFilterTopContract
import com.almevan.buymaapp.ui.searchfilter.SearchFilterChildBaseFragment
import com.almevan.buymaapp.ui.searchfilter.SearchFilterTopPresenter

class SearchFilterShipFragment : SearchFilterChildBaseFragment(),
    IBaseViewContract<ISearchFilterTopContract.IPresenter> {

    override lateinit var presenter: ISearchFilterTopContract.IPresenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken from the parent's ViewModel store, so the value set here is read by the parent and
        // its other filter children.
        presenter =
            ViewModelProvider(
                requireParentFragment() as ViewModelStoreOwner
            ).get(SearchFilterTopPresenter::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.search_filter_ship_child_fragment, container, false)
            ?.apply {
                findViewById<View>(R.id.edge_spacer_top)?.requestEdgeToEdge(
                    OnHeightTop(R.dimen.edge_spacer)
                )

            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.apply {
            findViewById<TextView>(R.id.header)?.text = "発送地"
        }
        this.initShipList()
    }

    private fun initShipList() {
        view?.apply {
            val allBtn = findViewById<RadioButton>(R.id.all_btn)?.apply {
                isSoundEffectsEnabled = soundEffectsEnabled
            }
            val foreignBtn = findViewById<RadioButton>(R.id.foreign_btn)?.apply {
                isSoundEffectsEnabled = soundEffectsEnabled
            }
            val domesticBtn = findViewById<RadioButton>(R.id.domestic_btn)?.apply {
                isSoundEffectsEnabled = soundEffectsEnabled
            }

            // "1" = shipped from abroad, "0" = shipped domestically, otherwise all
            val shipLocation = presenter.getSelectedShip()

            // Example: if the presenter returns "1", only the foreign button is checked; null or
            // any string other than "1" or "0" checks all. No listeners exist yet, so these writes
            // trigger nothing.
            when {
                shipLocation == "1" -> {
                    allBtn?.isChecked = false
                    foreignBtn?.isChecked = true
                    domesticBtn?.isChecked = false
                }
                shipLocation == "0" -> {
                    allBtn?.isChecked = false
                    foreignBtn?.isChecked = false
                    domesticBtn?.isChecked = true
                }
                else -> {
                    allBtn?.isChecked = true
                    foreignBtn?.isChecked = false
                    domesticBtn?.isChecked = false
                }
            }

            // Only a change to checked does anything. When this listener clears another button,
            // that button's listener fires with false and is ignored, so there is no loop.
            allBtn?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    foreignBtn?.isChecked = false
                    domesticBtn?.isChecked = false
                    // null stands for the all option, which matches the else branch used when
                    // restoring the state.
                    presenter.addShip(null)
                    // Leaves this screen as soon as the choice is stored, so one tap both selects
                    // and closes.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            foreignBtn?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    allBtn?.isChecked = false
                    domesticBtn?.isChecked = false
                    // "1" here matches the foreign case of the restore step above.
                    presenter.addShip("1")
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }

            domesticBtn?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    allBtn?.isChecked = false
                    foreignBtn?.isChecked = false
                    // "0" here matches the domestic case of the restore step above.
                    presenter.addShip("0")
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
            // A tap on the row only checks the button when it is unchecked. Tapping the row that
            // is already selected therefore stores nothing and does not navigate back. The ==
            // false test also proves that the button is non-null on the next line.
            findViewById<ConstraintLayout>(R.id.all_frame)?.apply {
                setOnCleanClickListener {
                    if (allBtn?.isChecked == false) {
                        allBtn.isChecked = true
                    }
                }
            }
            findViewById<ConstraintLayout>(R.id.foreign_frame)?.apply {
                setOnCleanClickListener {
                    if (foreignBtn?.isChecked == false) {
                        foreignBtn.isChecked = true
                    }
                }
            }
            findViewById<ConstraintLayout>(R.id.domestic_frame)?.apply {
                setOnCleanClickListener {
                    if (domesticBtn?.isChecked == false) {
                        domesticBtn.isChecked = true
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Builds the fragment with no arguments; it reads its selection from the shared presenter.
         */
        fun newInstance(): SearchFilterShipFragment {
            return SearchFilterShipFragment()
        }
    }
}
