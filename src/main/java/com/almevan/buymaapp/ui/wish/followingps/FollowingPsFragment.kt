package com.almevan.buymaapp.ui.wish.followingps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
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
import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs
import com.almevan.buymaapp.data.repository.followingps.FollowingPsRepo
import com.almevan.buymaapp.data.repository.searchresult.SearchRepo
import com.almevan.buymaapp.databinding.FollowingPsFragmentBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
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
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.util.RecyclerInfiniteScrollListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.Serializable

/**
 * Also implements Serializable because showDialog puts this fragment into a Bundle as the
 * "callback" for the confirm-remove dialog.
 */
class FollowingPsFragment : BmBaseFragment(), IFollowingPsContract.IView,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

    companion object {
        val TAG = FollowingPsFragment::class.java.simpleName

        fun getInstance() = FollowingPsFragment().apply {
            val bundle = Bundle()
            this.putDisplayData(bundle, DisplayData("お気に入り"))
            arguments = bundle
        }
    }

    override var presenter: IFollowingPsContract.IPresenter = FollowingPsPresenter(
        this, FollowingPsRepo.getInstance(), SearchRepo.getInstance()
    )

    /**
     * The adapter must already exist, which happens in showFollowingList. Before that the cast
     * fails and this throws.
     */
    override fun addPs(list: List<FollowingPs>) {
        (binding.followingPsList.adapter as FollowingPsAdapter).addPS(list)
    }

    override fun updatePsStatus(ps: FollowingPs) {
        binding.followingPsList.let { rv ->
            for (i in 0 until rv.childCount) {
                val itemView = rv.getChildAt(i)

                // Rows are matched by the kaiin_id stored as a view tag. Only child views
                // currently attached to the RecyclerView are touched; rows not on screen are left
                // unchanged here.
                if (itemView.getTag(R.id.following_ps_view_holder_id) == ps.kaiin_id) {

                    itemView.findViewById<TextView>(R.id.follow_btn).let { followBtn ->
                        if (ps.isFollowing) {
                            followBtn.text = "フォロー中"
                            followBtn.setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                            followBtn.background =
                                AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)
                        } else {
                            followBtn.text = "フォローする"
                            followBtn.setTextColor(AppsUtils.getExColor(R.color.white))
                            followBtn.background =
                                AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
                        }
                    }
                }
            }
        }
    }

    override fun showDialog(psId: Int, psNickname: String) {
        ConfirmRemoveFollowingPsDialog.createInstance(psId, psNickname, Referrer.WISH_PS.id).let {
            // The fragment itself is stored under the dialog's TAG as the "callback" entry before
            // the dialog is shown.
            this.parentFragmentManager.setFragmentResult(
                ConfirmRemoveFollowingPsDialog.TAG,
                Bundle().apply { putSerializable("callback", this@FollowingPsFragment) })
            // The dialog goes on the parent fragment's child manager. With no parent fragment, no
            // dialog is shown and no GA4 event is sent.
            this.parentFragment?.childFragmentManager?.let { cfm ->
                it.safeShow(cfm)

                sendGA4Event("shop_unfollow_start") {
                    it.setParam("from", Referrer.WISH_PS.id)
                    it.setParam("position", "出品者情報エリア")
                }
            }
        }
    }

    override fun removePs(psId: Int) {
        presenter.onConfirmRemove(psId)
    }

    override fun showFollowingList(psList: List<FollowingPs>) {
        binding.apply {

            noFollowingPs.gone()

            followingPsList.apply {
                visible()

                // The adapter and infinite-scroll listener are created only once. Later calls just
                // swap the list, so no second listener is added and onNextPage is not fired twice
                // per scroll.
                if (this.adapter == null) {
                    adapter =
                        FollowingPsAdapter(itemPsList = psList.toMutableList(),
                            presenter = presenter,
                            onNextViewClickCallback = {
                                itemDetailSourceView = it
                            })
                    layoutManager =
                        LinearLayoutManager(this@FollowingPsFragment.view?.context)

                    // 無限スクロール
                    this.addOnScrollListener(object : RecyclerInfiniteScrollListener(
                        layoutManager as LinearLayoutManager,
                        5
                    ) {
                        override fun onLoadMore(
                            page: Int,
                            totalItemsCount: Int,
                            view: RecyclerView?
                        ) {
                            // The page and count arguments are ignored; the presenter advances
                            // paging itself.
                            presenter.onNextPage()
                        }
                    })
                } else {
                    (adapter as? FollowingPsAdapter)?.setNewList(psList)
                }
            }
        }
    }

    override fun showNoFollowingPs() {
        binding.apply {

            followingPsList.gone()
            noFollowingPs.apply {
                visible()

                Glide.with(requireContext())
                    .load(R.drawable.following_ps_no_ps)
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCornersTransformation(15, 0)
                            )
                        )
                    )
                    .into(noPsImage)

                womenItemsBtn.setOnCleanClickListener {

                    val fragment = SearchItemListFragment.createInstance(
                        NestedCondition.CATEGORY.getParam("1001"),
                        "FollowList"
                    )
                    activity?.addFragment(fragment, SearchItemListFragment.TAG)
                }
                menItemsBtn.setOnCleanClickListener {

                    val fragment = SearchItemListFragment.createInstance(
                        NestedCondition.CATEGORY.getParam("1002"),
                        "FollowList"
                    )
                    activity?.addFragment(fragment, SearchItemListFragment.TAG)
                }
            }
        }
    }

    override fun showPsHomePage(psId: Int) {

        activity?.let {
            // Returns early when the system WebView check fails. With a null activity the check is
            // skipped, and addFragment below is not reached either.
            if (!AppsUtils.checkSystemWebView(it)) {
                return
            }
        }

        // The page URL is built from the shopper id, e.g. psId 123 gives Const.URL.BUYER +
        // "123.html".
        BmWebViewFragment.createInstance("ショッパー", Const.URL.BUYER + psId + ".html").apply {
            this@FollowingPsFragment.activity?.addFragment(this, BmWebViewFragment.TAG)
        }
    }

    override fun showItemDetail(destinationItem: GridItem) {
        this.parentFragment?.let {
            // If no source view was recorded, nothing opens and no SelectItem event is sent.
            itemDetailSourceView?.let { source ->
                it.createItemDetailFragmentWithAnimation(source, destinationItem)

                sendGA4Event(EcEventType.SelectItem) {
                    it.setParam("from", Referrer.WISH_PS.id)
                    it.setParam("item_id", destinationItem.item_id)
                }
            }
        }
    }

    override fun showAllItemsForPs(quiryString: String) {
        SearchItemListFragment.createInstance(
            quiryString,
            "FollowList"
        ).also {
            activity?.addFragment(it, SearchItemListFragment.TAG)

            sendGA4Event("open_item_list") {
                it.setParam("from", Referrer.WISH_PS.id)
                it.setParam("position", "フォローPS_すべて見る")
            }
        }
    }

    private var _binding: FollowingPsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; at any other time this throws.
     */
    private val binding get() = _binding!!

    private var itemDetailSourceView: View? = null

    fun init() {
        presenter.initOrRefreshView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is started before any view is inflated, so it must not call binding-based
        // view methods until onCreateView has run.
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FollowingPsFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        /** GA4通信
         *  CookieUtils.isLogined() でログイン状態判定
         * */
        if (this.isVisible && CookieUtils.isLogined()) {
            sendScreenView(Referrer.WISH_PS.id, this::class.java.simpleName)

            /** （FA通信）ContentType を送信
             * */
            bundleOf(
                FirebaseAnalytics.Param.CONTENT_TYPE to "お気に入りメニュー",
                FirebaseAnalytics.Param.ITEM_ID to "パーソナルショッパー"
            ).let { sendEventOfFA(FirebaseAnalytics.Event.SELECT_CONTENT, it) }
        }
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment holds no view references after its view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is torn down before the fragment finishes destroying.
        presenter.onDestroy()
        super.onDestroy()
    }
}
