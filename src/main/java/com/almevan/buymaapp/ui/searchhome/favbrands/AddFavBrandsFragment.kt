/*
 * Shows a searchable, alphabet-indexed list of brands where the user can open a brand's search
 * results or toggle the brand as a favorite. Favorites come from the presenter's LiveData in
 * fetchBrandList, whose ids go back to presenter.fetchBrandList. The presenter answers through
 * setBrandList, which builds the adapter once and diffs it afterward. Focus on the search view
 * switches the list between an index mode, with the index bar and a 36dp divider end inset, and a
 * search mode with a 16dp inset and a scroll bar. Favorite toggles call the presenter and update
 * the item only on success or a 409 reply, otherwise reverting the checkbox.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.InitialBrands
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.databinding.AddFavBrandsFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.wish.WishView
import com.google.android.material.divider.MaterialDividerItemDecoration
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView
import javax.inject.Inject

class AddFavBrandsFragment : SearchBaseFragment(), IAddFavBrandsListContract.IView {
    @Inject
    override lateinit var presenter: IAddFavBrandsListContract.IPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, so the presenter is injected before onCreateView, the listeners and
        // onDestroyView use it.
        AppsUtils.getMainComponent().addFavBrandsComponent().create(this).inject(this)
    }

    private var _binding: AddFavBrandsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated first because the three init calls below read binding.
        _binding = AddFavBrandsFragmentBinding.inflate(inflater, container, false)

        initBrandList()
        initSearchView()
        fetchBrandList()

        return binding.root
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // Re-runs the favorite-list observation so the brand list is fetched again with the
        // current favorite ids.
        fetchBrandList()
    }

    /**
     * The tag is built by joining the decimal hash of the current favorite list with the hash of
     * the DisplayData and hashing that string; hashes 123 and -45 give the string "123-45". The
     * tag therefore changes whenever the favorites change. Without arguments or DisplayData it
     * falls back to the base implementation.
     */
    override fun getHashedTag(): Int? =
        arguments?.run {
            // API 33 and above use the typed getParcelable; older versions use the untyped one
            // with a safe cast, so a value of another type yields null.
            val data = if (AppsUtils.isAboveOS13()) {
                getParcelable("displayData", DisplayData::class.java)
            } else {
                getParcelable("displayData") as? DisplayData
            }
            if (data != null) {
                ("${FavBrandListRepo.getInstance().allFavBrandList.value.hashCode()}" +
                    data.hashCode().toString()).hashCode()
            } else {
                null
            }
        } ?: super.getHashedTag()

    override fun onDestroyView() {
        // The presenter is unsubscribed while the binding still exists, and only then is the
        // binding dropped.
        presenter.unsubscribe()
        _binding = null
        super.onDestroyView()
    }

    private fun initBrandList() {
        binding.selectableBrandList.apply {
            val manager = LinearLayoutManager(binding.root.context)
            layoutManager = manager
            setIndexTextSize(12)
            setIndexBarColor(R.color.gray_bg)
            setIndexBarTextColor(R.color.key_color_green)
            setIndexBarStrokeVisibility(false)
            setPreviewTextSize(35)
            setPreviewColor(R.color.almevan_green_300)
            setPreviewTransparentValue(0.65f)
            // The 36dp end inset leaves room for the index bar; the focus listener narrows it to
            // 16dp while the bar is hidden during search.
            val itemDecoration =
                MaterialDividerItemDecoration(
                    binding.root.context, manager.orientation
                ).apply {
                    dividerColor = AppsUtils.getExColor(R.color.gray_bg)
                    dividerThickness = 1f.getDp2PxInt()
                    dividerInsetStart = 16f.getDp2PxInt()
                    dividerInsetEnd = 36f.getDp2PxInt()
                    // No divider is drawn after the last row.
                    isLastItemDecorated = false
                }
            addItemDecoration(itemDecoration)

            // The callback clears search focus, which the focus listener turns back into index
            // mode when the query is empty.
            AppsUtils.setKeyboardHider(this, activity) {
                binding.searchView.clearFocus()
            }
        }
    }

    private fun initSearchView() {
        binding.searchView.apply {
            // Keeps the query field expanded instead of collapsing it to an icon.
            setIconifiedByDefault(false)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to the SearchView's default handling;
                    // suggestions are driven by text changes only.
                    return false
                }

                // Every change, including one to an empty string, asks the presenter for
                // suggestions; a null query is ignored.
                override fun onQueryTextChange(q: String?): Boolean {
                    q?.let {
                        presenter.suggestBrands(it)
                    }
                    return false
                }
            })

            setOnQueryTextFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.selectableBrandList.apply {
                        NaviView.hide()
                        setIndexBarVisibility(false)
                        val itemDecoration =
                            (getItemDecorationAt(0) as? MaterialDividerItemDecoration)
                        itemDecoration?.dividerInsetEnd = 16f.getDp2PxInt()
                        isVerticalScrollBarEnabled = true
                    }
                } else {
                    NaviView.show()
                    // With a non-empty query the list stays in search mode after focus is lost, so
                    // filtered results keep the scroll bar and show no index bar.
                    if (query.isEmpty()) {
                        binding.selectableBrandList.apply {
                            setIndexBarVisibility(true)
                            val itemDecoration =
                                (getItemDecorationAt(0) as? MaterialDividerItemDecoration)
                            itemDecoration?.dividerInsetEnd = 36f.getDp2PxInt()
                            isVerticalScrollBarEnabled = false
                        }
                    }
                }
            }

            // The SearchView's own close button is rewired to clear the text without submitting
            // and to keep focus, so the list stays in search mode.
            val closeButtonId =
                findViewById<View>(R.id.search_close_btn)
            closeButtonId?.setOnCleanClickListener {
                setQuery("", false)
                requestFocus()
            }
        }
    }

    private fun fetchBrandList() {
        presenter.getAllFavBrandList().observe(viewLifecycleOwner) {
            // Null entries and entries without a brand_id are dropped: [id 3, null, id null] gives
            // [3]. An empty result is passed on as null rather than as an empty list.
            val idList: List<Int> = it?.mapNotNull {
                it?.brand_id
            } ?: emptyList()
            presenter.fetchBrandList(idList.ifEmpty { null })
        }
    }

    /**
     * Clears the search state and hides the keyboard before pushing a brand-filtered
     * SearchItemListFragment, then logs a search event with the tapped index and brand.
     */
    private fun brandItemClickListener(): (index: Int, InitialBrands.Brand) -> Unit =
        { itemIndex, item ->
            SearchBaseFragment.updateSearchSource("Brand")
            view?.let { AppsUtils.hideKeyboard(it, activity) }
            binding.searchView.clearFocus()
            binding.searchView.setQuery("", false)
            SearchItemListFragment.createInstance(
                NestedCondition.BRAND.getParam(item.brand_id), "Brand"
            ).also {
                // If mainActivity() is null, no fragment is added, but the event below is still
                // sent.
                mainActivity()?.addFragment(it, SearchItemListFragment.TAG)
            }

            sendGA4Event("search") {
                setParam("search_type", AppsUtils.getRes().getString(R.string.search_wish_brand))
                setParam("from", Referrer.ADD_WISH_BRANDS.id)
                setParam("position", "ブランド一覧")
                setParam("index", itemIndex)
                setParam("item_brand_id", item.brand_id)
                setParam("item_brand", item.brand_name)
            }
        }

    override fun showProgressBar() {
        AppsUtils.showProgressBar(view)
    }

    override fun hideProgressBar() {
        AppsUtils.hideProgressBar(view)
    }

    override fun onBackPressed(): Boolean =
        if (presenter.isNotYetFetched()) {
            true
        } else {
            super.onBackPressed()
        }

    override fun setBrandList(brandList: List<InitialBrands.Brand>) {
        binding.selectableBrandList.apply {
            // The index bar is shown only when the search view has no focus, matching the focus
            // listener's modes.
            setIndexBarVisibility(binding.searchView.hasFocus().not())
            // The adapter is built once, with a mutable copy of the list and the listeners; later
            // lists are applied through setItemsDiff.
            if (adapter == null) {
                adapter = AddFavBrandsListAdapter(
                    brandList.toMutableList(),
                    brandItemClickListener(),
                    favClickListener = { itemIndex, item, wishView, newValue ->
                        item.brand_id?.let {
                            // Only items with a brand_id can be toggled, and the id is converted
                            // with toInt() before the presenter call.
                            val id = it.toInt()
                            // isFavRegistered is updated only after the server confirms, so a failed
                            // request leaves the item's stored state unchanged.
                            val onSuccess = {
                                item.isFavRegistered = newValue
                                sendGA4Event(
                                    if (newValue) "add_to_favorite_brandlist"
                                    else "remove_from_favorite_brandlist"
                                ) {
                                    setParam("from", Referrer.ADD_WISH_BRANDS.id)
                                    setParam("position", "ブランド一覧")
                                    setParam("item_brand_id", id)
                                    setParam("item_brand", item.brand_name)
                                    setParam("index", itemIndex)
                                }
                            }
                            val onError = { errorCode: Int ->
                                onWishResult(onSuccess, wishView, newValue, errorCode)
                            }
                            // newValue is the checkbox's new state: true registers the brand and
                            // false removes it.
                            if (newValue) {
                                presenter.addFavBrand(
                                    id,
                                    onComplete = onSuccess,
                                    onError = onError
                                )
                            } else {
                                presenter.removeFavBrand(
                                    id,
                                    onComplete = onSuccess,
                                    onError = onError
                                )
                            }
                        }
                    })
            } else {
                (adapter as? AddFavBrandsListAdapter)?.setItemsDiff(brandList)
            }
            visible()
        }
    }

    // A 409 response means the state is already applied, so it is handled as success
    private fun onWishResult(
        onSuccess: () -> Unit,
        wishView: WishView,
        newValue: Boolean,
        errorCode: Int,
    ) {
        // Any other code reverts the checkbox to its previous state and leaves isFavRegistered
        // unchanged.
        if (errorCode == 409) {
            onSuccess()
        } else {
            wishView.setChecked(newValue.not())
        }
    }

    companion object {
        val TAG: String = AddFavBrandsFragment::class.java.simpleName
        fun getInstance(): Fragment =
            AddFavBrandsFragment().apply {
                val args = Bundle()
                // The arguments carry a DisplayData built from a label and the bottom_navi_item3
                // id.
                putDisplayData(
                    args, DisplayData("さがす", R.id.bottom_navi_item3)
                )
                arguments = args
            }
    }
}
