/*
 * Runs the filter top screen as the view half of a presenter pair. onCreate gets the presenter
 * from this fragment's ViewModel store. onViewCreated then links every row, the keyword controls
 * and the check rows to the presenter's LiveData, and only after that passes the incoming Items to
 * openScreen. Child filter screens are stacked in a container through childFragmentManager. The
 * back-stack listener tells the presenter when the last child closes, and it tells the child now
 * on top when it is uncovered. The isBinding flag is shared by all checkboxes. It marks updates
 * pushed from the presenter so they are not sent back as user changes. Result count and progress
 * arrive through the IView methods, which skip their work once the view is gone.
 */
package com.almevan.buymaapp.ui.searchfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.Items
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.ConditionItem
import com.almevan.buymaapp.data.repository.category.CategoriesRepo
import com.almevan.buymaapp.data.repository.category.RemoteCategoriesDS
import com.almevan.buymaapp.data.repository.searchresult.SearchRepo
import com.almevan.buymaapp.databinding.SearchFilterTopFragmentBinding
import com.almevan.buymaapp.databinding.SearchFilterTopListItemWithCheckboxBinding
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.OnHeightTop
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.base.querycondition.StocksCondition
import com.almevan.buymaapp.ui.searchfilter.adultok.SearchFilterAdultOkFragment
import com.almevan.buymaapp.ui.searchfilter.brand.SearchFilterBrandFragment
import com.almevan.buymaapp.ui.searchfilter.brandarea.SearchFilterBrandAreaFragment
import com.almevan.buymaapp.ui.searchfilter.buyer.SearchFilterBuyerFragment
import com.almevan.buymaapp.ui.searchfilter.category.SearchFilterCategoryFragment
import com.almevan.buymaapp.ui.searchfilter.color.SearchFilterColorFragment
import com.almevan.buymaapp.ui.searchfilter.excludekeyword.SearchFilterExcludeKeywordsAdapter
import com.almevan.buymaapp.ui.searchfilter.gift.SearchFilterGiftFragment
import com.almevan.buymaapp.ui.searchfilter.goodscondition.SearchFilterGoodsConditionFragment
import com.almevan.buymaapp.ui.searchfilter.kodawari.SearchFilterKodawariFragment
import com.almevan.buymaapp.ui.searchfilter.model.SearchFilterModelFragment
import com.almevan.buymaapp.ui.searchfilter.price.SearchFilterPriceFragment
import com.almevan.buymaapp.ui.searchfilter.season.SearchFilterSeasonFragment
import com.almevan.buymaapp.ui.searchfilter.ship.SearchFilterShipFragment
import com.almevan.buymaapp.ui.searchfilter.size.SearchFilterSizeFragment
import com.almevan.buymaapp.ui.searchfilter.theme.SearchFilterThemeFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

/**
 * 絞り込み検索
 * Lists every filter with its current selection. A row opens its child screen in this screen's
 * container; check rows apply at once. The number of matching items follows each change, and
 * the result button opens the search result.
 */
class SearchFilterTopFragment : SearchBaseFragment(), ISearchFilterTopContract.IView {

    companion object {
        val TAG: String = SearchFilterTopFragment::class.java.simpleName
        /**
         * Key for the optional Items argument, read back in onViewCreated.
         */
        private const val BUNDLE_ITEMS = "items"

        /**
         * Without items the filter starts from the initial search of the search home.
         */
        fun newInstance(items: Items? = null): SearchFilterTopFragment = SearchFilterTopFragment().apply {
            // DisplayData is always stored. Items are stored only when given, so a missing key
            // reads back as null and openScreen receives null.
            arguments = Bundle().also {
                it.putDisplayData(DisplayData("絞り込み"))
                items?.let { found -> it.putParcelable(BUNDLE_ITEMS, found) }
            }
        }
    }

    /**
     * Set in onCreate; reading it earlier throws because the property is lateinit.
     */
    override lateinit var presenter: ISearchFilterTopContract.IPresenter

    private var _binding: SearchFilterTopFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. The IView callbacks, which can arrive
     * later, use _binding with a null check instead.
     */
    private val binding get() = _binding!!

    /** True while check rows are set from the presenter's state, not by the user. */
    private var isBinding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // For as long as this fragment lives, ViewModelProvider returns the same presenter for the
        // same store and class. The presenter therefore survives when only the view is torn down
        // and rebuilt.
        super.onCreate(savedInstanceState)
        // The child screens look the same presenter up in this fragment's store.
        presenter = ViewModelProvider(
            this,
            SearchFilterTopPresenter.SearchFilterPresenterFactory(
                this,
                SearchRepo.getInstance(),
                CategoriesRepo.getInstance(RemoteCategoriesDS())
            )
        )[SearchFilterTopPresenter::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = SearchFilterTopFragmentBinding.inflate(inflater, container, false)
        binding.edgeSpacerTop.requestEdgeToEdge(OnHeightTop(R.dimen.edge_spacer))
        binding.edgeSpacerBottom.requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
        binding.header.text = "絞り込み"
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener {
            val fm = childFragmentManager
            // Runs after every push and every pop. Children are added, not replaced, so the screen
            // beneath stays resumed and gets no lifecycle call when it is uncovered;
            // onBecomeVisible takes that role. lastOrNull picks the most recently added child,
            // which after a push is the new one.
            if (fm.backStackEntryCount == 0) {
                // Back on this screen: search again if anything changed, then send the event the
                // closed child attached.
                presenter.backToTop()
                presenter.fireEvent()
            } else {
                (fm.fragments.lastOrNull() as? SearchFilterChildBaseFragment)?.onBecomeVisible()
            }
        }

        // All three init calls subscribe observers on viewLifecycleOwner, so they must run after
        // the view exists. They are subscribed again on each new view.
        initRows()
        initKeyword()
        initCheckRows()
        binding.resetBtn.setOnCleanClickListener { presenter.onResetClicked() }
        binding.displayResultBtn.setOnCleanClickListener { presenter.onSearchResultClicked() }

        // The typed getParcelable overload exists only from API 33, so older releases use the
        // untyped, deprecated form.
        val items = if (AppsUtils.isAboveOS13()) {
            arguments?.getParcelable(BUNDLE_ITEMS, Items::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable(BUNDLE_ITEMS)
        }
        // Called last, so every observer is already in place when the presenter publishes its
        // first state.
        presenter.openScreen(items)
    }

    override fun onDestroyView() {
        // Unsubscribed before the binding is cleared. IView calls that still arrive find _binding
        // null and do nothing.
        presenter.unsubscribe()
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter holds this fragment as its view, so a recreated fragment must not get it
        // back from a store kept across the change.
        viewModelStore.clear()
        super.onDestroy()
    }

    /**
     * Back closes the open child screen first.
     */
    override fun onBackPressed(): Boolean {
        // popBackStack is asynchronous. When the pop completes and the count reaches zero, the
        // listener in onViewCreated runs backToTop and fireEvent.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        // With no child open, the base class handles back.
        return super.onBackPressed()
    }

    override fun setSearchResultCount(count: Int?) {
        _binding?.apply {
            // "%,d" groups digits with the default locale's separator; for example, 12345 becomes
            // "12,345". A null count shows "-".
            searchResultCount.text = count?.let { String.format("%,d", it) } ?: "-"
            // Null and 0 both disable the button, so it is enabled only when at least one item
            // matches.
            displayResultBtn.isEnabled = (count ?: 0) > 0
        }
    }

    override fun openSearchItemListFragment(items: Items) {
        // Does nothing once the fragment is detached from its activity.
        val activity = activity ?: return
        // Pops the activity's top back-stack entry before adding the result list. The list then
        // takes that entry's place instead of stacking on top of it.
        activity.supportFragmentManager.popBackStack()
        activity.addFragment(
            SearchItemListFragment.createInstance(type = "SearchFilter", items = items),
            SearchItemListFragment.TAG
        )
    }

    override fun showProgressBar() = isUpdating(true)

    override fun hideProgressBar() = isUpdating(false)

    override fun isUpdating(flag: Boolean) {
        _binding?.apply {
            if (flag) layoutShimmer.startShimmerAnimation() else layoutShimmer.stopShimmerAnimation()
            // Both buttons stay disabled while the presenter is updating.
            displayResultBtn.isEnabled = !flag
            resetBtn.isEnabled = !flag
        }
    }

    /**
     * The child's simple class name serves as both back-stack name and tag. addToBackStack lets
     * back and the listener in onViewCreated close it. add keeps this screen beneath the child,
     * and the FROM_END animations also run in reverse on pop. commitAllowingStateLoss does not
     * throw when a row is tapped after state has been saved.
     */
    private fun openChild(fg: Fragment) {
        val name = fg.javaClass.simpleName
        val anim = TransitionAnim.FROM_END
        childFragmentManager.beginTransaction()
            .addToBackStack(name)
            .setCustomAnimations(anim.enter, anim.end, anim.popEnter, anim.popEnd)
            .add(R.id.child_fragment_container, fg, name)
            .commitAllowingStateLoss()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so each is removed in onDestroyView. Observing
     * through the fragment itself would add another observer for every new view.
     */
    private fun <T> LiveData<T>.show(block: (T) -> Unit) = observe(viewLifecycleOwner) { block(it) }

    /**
     * Joins only the non-null titles with ", ". For example, titles "A", null and "B" give "A, B".
     * A null list gives empty text.
     */
    private fun TextView.showTitles(list: List<ConditionItem>?) {
        text = list?.mapNotNull { it.title }?.joinToString().orEmpty()
    }

    /**
     * A null flag counts as hidden. The divider follows the row, so a hidden row leaves no stray
     * line.
     */
    private fun showRow(frame: View, divider: View, visible: Boolean?) {
        val visibility = if (visible == true) View.VISIBLE else View.GONE
        frame.visibility = visibility
        divider.visibility = visibility
    }

    private fun initRows() {
        binding.apply {
            categoryFrame.setOnCleanClickListener { openChild(SearchFilterCategoryFragment.newInstance()) }
            brandFrame.setOnCleanClickListener { openChild(SearchFilterBrandFragment.newInstance()) }
            brandAreaFrame.setOnCleanClickListener { openChild(SearchFilterBrandAreaFragment.newInstance()) }
            buyerFrame.setOnCleanClickListener { openChild(SearchFilterBuyerFragment.newInstance()) }
            colorFrame.setOnCleanClickListener { openChild(SearchFilterColorFragment.newInstance()) }
            sizeFrame.setOnCleanClickListener { openChild(SearchFilterSizeFragment.newInstance()) }
            modelFrame.setOnCleanClickListener { openChild(SearchFilterModelFragment.newInstance()) }
            priceFrame.setOnCleanClickListener { openChild(SearchFilterPriceFragment.newInstance()) }
            seasonFrame.setOnCleanClickListener { openChild(SearchFilterSeasonFragment.newInstance()) }
            themeFrame.setOnCleanClickListener { openChild(SearchFilterThemeFragment.newInstance()) }
            shippingFrame.setOnCleanClickListener { openChild(SearchFilterShipFragment.newInstance()) }
            conditionOfGoodsFrame.setOnCleanClickListener { openChild(SearchFilterGoodsConditionFragment.newInstance()) }
            giftFrame.setOnCleanClickListener { openChild(SearchFilterGiftFragment.newInstance()) }
            adultOkFrame.setOnCleanClickListener { openChild(SearchFilterAdultOkFragment.newInstance()) }
            // Unlike the other rows, the tag child is created with the PARENT constant.
            tagFrame.setOnCleanClickListener { openChild(SearchFilterKodawariFragment.newInstance(SearchFilterKodawariFragment.PARENT)) }
        }

        presenter.apply {
            // LiveData gives a new observer its latest value, so a rebuilt view shows the current
            // selection at once.
            getSelectedCategoriesStringLD().show { binding.selectedCategory.text = it }
            getSelectedBrandsStringLD().show { binding.selectedBrand.text = it }
            getSelectedBrandBornCountryLD().show { binding.selectedBrandArea.showTitles(it) }
            getSelectedBuyerStringLD().show { binding.selectedBuyer.text = it.orEmpty() }
            // The container is cleared on every update. A single text view with the joined colour
            // titles is added back only when that text is not empty.
            getSelectedColorsLD().show { colors ->
                binding.selectedColor.removeAllViews()
                colors?.mapNotNull { it.title }?.joinToString()?.takeIf { it.isNotEmpty() }?.let {
                    binding.selectedColor.addView(TextView(requireContext()).apply { text = it })
                }
            }
            getSelectedSizeStringLD().show { binding.selectedSize.text = it }
            getSelectedModelStringLD().show { binding.selectedModel.text = it }
            getSelectedPriceStringLD().show { binding.selectedPrice.text = it }
            getSelectedSeasonListLD().show { binding.selectedSeason.showTitles(it) }
            getSelectedThemeListLD().show { binding.selectedTheme.showTitles(it) }
            getSelectedShipLD().show { binding.selectedShipping.text = it.orEmpty() }
            getSelectedConditionOfGoodsLD().show { binding.selectedConditionOfGoods.text = it.orEmpty() }
            getSelectedGiftLD().show { binding.selectedGift.showTitles(it) }
            getSelectedAdultOkStringLD().show { binding.selectedAdultOk.text = it.orEmpty() }
            getSelectedKodawariLD().show { binding.selectedTag.showTitles(it) }

            // Rows without anything to choose from are hidden.
            shouldBrandItemDisplayedLD().show { showRow(binding.brandFrame, binding.brandDivider, it) }
            haveSelectableBrandAreaListLD().show { showRow(binding.brandAreaFrame, binding.brandAreaDivider, it) }
            shouldKodawariItemDisplayedLD().show { showRow(binding.tagFrame, binding.tagDivider, it) }
            isBabyCateSelectedLD().show { showRow(binding.adultOkFrame, binding.adultOkDivider, it) }
            // These three rows show only when their selectable list is neither null nor empty.
            getSelectableColorsListLD().show { showRow(binding.colorFrame, binding.colorDivider, !it.isNullOrEmpty()) }
            getSelectableSizeListLD().show { showRow(binding.sizeFrame, binding.sizeDivider, !it.isNullOrEmpty()) }
            getSelectableModelsListLD().show { showRow(binding.modelFrame, binding.modelDivider, !it.isNullOrEmpty()) }
            // Only the gift frame is toggled here; its divider is left as it is.
            getSelectableGiftListLD().show { binding.giftFrame.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
        }
    }

    private fun initKeyword() {
        binding.searchView.apply {
            setOnQueryTextListener(KeywordQueryTextListener(this))
            // The typed words replace the keywords when the box loses focus.
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (!hasFocus) presenter.addKeyword(query?.toString().orEmpty())
            }
        }
        // Setting isChecked from the keyword observer also fires this listener. The isBinding
        // check stops that from calling addOrKeyword or removeOrKeyword.
        binding.orSearchCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isBinding) return@setOnCheckedChangeListener
            if (isChecked) presenter.addOrKeyword() else presenter.removeOrKeyword()
        }
        // Excluded keywords scroll horizontally in one line.
        binding.excludeKeywordsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The text is not overwritten while the box has focus, so an update does not replace what
        // the user is typing. Passing submit=false only fills the box. The OR checkbox is set from
        // isKeywordOrSelected each time the keyword changes, and null counts as unchecked.
        presenter.getSelectedKeywordLD().show { keyword ->
            if (!binding.searchView.hasFocus()) binding.searchView.setQuery(keyword.orEmpty(), false)
            isBinding = true
            binding.orSearchCheckbox.isChecked = presenter.isKeywordOrSelected() == true
            isBinding = false
        }
        presenter.getSelectedExcludeKeywordLD().show { keywords ->
            binding.excludeKeywordsFrame.visibility = if (keywords.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A new adapter is built for each update, from a mutable copy of the list. Deleting a
            // chip first removes it from that adapter so it disappears at once, then tells the
            // presenter.
            binding.excludeKeywordsList.adapter = SearchFilterExcludeKeywordsAdapter(keywords.orEmpty().toMutableList()) { position, keyword ->
                (binding.excludeKeywordsList.adapter as? SearchFilterExcludeKeywordsAdapter)?.removeItem(position)
                presenter.removeKeyword(keyword)
            }
        }
    }

    /**
     * A check row shows its state from the presenter and hands every change back to it.
     */
    private fun bindCheckRow(
        row: SearchFilterTopListItemWithCheckboxBinding,
        title: String,
        state: LiveData<Boolean?>,
        onChange: (Boolean) -> Unit
    ) {
        row.title.text = title
        // A tap anywhere on the row toggles the box. That toggle goes through the same listener as
        // tapping the box directly.
        row.root.setOnCleanClickListener { row.checkBox.toggle() }
        row.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) onChange(isChecked)
        }
        // isBinding is held around the update from the presenter, so the listener above skips
        // onChange. Without it, each LiveData value would be sent back as a user change. A null
        // state shows as unchecked.
        state.show {
            isBinding = true
            row.checkBox.isChecked = it == true
            isBinding = false
        }
    }

    private fun initCheckRows() {
        binding.apply {
            // The no-duty title comes from a string resource; the other titles are literals.
            bindCheckRow(noTariffFrame, getString(R.string.no_duty), presenter.isNoTariffSelectedLD()) { presenter.setNoTariffSelected(it) }
            bindCheckRow(shipImmediatelyFrame, "即日発送", presenter.isShipImmediatelySelectedLD()) { presenter.setShipImmediatelySelected(it) }
            bindCheckRow(speedShippingFrame, "クイック発送", presenter.isSpeedShippingSelectedLD()) { presenter.setSpeedShippingSelected(it) }
            listOf(
                stockOnHandFrame to StocksCondition.INSTOCK,
                stockAvailableFrame to StocksCondition.AVAILABLE,
                allStockOnHandFrame to StocksCondition.INSTOCKALL
            ).forEach { (row, stock) ->
                bindCheckRow(row, stock._name, presenter.isStockSelectedLD(stock._paramKey)) {
                    presenter.setStocksSelected(stock, it)
                }
            }
        }

        // 出品日 and 買付地 come only with a condition from elsewhere; here they can only be
        // cleared, so each row shows while its value is set.
        presenter.getSelectedExhibitTermLD().show { term ->
            binding.exhibitTermFrame.apply {
                // A null term hides the row, and a set term shows it checked.
                root.visibility = if (term == null) View.GONE else View.VISIBLE
                title.text = "出品日"
                content.text = term?.title.orEmpty()
                isBinding = true
                checkBox.isChecked = term != null
                isBinding = false
                // The listener is replaced on each update and attached after isChecked is set.
                // Only unchecking clears the term; checking does nothing.
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (!isBinding && !isChecked) presenter.setExhibitTerm(null)
                }
            }
        }
        presenter.getSelectedPurchaseAreaLD().show { areas ->
            binding.purchaseAreaFrame.apply {
                // A null or empty area list hides the row. Unchecking it clears the areas the same
                // way the exhibit-term row clears its term.
                root.visibility = if (areas.isNullOrEmpty()) View.GONE else View.VISIBLE
                title.text = "買付地"
                content.showTitles(areas)
                isBinding = true
                checkBox.isChecked = !areas.isNullOrEmpty()
                isBinding = false
                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (!isBinding && !isChecked) presenter.setPurchaseArea(null)
                }
            }
        }
    }
}
