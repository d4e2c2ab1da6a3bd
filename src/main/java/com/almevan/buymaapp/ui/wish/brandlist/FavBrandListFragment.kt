/*
 * Shows the user's favourite brands as a scrolling list, or an empty-state screen with shortcut
 * buttons when there are none, acting as the view half of a presenter contract. The presenter is
 * injected in onAttach and asked to initialise in onCreate. It then drives the screen through the
 * override methods, which update the list, rebuild rows or open other fragments. Unregistering a
 * brand takes two steps: the brand is held here while a confirmation dialog is shown, and
 * removeFavBrand forwards it to the presenter once the dialog answers. View state lives only
 * between onCreateView and onDestroyView.
 */
package com.almevan.buymaapp.ui.wish.brandlist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.databinding.FavBrandListFragmentBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.dialog.ConfirmUnregisterFavBrandListDialog
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.util.RecyclerInfiniteScrollListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import java.io.Serializable
import javax.inject.Inject

/**
 * Serializable lets showDialog put this fragment into a Bundle as the dialog's callback.
 */
class FavBrandListFragment : BmBaseFragment(), IFavBrandListContract.IView,
    ConfirmUnregisterFavBrandListDialog.ConfirmRemoveFavBrandDialog, Serializable {

    companion object {
        val TAG: String = FavBrandListFragment::class.java.simpleName
        /**
         * The arguments carry only the display title, so a new instance needs no other input.
         */
        fun getInstance(): FavBrandListFragment {
            return FavBrandListFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(
                        DisplayData(
                            title = "お気に入り"
                        )
                    )
                }
            }
        }
    }
    private var _binding: FavBrandListFragmentBinding? = null
    /**
     * checkNotNull throws IllegalStateException if the view is touched before onCreateView or
     * after onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)
    /**
     * The adapter's click callback stores the tapped row view here, and showItemDetail uses it as
     * the animation source; while it is null, showItemDetail does nothing.
     */
    private var itemDetailSourceView: View? = null
    /**
     * Holds the brand name and adapter position of the brand waiting for confirmation;
     * removeFavBrand reads it, and nothing here clears it.
     */
    private var unregisterTarget: Pair<String, Int>? = null

    @Inject
    override lateinit var presenter: IFavBrandListContract.IPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreate, or init finds the presenter uninitialised
        // and skips the first refresh.
        AppsUtils.getMainComponent().favBrandListComponent().create(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FavBrandListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Only refreshes once the presenter has been injected
    fun init() {
        if (this::presenter.isInitialized) {
            presenter.initOrRefreshView()
        }
    }

    override fun onResume() {
        super.onResume()
        // Analytics are sent only when the fragment is shown and the user is logged in.
        if (isVisible && CookieUtils.isLogined()) {
            sendScreenView(Referrer.WISH_BRAND.id, javaClass.simpleName)
            val params = Bundle()
            params.putString("content_type", "お気に入りメニュー")
            params.putString("item_id", "ブランド")
            sendEventOfFA("select_content", params)
        }
    }

    override fun showFavBrandList(fbList: List<FavBrandItem>) {
        binding.unregisteredFavBrandList.gone()
        binding.registeredFavBrandList.visible()
        val favBrandList = fbList.toMutableList()
        // The header row is added only to a non-empty list, so 3 brands become 4 adapter rows with
        // the header at index 0, while an empty list gets no header.
        if (fbList.isNotEmpty()) {
            // Header row placed at the top of the list
            favBrandList.add(0, FavBrandItem(brand_id = 0, brand_name = null, isHeaderLink = true))
        }
        with(binding.registeredFavBrandList) {
            // The adapter, layout manager and scroll listener are built only on the first
            // delivery; if the presenter is not injected yet, nothing is attached and the next
            // call tries again.
            if (this.adapter == null) {
                if (this@FavBrandListFragment::presenter.isInitialized) {
                    adapter = FavBrandListAdapter(
                        favBrandList,
                        presenter
                    ) { sourceView ->
                        itemDetailSourceView = sourceView
                    }
                    val manager = LinearLayoutManager(this@FavBrandListFragment.view?.context)
                    layoutManager = manager
                    // The listener gets a threshold of 5, and each load-more callback simply asks
                    // the presenter for the next page, so paging state stays in the presenter.
                    addOnScrollListener(object : RecyclerInfiniteScrollListener(
                        linearLayoutManager = manager,
                        visibleThreshold = 5
                    ) {
                        override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                            presenter.onNextPage()
                        }
                    })
                }
            } else {
                // Later deliveries reuse the existing adapter and replace its whole list, header
                // included.
                val adapter = this.adapter as? FavBrandListAdapter
                adapter?.setNewList(favBrandList)
            }
        }
    }

    override fun addFavBrand(fbList: List<FavBrandItem>) {
        // Appends a further page, so it depends on showFavBrandList having created the adapter
        // first.
        val adapter = binding.registeredFavBrandList.adapter as FavBrandListAdapter
        adapter.addBrand(fbList)
    }

    override fun updateFavBrandListStatus(fbItem: FavBrandItem) {
        // Only rows currently attached to the RecyclerView are scanned, and each is matched by the
        // brand_id stored as its view tag.
        val preFbItem = binding.registeredFavBrandList.childCount
        for (i in 0 until preFbItem) {
            val fbItemListView = binding.registeredFavBrandList.getChildAt(i)
            if (fbItemListView.getTag(R.id.registered_brand_list_view_holder_id) == fbItem.brand_id) {
                val navigateBtn = fbItemListView.findViewById<TextView>(R.id.register_btn)
                // The button's label, text colour and background switch between the registered and
                // unregistered styles.
                if (fbItem.isRegistered) {
                    navigateBtn.text = AppsUtils.getRes().getString(R.string.registered_fav_brands)
                    navigateBtn.setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                    navigateBtn.background =
                        AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)
                } else {
                    navigateBtn.text = AppsUtils.getRes().getString(R.string.register_fav_brands)
                    navigateBtn.setTextColor(AppsUtils.getExColor(R.color.white))
                    navigateBtn.background =
                        AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
                }
            }
        }
    }

    override fun showNoFavBrandList() {
        binding.registeredFavBrandList.gone()
        binding.unregisteredFavBrandList.visible()
        // The empty-state image is centre-cropped, then given rounded corners with radius 15 and
        // margin 0.
        Glide.with(requireContext()).apply {
            load(R.drawable.not_registered_fav_brand)
                .apply(
                    RequestOptions.bitmapTransform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCornersTransformation(15, 0)
                        )
                    )
                )
                .into(binding.noRegisteredFavBrandItem)
        }
        // These listeners are set again on every call, replacing the earlier ones; both buttons
        // open a search with a fixed category parameter and the same source label.
        binding.womenItemsBtn.setOnCleanClickListener {
            activity?.addFragment(SearchItemListFragment.createInstance(NestedCondition.CATEGORY.getParam("1001"), "FavBrandsList"), SearchItemListFragment.TAG)
        }
        binding.menItemsBtn.setOnCleanClickListener {
            activity?.addFragment(SearchItemListFragment.createInstance(NestedCondition.CATEGORY.getParam("1002"), "FavBrandsList"), SearchItemListFragment.TAG)
        }
    }

    override fun showFavBrandListPage(brandUrl: String) {
        activity?.let { activity ->
            if (AppsUtils.checkSystemWebView(activity)) {
                // brandUrl is appended to the HTTPS domain with no separator added.
                activity.addFragment(BmWebViewFragment.createInstance(
                    title = "ブランド",
                    url = "${Const.URL.DOMAIN_HTTPS}$brandUrl"
                ), BmWebViewFragment.TAG)
            }
        }
    }

    override fun showItemDetail(destinationItem: GridItem, position: Int) {
        // Both the parent fragment and a recorded source view are needed; if either is missing, no
        // navigation or event happens.
        parentFragment?.let { parent ->
            itemDetailSourceView?.let { sourceView ->
                createItemDetailFragmentWithAnimation(parent, sourceView, destinationItem)
                sendGA4Event(EcEventType.SelectItem, destinationItem.buildEcEventBlock(
                    EcEventType.findById(
                        EcEventType.SelectItem.id,
                        Referrer.WISH_BRAND.id,
                        "新着アイテム"),
                    appendBlock = {
                        setParam("item_brand_id", (destinationItem as? ItemDetail)?.brand?.brand_id)
                        setParam("item_list_id", "favorite_brand_new_items")
                        setParam("item_list_name", "お気に入りブランド_新着アイテム")
                        setParam(key = "index", value = (position + 1).toString())
                    }
                ))
            }
        }
    }

    /**
     * A confirmation dialog is shown; the presenter is told only once the user agrees.
     */
    override fun showDialog(brandId: Int, brandName: String, position: Int) {
        // The target is stored before the dialog appears so that removeFavBrand can find it when
        // the dialog answers.
        unregisterTarget = brandName to position
        // This fragment is published as a fragment result under the dialog's TAG with the key
        // "callback".
        parentFragmentManager.setFragmentResult(
            ConfirmUnregisterFavBrandListDialog.TAG,
            Bundle().apply { putSerializable("callback", this@FavBrandListFragment) })
        ConfirmUnregisterFavBrandListDialog.newInstance(brandId, brandName, null).safeShow(parentFragmentManager)
    }

    override fun removeFavBrand(brandId: Int) {
        // The brand id comes from the caller, while the name and position come from the stored
        // pair; if no dialog was opened, the pair is null and nothing is sent.
        unregisterTarget?.let { (brandName, position) -> presenter.onConfirmUnregister(brandId, brandName, position) }
    }

    override fun showAllItemsForFavBrand(queryString: String) {
        activity?.addFragment(SearchItemListFragment.createInstance(queryString, "FavBrandsList"), SearchItemListFragment.TAG)
    }

    override fun onDestroyView() {
        // The binding is dropped before super so that the destroyed view hierarchy is no longer
        // referenced.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is told to clean up before the fragment itself is destroyed.
        presenter.onDestroy()
        super.onDestroy()
    }
}
