/*
 * Shows the user's wish items in a two-column grid that loads more pages as the user scrolls. The
 * first page arrives through wishViewModel.fetchWishList and its LiveData, while later pages are
 * fetched directly with Retrofit from the scroll listener's onLoadMore. Both paths end in
 * updateWishList, which stores totalPage and currentPage from the response and either replaces or
 * appends the adapter's items. The isLoading flag allows only one next-page request at a time. On
 * resume, logged-in users get refreshItems, which drops visible items that are no longer wished.
 */
package com.almevan.buymaapp.ui.wish

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.WishList
import com.almevan.buymaapp.databinding.WishFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendScreenView
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbarWithAction
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.util.InfiniteScrollable
import com.almevan.buymaapp.ui.base.util.RecyclerInfiniteScrollListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Paging state comes from the InfiniteScrollable interface, and the view is built only when a
 * parent fragment exists, because the adapter holds a weak reference to that parent.
 */
class WishFragment : BmBaseFragment(), InfiniteScrollable {

    /**
     * Set in onCreateView and cleared in onDestroyView, and every access uses ?., so network
     * callbacks or delayed posts that arrive after the view is gone change nothing on screen.
     */
    private var binding: WishFragmentBinding? = null

    /**
     * totalPage and currentPage are taken from the last non-empty response that updateWishList
     * applied, not counted locally.
     */
    override var totalPage = 0
    override var currentPage = 0
    /**
     * Set true just before a next-page request is enqueued and cleared in both Retrofit callbacks.
     */
    override var isLoading = false
    /**
     * Assigned only inside onViewCreated's parentFragment block, yet onDestroyView reads it.
     */
    override lateinit var scrollListener: RecyclerInfiniteScrollListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = WishFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        parentFragment?.let { fragment ->
            binding?.gridView?.apply {
                val layoutManager = GridLayoutManager(context, 2)
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // View type 0 takes both columns, for example a full-width row at the top;
                    // every other type takes one of the two columns.
                    override fun getSpanSize(position: Int): Int {
                        val viewType: Int? = adapter?.getItemViewType(position)
                        return if (viewType == 0) {
                            2
                        } else {
                            1
                        }
                    }
                }
                this.layoutManager = layoutManager
                isFocusable = false
                adapter = WishListAdapter(WeakReference(fragment))
                // This check keeps the margin decoration from being added twice to the same
                // RecyclerView.
                if (itemDecorationCount == 0) {
                    addItemDecoration(GridItemMarginDecoration(2))
                }
                scrollListener = object : RecyclerInfiniteScrollListener(layoutManager, 8) {
                    // The page argument is ignored; the request page is derived from the
                    // fragment's own counters instead.
                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                        // With currentPage 3 and totalPage 3, or with a request still in flight,
                        // nothing is sent.
                        if (!this@WishFragment.isLoading && this@WishFragment.currentPage < this@WishFragment.totalPage) {
                            this@WishFragment.isLoading = true
                            val call = if (CookieUtils.isLogined()) {
                                // The next page is requested without advancing the counter;
                                // updateWishList sets it to the page number the response reports.
                                AlmevanApi.client.getWishList(this@WishFragment.currentPage + 1)
                            } else {
                                // Logged-out users get getFavItems, which takes no page number.
                                AlmevanApi.client.getFavItems()
                            }
                            call.enqueue(object : Callback<WishList> {
                                override fun onResponse(
                                    call: Call<WishList>,
                                    response: Response<WishList>
                                ) {
                                    // A detached fragment or an unsuccessful response skips the
                                    // update, but isLoading is still reset below.
                                    if (!isDetached && response.isSuccessful) {
                                        response.body()?.let { wishList ->
                                            updateWishList(wishList)
                                            val maxPage =
                                                AppsUtils.res.getInteger(R.integer.wish_list_db_max_page)
                                            // currentPage now holds the page that updateWishList
                                            // just applied; items beyond the configured maximum
                                            // page are also passed to the view model, but only for
                                            // logged-in users.
                                            if (this@WishFragment.currentPage > maxPage && CookieUtils.isLogined()) {
                                                wishViewModel.addItemsOverMaxPage(wishList)
                                            }
                                        }
                                    }
                                    // This runs on every response, including errors and an empty
                                    // body, so scrolling can trigger the next attempt.
                                    this@WishFragment.isLoading = false
                                }

                                override fun onFailure(call: Call<WishList>, t: Throwable) {
                                    this@WishFragment.isLoading = false
                                    // A warning appears only through the block handed to
                                    // AppsUtils.ifNoConnectivityException, and only when the
                                    // throwable has a localized message.
                                    AppsUtils.ifNoConnectivityException(t) {
                                        t.localizedMessage?.let { message: String ->
                                            showWarningSnackbar(mainActivity(), message)
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
                addOnScrollListener(scrollListener)
            }

            // LiveData emissions are applied only while the grid is near its top, so a re-emitted
            // first page does not replace items the user has scrolled deep into.
            wishViewModel.wishList.observe(viewLifecycleOwner) { wishList ->
                if (wishList != null && isFirstPage()) {
                    updateWishList(wishList)
                }
            }

            // Runs after the observer is attached, so the result of fetchWishList is delivered to
            // it.
            init()
        }
    }

    override fun onResume() {
        super.onResume()
        // The wish list is refreshed and the screen view sent only for logged-in users, while the
        // select_content event is sent whenever the fragment is visible.
        if (isVisible) {
            if (CookieUtils.isLogined()) {
                refreshItems()
                sendScreenView(
                    Referrer.WISH_ITEM.id,
                    WishFragment::class.java.simpleName
                )
            }
            val bundle = Bundle().apply {
                putString("content_type", "お気に入りメニュー")
                putString("item_id", "アイテム")
            }
            sendEventOfFA("select_content", bundle)
        }
    }

    override fun onDestroyView() {
        // The listener is detached while the binding still exists, because the binding is nulled
        // right after.
        binding?.gridView?.removeOnScrollListener(scrollListener)
        binding = null
        super.onDestroyView()
    }

    /**
     * Near the top the first page is fetched again through the view model; further down, only
     * visible items are checked and removed if no longer wished.
     */
    fun init() {
        if (isFirstPage()) {
            wishViewModel.fetchWishList()
        } else {
            refreshItems()
        }
    }

    /**
     * After the jump to position 0, the 100 ms delay lets the layout settle, so isFirstPage sees a
     * small last-visible position and init fetches the first page again.
     */
    fun scrollToTop() {
        binding?.gridView?.apply {
            scrollToPosition(0)
            postDelayed({
                init()
            }, 100L)
        }
    }

    /**
     * Non-empty pages update the counters and the adapter. An empty first page shows the
     * empty-state view, and an empty later page shows a snackbar whose action scrolls to the top
     * and reloads.
     */
    fun updateWishList(wishList: WishList) {
        val isEnableList = !wishList.items.isNullOrEmpty()
        // This is based on the response's page number, not on the scroll position that the
        // isFirstPage() method uses; a page of 0 also counts as first.
        val isFirstPage = wishList.current_page <= 1
        if (isEnableList) {
            totalPage = wishList.total_pages
            currentPage = wishList.current_page
            val wishAdapter = binding?.gridView?.adapter as? WishListAdapter
            // Page 1 replaces the adapter contents and resets the scroll listener so paging starts
            // over; any higher page is appended.
            if (currentPage == 1) {
                if (wishAdapter != null) {
                    wishAdapter.setItemsDiff(wishList)
                    scrollListener.resetState()
                }
            } else {
                wishAdapter?.addNextPageDiff(wishList)
            }

            log(TAG, "[WishList] Current Page = ${wishList.current_page}")
            log(TAG, "[WishList] Count = ${wishList.items.size}")
            log(TAG, "[WishList] Total Page = $totalPage")
        } else if (isFirstPage) {
            // 空のリストを表示
            binding?.noWishItems?.let { imageView ->
                Glide.with(requireContext())
                    .load(R.drawable.wish_fragment_no_items)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(15, 0)
                            )
                        )
                    )
                    .into(imageView)
            }
            // Each button opens a category screen with its fixed id string, which is passed
            // through unchanged.
            binding?.btnToSearchLady?.setOnCleanClickListener {
                mainActivity()?.createCategoryFragment("1001")
            }
            binding?.btnToSearchMan?.setOnCleanClickListener {
                mainActivity()?.createCategoryFragment("1002")
            }
        } else {
            showWarningSnackbarWithAction(
                activity,
                R.string.warning_need_update_wish_list,
                actionMsgResId = R.string.action_update_wish_list
            ) {
                scrollToTop()
            }
        }

        // For an empty page 1, the grid becomes GONE and notFound VISIBLE; for an empty page 3,
        // the grid stays visible alongside the snackbar.
        val isVisibleBool = isEnableList || !isFirstPage
        binding?.gridView?.visibility = if (isVisibleBool) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding?.notFound?.visibility = if (isVisibleBool) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    // 表示中のアイテムのうち、お気に入りから外れたものをリストから削除する
    private fun refreshItems() {
        // Nothing is done while the grid is near the top, because init refetches the whole first
        // page in that case.
        if (!isFirstPage()) {
            val wishListAdapter =
                binding?.gridView?.adapter as? WishListAdapter ?: return
            val layoutManager = binding?.gridView?.layoutManager as? GridLayoutManager ?: return
            // Visible positions are captured once, before the coroutine starts, so they may no
            // longer match the adapter by the time each index is read.
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            // One IO coroutine checks the visible positions in turn; the adapter list can shrink while
            // it runs, so an out-of-range index is caught and reported as non-fatal.
            AppsUtils.getIoScope().launch {
                for (position in lastVisibleItemPosition downTo firstVisibleItemPosition) {
                    try {
                        val item = wishListAdapter.wishItems[position]
                        // The isWished check runs on the IO scope, and only the adapter removal
                        // switches to the main thread.
                        if (!item.item_id.isWished()) {
                            withContext(Dispatchers.Main.immediate) {
                                wishListAdapter.removeItemsDiff(item)
                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        nonFatalExc(e)
                    }
                }
            }
        }
    }

    /**
     * True when the last visible position is at most 100, so 99 gives true and 150 gives false;
     * RecyclerView's NO_POSITION (-1) for an empty grid also gives true, and a missing layout
     * manager gives false.
     */
    private fun isFirstPage(): Boolean {
        val layoutManager = binding?.gridView?.layoutManager as? GridLayoutManager
        return layoutManager?.let { layoutManager ->
            layoutManager.findLastVisibleItemPosition() <= ITEMS_SIZE_PER_PAGE
        } ?: false
    }

    /**
     * Sets per-item margins: position 0 gets no side margins and a bottom gap of two dividers, and
     * every other item gets a bottom gap of two spaces.
     */
    class GridItemMarginDecoration(
        private val spanCount: Int,
    ) : RecyclerView.ItemDecoration() {

        /**
         * The 8 dp and 2 dp sizes are converted to whole pixels once, when the decoration is
         * created.
         */
        private val space = 8f.getDp2PxInt()
        private val divider = 2f.getDp2PxInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            val position = parent.getChildAdapterPosition(view)
            outRect.top = 0
            if (position == 0) {
                outRect.left = 0
                outRect.right = 0
                outRect.bottom = divider * 2
            } else {
                // With spanCount 2, position 1 gives (1+1)%2 == 0, so it gets left = space and
                // right = divider; position 2 gives 3%2 == 1, so it gets left = divider and right
                // = space.
                if ((position + 1) % spanCount == 0) {
                    outRect.left = space
                    outRect.right = divider
                } else {
                    outRect.left = divider
                    outRect.right = space
                }
                outRect.bottom = space * 2
            }
        }
    }

    companion object {
        const val TITLE = "お気に入り"
        val TAG: String = WishFragment::class.java.simpleName
        /**
         * This is used as a scroll-position threshold in isFirstPage, not as a request parameter.
         */
        const val ITEMS_SIZE_PER_PAGE = 100

        /**
         * Whether the toolbar border shows is fixed from the login state when the instance is
         * created, as in WishPagerFragment.
         */
        fun getInstance(): Fragment =
            WishFragment().apply {
                val bundle = Bundle()
                bundle.putDisplayData(
                    DisplayData(
                        title = TITLE,
                        isVisibleToolbarBorder = !CookieUtils.isLogined()
                    )
                )
                // The title and border flag travel in the fragment arguments, so they are rebuilt
                // with the fragment.
                arguments = bundle
            }
    }
}
