/*
 * Shows the compared items in six stacked RecyclerViews inside one scroll view: a header first,
 * then five sections, each with a tab that scrolls to it. The presenter is made in onCreate from
 * this view and the compare view model, and every row adapter is given both the fragment and that
 * presenter. Each emission of compareViewModel.latestItems rebuilds all six adapters. Taps come
 * back through the contract methods: opening details or reviews, and adding to the cart through
 * the presenter, whose outcome returns in showSuccessDialogOnAddToCart or showErrorOnAddToCart.
 */
package com.almevan.buymaapp.ui.itemdetail.compare

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.repository.compare.ItemComparePresenter
import com.almevan.buymaapp.databinding.ItemCompareFragmentBinding
import com.almevan.buymaapp.databinding.ViewCompareItemTabBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getColorSize
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showErrorOnAddToCart
import com.almevan.buymaapp.extension.showProgressDialog
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.AddCartDialog
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.review.ItemDetailReviewFragment
import com.google.android.material.tabs.TabLayout

/**
 * 商品比較: the compared items side by side, one row per section, with tabs that scroll to a
 * section. Its rows follow the compare list, so a removed item disappears at once.
 */
class ItemCompareFragment : BmBaseFragment(), ItemCompareContract.IView {

    companion object {
        val TAG: String = ItemCompareFragment::class.java.simpleName

        fun createInstance(): ItemCompareFragment = ItemCompareFragment()

        /**
         * Five titles for the five sections after the header: tab i belongs to section i + 1.
         */
        private val SECTION_TITLES = listOf("商品情報", "ショッパー", "レビュー", "配送方法", "在庫")
    }

    /**
     * Set in onCreate, before any view exists, so the adapters built in showItems can use it.
     */
    override lateinit var presenter: ItemCompareContract.IPresenter
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ItemCompareFragmentBinding? = null
    private var extraEndCallback: ((Boolean) -> Unit)? = null

    /**
     * Called once when the screen ends, with true when it was detached rather than removed.
     */
    fun setExtraEndCallback(callback: (Boolean) -> Unit) {
        // A later call replaces the earlier callback.
        extraEndCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it outlives a recreated view.
        presenter = ItemComparePresenter(this, compareViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ItemCompareFragmentBinding.inflate(inflater, container, false).apply {
            sections().forEachIndexed { index, rv ->
                rv.layoutManager = LinearLayoutManager(rv.context)
                rv.isNestedScrollingEnabled = false
                // Index 0 is the header, which gets no tab.
                if (index > 0) {
                    val tab = ViewCompareItemTabBinding.inflate(inflater, tabLayoutCompareItems, false)
                    // Example: index 3, the reviews list, gets SECTION_TITLES[2], "レビュー".
                    tab.tabTitleCompareItem.text = SECTION_TITLES[index - 1]
                    tabLayoutCompareItems.addTab(tabLayoutCompareItems.newTab().setCustomView(tab.root))
                }
            }
            tabLayoutCompareItems.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) = scrollToSection(tab.position)
                // Reselecting also scrolls, so tapping the current tab jumps back to its section.
                override fun onTabReselected(tab: TabLayout.Tab) = scrollToSection(tab.position)
                override fun onTabUnselected(tab: TabLayout.Tab) {}
            })
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        compareViewModel.latestItems.observe(viewLifecycleOwner) { showItems() }
    }

    override fun onDestroyView() {
        // The presenter stops its work before the view it reports to is dropped.
        presenter.unsubscribe()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // isDetached tells a detach from a removal; the callback is cleared after it runs so it
        // can never fire twice.
        extraEndCallback?.invoke(isDetached)
        extraEndCallback = null
        super.onDestroy()
    }

    /** Header first, then the sections in tab order. */
    private fun ItemCompareFragmentBinding.sections(): List<RecyclerView> = listOf(
        rvCompareHeader, rvCompareItemInfo, rvComparePs, rvCompareReviews, rvCompareShippingMethods, rvCompareStocks
    )

    private fun scrollToSection(tabPosition: Int) {
        binding?.run {
            // The + 1 skips the header. Example: tab 2 scrolls to sections[3], the reviews.
            val section = sections()[tabPosition + 1]
            // The target offset adds the container's top to the section's top within it.
            scrollViewItemCompare.smoothScrollTo(0, layoutCompareRv.top + section.top)
        }
    }

    // The row adapters are built afresh for every change of the list.
    private fun showItems() {
        binding?.run {
            // Each change of the list gets fresh adapters for all six rows.
            rvCompareHeader.adapter = ItemCompareHeaderAdapter(this@ItemCompareFragment, presenter)
            rvCompareItemInfo.adapter = ItemCompareItemInfoAdapter(this@ItemCompareFragment, presenter)
            rvComparePs.adapter = ItemComparePsAdapter(this@ItemCompareFragment, presenter)
            rvCompareReviews.adapter = ItemCompareReviewsAdapter(this@ItemCompareFragment, presenter)
            rvCompareShippingMethods.adapter = ItemCompareShippingMethodsAdapter(this@ItemCompareFragment, presenter)
            rvCompareStocks.adapter = ItemCompareStocksAdapter(this@ItemCompareFragment, presenter)
        }
    }

    override fun openDetails(id: String) {
        // The detail is opened with the compare screen as its referrer.
        activity.addFragment(ItemDetailFragment.createInstance(id, from = Referrer.ITEM_COMPARE.id), ItemDetailFragment.TAG)
    }

    override fun openReviews(cItem: CompareItem) {
        activity.addFragment(ItemDetailReviewFragment.newInstance(cItem), ItemDetailReviewFragment.TAG)
    }

    override fun showSuccessDialogOnAddToCart(buyable: String, locationID: String) {
        AddCartDialog.createInstance(buyable, locationID).safeShow(fragmentManager())
    }

    override fun showErrorOnAddToCart(@StringRes titleRes: Int, @StringRes messageRes: Int, isGoToCart: Boolean) {
        mainActivity()?.showErrorOnAddToCart(titleRes, messageRes, isGoToCart)
    }

    override fun getViewContext(): Context = requireContext()

    /**
     * The button shows only while some size of the item can be bought, and opens the colour and
     * size choice; choosing one adds it to the cart.
     */
    override fun setActionButton(btnAction: ViewGroup, cItem: CompareItem) {
        // Buyable when any colour has any buyable size; a null colour or size list counts as none.
        // Example: colours with sizes [not buyable] and [buyable] show the button.
        val isBuyable = cItem.stockList?.any { color -> color.sizes?.any { it.isBuyable() } == true } == true
        btnAction.visibility = if (isBuyable) View.VISIBLE else View.GONE
        // The listener is set even when the button is hidden.
        btnAction.setOnCleanClickListener { showColorSizeChoice(cItem) }
    }

    private fun showColorSizeChoice(cItem: CompareItem) {
        // Without the main activity no panel opens.
        val activity = mainActivity() ?: return
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // Choosing a colour and size closes the panel, shows progress and asks the presenter
            // to add that item; the outcome returns through the cart methods above.
            adapter = ColorSizeStockListAdapter(cItem.stockList) { color, size ->
                activity.hidePanelView {
                    showProgressDialog(activity)
                    // The colour-size id is looked up from the item's list and may be null when no
                    // entry matches.
                    presenter.requestAddToNewCart(
                        cItem.syoId,
                        cItem.colorSizeItemList.getColorSize(color.color_id, size.size_id)?.id,
                        size.buyable.orEmpty(),
                        Referrer.ITEM_COMPARE.id
                    )
                }
            }
        }
        // The list is shown in the activity's panel, with a fifth of the screen height as the
        // second argument.
        activity.showPanelView(list, screenHeight / 5)
    }
}
