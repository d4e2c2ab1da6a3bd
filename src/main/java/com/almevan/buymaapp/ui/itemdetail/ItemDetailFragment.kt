/*
 * Shows one product's detail screen. The item details are loaded once through AlmevanApi, or taken
 * from cachedItemDetail. showDetails then passes the result to a long series of create* builders
 * that fill the scrolling page, a cart bar attached to the activity root, the SKU colour and size
 * pickers, and the recommendation and recently viewed grids. When the screen opens with an
 * animation, loadAnimImage first draws a preliminary Item built from the GridItem argument, and
 * the real load waits for onForwardAnimationEnd. The skuStatus and bsStatus LiveData values hold
 * the shared selection: the colour and size carousels, the cart's selection list and the shipping
 * table all post to or observe them. The cart bar, chatbot and Rx subscriptions live with the view
 * and are torn down in onDestroyView, while the cached lists and isDisplayedByBack outlive it, so
 * a return from the back stack redraws without the animation and without refetching.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.Recommends
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isInVisibleFully
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalLog
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showDebugWarningSnackbar
import com.almevan.buymaapp.extension.showSignUpDialog
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.chatbot.AppraisalChatbot
import com.almevan.buymaapp.ui.itemdetail.sku.SkuCartData
import com.almevan.buymaapp.ui.itemdetail.sku.SkuStatus
import com.almevan.buymaapp.ui.webview.Redirectable
import com.commit451.elasticdragdismisslayout.ElasticDragDismissListener
import com.takusemba.spotlight.Spotlight
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.app.ShareCompat
import androidx.core.content.edit
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.core.view.setPadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.Const.URL
import com.almevan.buymaapp.activity.VideoPlayerActivity
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.itemdetail.AppraisalChatbotInfo
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.PaymentType
import com.almevan.buymaapp.data.repository.followingps.FollowingPsRepo
import com.almevan.buymaapp.data.repository.followingps.IFollowingPsRepo
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ItemPaymentTypeBinding
import com.almevan.buymaapp.databinding.ItemTextViewLinkerBinding
import com.almevan.buymaapp.databinding.ItemTextViewLinkerHorizontalBinding
import com.almevan.buymaapp.databinding.LayoutPanelMatomeShoppingInfoBinding
import com.almevan.buymaapp.databinding.LayoutPanelSkuGuideBinding
import com.almevan.buymaapp.extension.CustomCarouselItemDecoration
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.addFragmentWithSharedTransition
import com.almevan.buymaapp.extension.animateBgColor
import com.almevan.buymaapp.extension.bgTransition
import com.almevan.buymaapp.extension.bmRemoveIf
import com.almevan.buymaapp.extension.buildBlockForItem
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.copyToClipboard
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.deepCopy
import com.almevan.buymaapp.extension.formatCurrency
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getBuyingScheduleString
import com.almevan.buymaapp.extension.getCategoryString
import com.almevan.buymaapp.extension.getColorSize
import com.almevan.buymaapp.extension.getDp2Px
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getEventBlockForAddToCart
import com.almevan.buymaapp.extension.getFlagImgUrl
import com.almevan.buymaapp.extension.getItemColorDrawable
import com.almevan.buymaapp.extension.getProfileImgUrl
import com.almevan.buymaapp.extension.screenHeight
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.hideSnackbar
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.isEqual
import com.almevan.buymaapp.extension.isLastBackStack
import com.almevan.buymaapp.extension.isNotEnded
import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.isOnTimeSale
import com.almevan.buymaapp.extension.isPremiumMembers
import com.almevan.buymaapp.extension.isVisibleDialog
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.locationOnScreen
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.extension.nowDateTime
import com.almevan.buymaapp.extension.nowTimeMillis
import com.almevan.buymaapp.extension.parseDateTime
import com.almevan.buymaapp.extension.releaseLinkableText
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.sendAddToCartEventToAp
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setLinkableText
import com.almevan.buymaapp.extension.setMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnSilentClickListener
import com.almevan.buymaapp.extension.setPsTypeLabel
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.showSnackbarWithAction
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbarWithAction
import com.almevan.buymaapp.extension.syncClickListenerWith
import com.almevan.buymaapp.extension.toCompareItem
import com.almevan.buymaapp.extension.toSkuCartData
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.component.GridListAdapter
import com.almevan.buymaapp.ui.base.component.ItemDiffCallback
import com.almevan.buymaapp.ui.base.component.TextViewLinker
import com.almevan.buymaapp.ui.base.dialog.ChatbotCloseDialog
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.base.querycondition.ReadOnlyCondition
import com.almevan.buymaapp.ui.base.util.GridItemSpacingDecoration
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import com.almevan.buymaapp.ui.itemdetail.compare.ItemCompareFragment
import com.almevan.buymaapp.ui.itemdetail.customview.ItemInCart
import com.almevan.buymaapp.ui.itemdetail.customview.ToggleView
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryFragment
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryHeader
import com.almevan.buymaapp.ui.itemdetail.preview.ItemAllPreviewFragment
import com.almevan.buymaapp.ui.itemdetail.preview.ItemPreviewFragment
import com.almevan.buymaapp.ui.itemdetail.preview.ItemViewerPageAdapter
import com.almevan.buymaapp.ui.itemdetail.review.ItemDetailReviewFragment
import com.almevan.buymaapp.ui.itemdetail.sku.ItemSkuColorCarouselAdapter
import com.almevan.buymaapp.ui.itemdetail.sku.ItemSkuSizeAdapter
import com.almevan.buymaapp.ui.itemdetail.sku.SkuHeaderItem
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionItem
import com.almevan.buymaapp.ui.itemdetail.sku.SkuSelectionModeListAdapter
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.antonyt.infiniteviewpager.InfinitePagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.google.android.material.snackbar.Snackbar
import com.takusemba.spotlight.OnSpotlightListener
import com.takusemba.spotlight.OnTargetListener
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.Circle
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Implements Serializable so the instance itself can travel in a fragment result bundle as the
 * callback of the follow-removal dialog (see createPsInfoSubscribe), and implements
 * ConfirmRemoveFollowDialog so that dialog can call removePs back on it.
 */
class ItemDetailFragment: BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable,
    AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {
    companion object {
        val TAG: String = ItemDetailFragment::class.java.simpleName
        /**
         * Argument keys. createInstance and most readers in this class write the same values as
         * string literals, so renaming a key here means changing those literals as well.
         */
        const val BUNDLE_ITEM_ID = "product_id"
        const val BUNDLE_FROM_ID = "from_id"
        const val BUNDLE_ITEM_INFO = "item_info"
        const val BUNDLE_ITEM_ANIMATED = "item_animated"
        const val BUNDLE_ANIM_IMAGE_URL = "anim_image_url"

        const val BUNDLE_AF_TAG = "afTag"
        const val BUNDLE_CP_TAG = "cpTag"
        const val BUNDLE_TRANSITION_NAME = "transitionName"

        /**
         * Create ItemDetailFragment instance
         * @param id id of product
         * @param animImageUrl Animation preview image url
         * @param from ex... 外部, タブ, バイマからの... etc
         */
        fun createInstance(
            id: String,
            menuId: Int = NaviView.selectedMenuId,
            itemInfo: GridItem? = null,
            animImageUrl: String? = null,
            wantToAnimation: Boolean = false,
            from: String? = Referrer.ETC.id,
            cp: String? = null, af: String? = null
        ): ItemDetailFragment {
            // Packs every parameter into the arguments bundle. from, cp and af are written only
            // when non-null, so later getString calls for those keys return null when they were
            // not given.
            return ItemDetailFragment().apply {
                val bundle = Bundle().apply {
                    putDisplayData(DisplayData(menuId = menuId))
                    putString("product_id", id)
                    putString("anim_image_url", animImageUrl)
                    putBoolean("item_animated", wantToAnimation)
                    putSerializable("item_info", itemInfo)
                    // The transition name joins the product id with NaviView.selectedMenuId as
                    // read at this moment, not with the menuId parameter. For id "123" and menu 2
                    // it is "item_detail1232". loadAnimImage puts this name on the preliminary
                    // image and dismissAnimationImage moves it to the real image view.
                    putString("transitionName", "item_detail${id}${NaviView.selectedMenuId}")
                    from?.let {
                        putString("from_id", it)
                    }
                    cp?.let {
                        putString("cpTag", it)
                    }
                    af?.let {
                        putString("afTag", it)
                    }
                }
                arguments = bundle
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView. Every access goes through ?., so
     * callbacks that fire after the view is gone quietly do nothing.
     */
    var binding: ItemDetailFragmentBinding? = null
    /**
     * The cart bar is inflated into the activity's root view rather than into this fragment's
     * layout. It therefore outlives this view unless removeLayoutCart detaches it explicitly.
     */
    var bindingCart: LayoutItemCartBinding? = null
    /**
     * Full API result. It is kept across view recreation, so display() and refreshDisplay can
     * redraw from it without sending a new request.
     */
    internal var cachedItemDetail: ItemDetails? = null
    /**
     * Last recommendation response drawn. createRecommendList reuses it instead of fetching, and a
     * new fetch is compared against it to decide whether impressions are due.
     */
    private var cachedRecommendList: Recommends? = null
    /**
     * Recently viewed list exactly as drawn, with the current item already filtered out. It is
     * reused only when the view is rebuilt after back navigation.
     */
    private var cachedRecentList: List<GridItem>? = null
    /**
     * Set by createAppraisalChatbot only when the item carries chatbot info. Every chatbot helper
     * below treats null as closed.
     */
    private var chatbot: AppraisalChatbot? = null
    /**
     * The recommend and recently viewed grids, collected in onCreateView for refreshGridView.
     * Entries may be null.
     */
    private lateinit var listGridRV: List<RecyclerView?>
    /**
     * Kept so that onDestroyView can detach exactly the same listener instance from the
     * drag-dismiss layout.
     */
    private var dragDismissListener: ElasticDragDismissListener? = null
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener ?= null
    override var sourceTransitionName: String? = null
    /**
     * Read and reset by redirect, which acts only while this flag is true.
     */
    private var isPatrolPressed = false
    /**
     * おすすめのインプレッションが未送信か
     * Set only when a fetched normal list differs from cachedRecommendList.
     */
    private var isRecommendsFetched = false
    /**
     * 戻るでフラグメントが表示されたか
     * （画面遷移後の戻るボタンをタップしたか）
     */
    private var isDisplayedByBack = false
    /**
     * Non-null once a tutorial spotlight has been built and started. showUserTutorial returns
     * early while it is set, so the tutorial runs at most once per view.
     */
    private var tutorialSpotlight: Spotlight? = null
    /**
     * True between the spotlight's start and its end. onBackPressed checks it first and consumes
     * the back press while it is true.
     */
    private var isTutorialStarted = false
    /**
     * Computed in showDetails. When true, the page switches to the withdrawn layout, skips the
     * cart padding and never reveals the compare, wish, video or tutorial elements.
     */
    var isNotOnSale = false
    /**
     * Time-sale flag. loadAnimImage sets it from the grid argument and checkTimeSale sets it from
     * the item; createItemInfo reads it for price styling and the countdown.
     */
    private var isPSTimeOnSale = false
    /**
     * Set by createDeliveryInfo when the first shipping method is cash on delivery. createItemInfo
     * reads it for the carriage text, so delivery info must be built before item info.
     */
    private var isCashOnDelivery = false
    /**
     * Once hideChatbot sets this, isVisibleAppraisalChatbot returns false for the rest of this
     * fragment's life.
     */
    private var isHideChatbot = false
    /**
     * おすすめのアイテムをすべて表示するか
     * When true, the recommend list is built with the maximum count instead of the first count.
     */
    private var shouldOpenRecommendsMore: Boolean = false
    /** 最近チェックしたアイテムをすべて表示するか */
    private var shouldOpenRecentsMore: Boolean = false
    /**
     * Movement method shared by the comment texts. A URL tap closes an open chatbot instead of
     * opening the link.
     */
    private var linkMethod: AlmevanLinkMovementMethod ?= null
    /**
     * Created on first use. Teardown calls clear(), which leaves the container able to take new
     * subscriptions when the view is created again.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * The scroll listener pushes whether an edge card of the recommend grid is fully visible.
     * displayRecommendList samples it to send impressions.
     */
    private val scrollSubject = PublishSubject.create<Boolean>()
    /**
     * Selected colour and size. The colour and size carousels post it, and the observer in
     * createSkuStatus rebuilds the stock rows on each change.
     */
    val skuStatus = MutableLiveData<SkuStatus>()
    /**
     * Colour and size selection for the buying-schedule part. createDeliveryInfo observes it to
     * update the expected arrival dates.
     */
    internal val bsStatus = MutableLiveData<SkuCartData>()

    /**
     * The link movement method is created once per fragment instance. It survives view recreation
     * and is released only in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        linkMethod = AlmevanLinkMovementMethod()
        linkMethod!!.setOnUrlClickListener {
            if (isChatbotOpened()) {
                closeChatbotBody()
            } else {
                activity?.openWebLinker(it)
            }
        }
    }

    /**
     * Called when the forward open animation ends. With an animated open, onCreateView shows only
     * the preliminary image, and the real details load starts here.
     */
    fun onForwardAnimationEnd() {
        display()
    }

    /**
     * The order matters here. The enter transition is postponed before inflation so the shared
     * image can load first. The cart is attached before display() because createAddCart writes
     * into it. listGridRV is filled last, for refreshGridView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        postponeEnterTransition()
        binding = ItemDetailFragmentBinding.inflate(inflater, container, false)

        // Any touch on the content ends the copy action mode. The touch is consumed only when it
        // served to close an open chatbot.
        binding?.contentRoot?.setOnTouchListener { _, _ ->
            AppsUtils.getCopyActionModeController().closeActionMode()
            if (isChatbotOpened()) {
                closeChatbotBody()
                true
            } else false
        }

        addLayoutCart()

        // アニメーションのあるなし
        if (arguments?.getBoolean(BUNDLE_ITEM_ANIMATED) == true
            && !isDisplayedByBack
        ) {
            // First open with an animation: only the image from the arguments is shown now, and
            // display() runs later from onForwardAnimationEnd. A view rebuilt after back
            // navigation (isDisplayedByBack) skips the animation and loads directly.
            loadAnimImage()
        } else {
            display()
        }

        setDragDismissLayout()

        // Every scroll ends any tutorial spotlight, reports whether an edge card of the recommend
        // grid is visible, and passes the new scrollY to the chatbot's header logic.
        scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

            //スクロールイベントが発生したときは、スポットライトを終了
            finishTutorialSpotlight()

            binding?.recommendList?.run {
                if (this.childCount != 0) {
                    // A card must clear the bottom of the visible area by 80 dp, converted to px,
                    // to count as fully visible.
                    val stablePx = 80f.getDp2PxInt()
                    // Each grid cell is expected to be a ConstraintLayout whose first child is
                    // checked. A cell of another type, or a missing child, counts as not visible.
                    val leftInVisibleFully =
                        ((this.getChildAt(0) as? ConstraintLayout)?.getChildAt(0))?.isInVisibleFully(
                            offsetBottom = stablePx
                        ) ?: false

                    val rightInVisibleFully =
                        ((this.getChildAt(this.childCount - 1) as? ConstraintLayout)?.getChildAt(0))?.isInVisibleFully(
                            offsetBottom = stablePx
                        ) ?: false

                    // True when either the first or the last laid-out card is fully in view.
                    scrollSubject.onNext(leftInVisibleFully || rightInVisibleFully)
                }
            }

            // The chatbot decides on its own whether to show its header for this scroll position.
            chatbot?.displayHeaderByScroll(scrollY)
        }

        binding?.scrollviewItemDetail?.setOnScrollChangeListener(scrollChangeListener)

        val views: MutableList<RecyclerView?> = ArrayList()
        views.add(binding?.recommendList)
        views.add(binding?.recentlyList)
        // refreshGridView filters out the null entries of this list.
        listGridRV = views

        return binding?.root
    }

    /**
     * Without an animated open, the postponed transition starts at the first pre-draw. With one,
     * the Glide listener in loadAnimImage starts it once the image has loaded or failed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val needAnim = arguments?.getBoolean(BUNDLE_ITEM_ANIMATED) == true
                && !isDisplayedByBack
        view.doOnPreDraw {
            if (!needAnim) {
                startPostponedEnterTransition()
            }
        }
    }

    /**
     * Runs when this fragment becomes visible again. It re-applies the window mode, navigation and
     * toolbar state, then, if details are cached, refreshes state that can change while away
     * (wish, favourite brand, follow, login) and rebuilds the cart, chatbot and SKU list, which
     * removeLayoutCart may have torn down.
     */
    override fun refreshDisplay() {
        getDisplayData()?.let { data: DisplayData ->
            mainActivity()?.let { mainActivity ->
                mainActivity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                // Restores the bottom-navigation selection to the menu this screen was opened
                // from.
                NaviView.setSelectedMenuId(data.menuId)
                NaviView.show()

                cachedItemDetail?.item?.let { item ->
                    mainActivity()?.apply {
                        // The title falls back from the English brand name to the category name,
                        // then to an empty string.
                        setActionBarTitleText(item.brand_name_eigo ?: item.cate_name ?: "")
                    }
                }

                // The search view, category spinner and toolbar border follow the DisplayData
                // flags; a null flag counts as false.
                mainActivity.apply {
                    visibleSearchView = getDisplayData()?.isVisibleSearchView == true
                    visibleCateSpinner = getDisplayData()?.isVisibleCateSpinner == true
                    setVisibleToolbarBorder(getDisplayData()?.isVisibleToolbarBorder == true)
                }
            }
        }


        cachedItemDetail?.let { cachedItem ->
            // いいねの数とあるなしの更新
            binding?.detailInfo?.productImage?.btnWish?.let { btnWish ->
                val isWish = btnWish.isChecked
                // The checked state and count are read on the main thread before refreshWishState
                // is launched on Dispatchers.Default.
                val wishCount = btnWish.getCount()
                CoroutineScope(Dispatchers.Default).launch {
                    refreshWishState(
                        cachedItem,
                        isWish,
                        btnWish,
                        wishCount
                    )
                }
            }

            // Check if the brand is in the registered fav brand to set the button state.
            cachedItem.item?.brand_id?.let { brandId ->
                brandId.toIntOrNull()?.let {
                    // brand_id is a string; a non-numeric id skips the registration check.
                    compositeDisposable.add(FavBrandListRepo.getInstance().isRegistered(it).subscribe({ isRegistered ->
                        setFavBrandButton(it, isRegistered)
                    }, { e ->
                        nonFatalExc(e)
                    }))
                }
            }

            // Check if the current patrol shopper is in the registered patrol shopper list.
            cachedItem.buyer_info?.kaiin_id?.let { kaiinId ->
                checkWhetherToFollow(kaiinId.toInt())
            }

            // Make the sign-up event bar gone if the user has logged in.
            if (CookieUtils.isLogined()) {
                binding?.detailInfo?.layoutUserSignUpEvent?.gone()
            }
            // showDetails also calls these three. Calling them here rebuilds the cart bar content
            // after an earlier removeLayoutCart has cleared bindingCart.
            createAddCart(cachedItemDetail)
            createAppraisalChatbot(cachedItemDetail)
            createSkuSelectionView(cachedItemDetail)
        }

        // Re-diffs both grid adapters against their own lists after a short delay.
        refreshGridView()
    }

    /**
     * Ends any running spotlight. A null isShowAgain leaves the preference untouched. Otherwise
     * the value is stored under the key that showUserTutorial checks: true stops the tutorial for
     * good, and false lets it run on a later visit.
     */
    private fun finishTutorialSpotlight(isShowAgain: Boolean? = null) {
        tutorialSpotlight?.finish()
        isTutorialStarted = false

        isShowAgain?.apply {
            val editor = PrefsUtils.getSharedPreferences("Notification").edit()
            editor.putBoolean("show_user_tutorial_item_compare", this)
            editor.apply()
        }
    }


    /**
     * Draws the favourite-brand banner for the given state and installs the opposite action. A
     * successful remove or add calls this method again with the flipped state, so the label,
     * colours and click handler always match the last confirmed result.
     */
    private fun setFavBrandButton(brandId: Int, isRegistered: Boolean) {
        binding?.detailInfo?.bannerRegisterFavBrand?.apply {
            val tvRegisterFavBrand = binding?.detailInfo?.tvRegisterFavBrand
            val icFavBrand = binding?.detailInfo?.icFavBrand

            // Registered state: grey label with the registered icon; a tap removes the brand.
            if (isRegistered) {
                tvRegisterFavBrand?.text = AppsUtils.getRes().getString(R.string.registered_fav_brands)
                tvRegisterFavBrand?.setTextColor(AppsUtils.getExColor(R.color.label_gray))
                icFavBrand?.setImageResource(R.drawable.icon_fav_brand_registered)
                background = AppsUtils.getExDrawable(R.drawable.item_detail_link_gray_slim_off)
                this.setOnClickChatbotListener {
                    FavBrandListRepo.getInstance()
                        .removeFavBrand(brandId, {
                            effectHapticClick()
                            setFavBrandButton(brandId, false)

                            sendGA4Event("remove_from_favorite_brandlist") {
                                setParam("from", Referrer.ITEM_DETAIL.id)
                                setParam("position", "商品詳細_上部")
                                setParam("item_brand_id", brandId)
                            }
                        }, {
                            nonFatalLog("$TAG.unregisterFavBrand => $it")

                            showDebugWarningSnackbar(activity, R.string.err_network_unknown)
                        })
                }
            } else {
                // Unregistered state: dark label with the plain icon; a tap adds the brand.
                tvRegisterFavBrand?.text = AppsUtils.getRes().getString(R.string.register_fav_brands)
                tvRegisterFavBrand?.setTextColor(AppsUtils.getExColor(R.color.black_text))
                icFavBrand?.setImageResource(R.drawable.icon_fav_brand)
                background = AppsUtils.getExDrawable(R.drawable.item_detail_link_gray_slim_on)
                this.setOnClickChatbotListener {
                    FavBrandListRepo.getInstance()
                        .addFavBrand(brandId, {
                            effectHapticClick()
                            setFavBrandButton(brandId, true)

                            sendGA4Event("add_to_favorite_brandlist") {
                                setParam("from", Referrer.ITEM_DETAIL.id)
                                setParam("position", "商品詳細_上部")
                                setParam("item_brand_id", brandId)
                            }
                        }, {
                            // When an add fails while the user is logged out, the failure is taken
                            // to mean an account is needed and the sign-up dialog opens. While
                            // logged in, only a debug warning is shown.
                            if (CookieUtils.isLogined()) {
                                showDebugWarningSnackbar(activity, R.string.err_network_unknown)
                            } else {
                                activity?.showSignUpDialog(R.string.sign_up_title_calender, "商品詳細_上部")
                            }
                        })
                }
            }
        }
    }

    // Click handler that registers the brand as a favourite
    private fun favBrandClick(brandId: Int): (View) -> Unit = {
        FavBrandListRepo.getInstance().addFavBrand(brandId,
            {
                effectHapticClick()
                setFavBrandButton(brandId, true)
                sendGA4Event("add_to_favorite_brandlist") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "商品詳細_上部")
                    setParam("item_brand_id", brandId)
                }
            }) { errorCode ->
            nonFatalLog("$TAG.registerFavBrand => $errorCode")
            showDebugWarningSnackbar(activity, R.string.err_network_unknown)
        }
    }

    /**
     * Paints the follow button from FollowingPsRepo.isFollowing. The success path means the user
     * follows the seller, and the error path is treated as not following, so any failure shows the
     * follow state.
     */
    private fun checkWhetherToFollow(psId: Int) {
        binding?.detailInfo?.detailPsInfo?.followBtn?.let { followBtn ->
            compositeDisposable.add(FollowingPsRepo.getInstance().isFollowing(psId).subscribe(
                {
                    followBtn.text = "フォロー中"
                    followBtn.setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                    followBtn.background = AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)
                },
                {
                    followBtn.text = "フォローする"
                    followBtn.setTextColor(AppsUtils.getExColor(R.color.white))
                    followBtn.background = AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
                }
            ))
        }
    }

    /**
     * Builds a tag from the product id and the display data. The two hash codes are joined as
     * decimal text and that string is hashed again, so the same product opened under another menu
     * gets a different tag. Without a product id or display data, the base class decides.
     */
    override fun getHashedTag(): Int? {
        return arguments?.getString("product_id")?.let { productId ->
            getDisplayData()?.let {
                "${productId.hashCode()}${it.hashCode()}".hashCode()
            }
        } ?: super.getHashedTag()
    }

    /**
     * Draws from cachedItemDetail when it is set. Otherwise it fetches by the product id argument,
     * with the optional cp and af tags, on the IO scheduler and observes on the main thread. With
     * no product id nothing is shown.
     */
    private fun display() {
        cachedItemDetail?.let {
            showDetails(it)
        } ?: arguments?.getString("product_id")?.let { productId ->
            compositeDisposable.add(AlmevanApi.client.getItemDetail(
                productId,
                arguments?.getString("cpTag", null),
                arguments?.getString("afTag", null)
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Request and offer items may only be shown to the user they belong to
                    var mismatch = when {
                        // A response item needs a logged-in user whose account id equals
                        // request_user_id; a logged-out user is always a mismatch.
                        it.item?.is_response_item == 1 -> {
                            if (CookieUtils.isLogined()) {
                                it.item?.request_user_id != PrefsUtils.getAccountId()
                            } else {
                                true
                            }
                        }

                        else -> false
                    }

                    // A delegate offer item is checked the same way against offer_user_id. Either
                    // mismatch closes the screen.
                    if (it.item?.is_delegate_offer_item == 1) {
                        if (CookieUtils.isLogined()) {
                            if (it.item?.offer_user_id != PrefsUtils.getAccountId()) {
                                mismatch = true
                            }
                        } else {
                            mismatch = true
                        }
                    }

                    // On a mismatch the screen goes back and shows a warning, and the response is
                    // neither cached nor drawn.
                    if (mismatch) {
                        mainActivity()?.apply {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                            showWarningSnackbar(this, R.string.not_your_item)
                        }
                    } else {
                        // Cached before drawing, so later redraws and refreshDisplay reuse this
                        // response.
                        cachedItemDetail = it
                        showDetails(it)
                    }
                },
                { error ->
                    if (!AppsUtils.ifNoConnectivityException(error) {
                            mainActivity()?.apply {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                                error.localizedMessage?.let { message ->
                                    showWarningSnackbar(this, message)
                                }
                            }
                        }) {
                        // When AppsUtils.ifNoConnectivityException returns false, only an
                        // HttpException whose code equals Const.API.RESPONSE.NOT_FOUND closes the
                        // screen with its message. Other errors leave the screen as it is.
                        mainActivity()?.apply {
                            (error as? HttpException)?.let { httpException ->
                                if (httpException.code() == Const.API.RESPONSE.NOT_FOUND) {
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                    httpException.localizedMessage?.let { message ->
                                        showWarningSnackbar(this, message)
                                    }
                                }
                            }
                        }
                    }
                }
            ))
        }
    }

    /**
     * Draws what is already known from the GridItem argument before the detail request: the title
     * and price area through createItemInfo, and the shared-element image from anim_image_url. The
     * Item built here carries only the fields copied below, so createItemInfo runs again later
     * with the full item.
     */
    private fun loadAnimImage() {
        // Android 13 and later use the typed getSerializable overload; older versions cast. A
        // missing or non-GridItem value gives null, and then no Item is built.
        val item = (if (AppsUtils.isAboveOS13()) arguments?.getSerializable("item_info", GridItem::class.java)
        else arguments?.getSerializable("item_info") as? GridItem)?.let {
            binding?.detailInfo?.root?.visible()
            // The pager height equals the screen width, giving the same square image area the real
            // pager uses later.
            binding?.detailInfo?.productImage?.imgPager?.layoutParams?.height = screenWidth
            // Time sale is taken from the grid data here; checkTimeSale overwrites it when the
            // details arrive.
            isPSTimeOnSale = it.timeSaleInfo.isOnTimeSale()
            Item().apply {
                timesale_start_date = it.timeSaleInfo?.timesaleStartDate
                timesale_end_date = it.timeSaleInfo?.timesaleEndDate
                timesale_with_shipping = it.timeSaleInfo?.timesaleWithShipping
                original_price = it.timeSaleInfo?.originalPrice
                item_name = it.title
                // A brand name equal to the no-brand resource string becomes empty.
                brand_name_eigo = it.brandName?.let { brand ->
                    if (brand == AppsUtils.getRes().getString(R.string.no_brand_name)) null else brand
                }.orEmpty()
                tanka = it.price
                val refPrice = it.referencePrice
                val percent = it.priceOff
                // Only a discount rate is known: mark the reference price with the "99" kind
                if (refPrice == null && percent != null && !isPSTimeOnSale) {
                    // When only a discount rate is known (no reference price and no time sale),
                    // kind "99" and price 99 are set. createItemInfo then makes the reference
                    // price row invisible but keeps its space. It still shows the discount,
                    // because the kind is neither null nor "0".
                    reference_price_kbn = "99"
                    reference_price = 99
                } else {
                    reference_price_kbn = it.priceKbn
                    // A missing or non-numeric reference price becomes 0, which createItemInfo
                    // hides.
                    reference_price = if (refPrice != null && refPrice.isNumeric()) refPrice.toInt() else 0
                    discount_percentage = percent
                }
            }
        }
        item?.let {
            createItemInfo(it)
        }

        binding?.detailInfo?.productImage?.imgFirst?.apply {
            // Same name as in createInstance, so the previous screen's shared element lands on
            // this view.
            transitionName = arguments?.getString("transitionName")
            layoutParams.height = screenWidth
            binding?.root?.requestLayout()
            visible()
            // Glide loads with the DATA disk cache strategy and with no animation or transform, so
            // the first frame matches the image from the source screen.
            Glide.with(requireContext())
                .load(arguments?.getString("anim_image_url"))
                .dontAnimate()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: GlideTarget<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Starting the transition in both callbacks keeps a failed load from
                        // leaving the enter transition postponed. Returning false lets Glide set
                        // the drawable on the view as usual.
                        startPostponedEnterTransition()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: GlideTarget<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        startPostponedEnterTransition()
                        return false
                    }
                }).into(this)
        }
    }

    /**
     * Acts only after isPatrolPressed has been set, and clears it. A URL opens the patrol web
     * view; a null URL clicks the patrol row again.
     */
    override fun redirect(url: String?) {
        if (isPatrolPressed) {
            isPatrolPressed = false
            if (url != null) {
                mainActivity()?.apply {
                    createWebViewFragment(AppsUtils.getRes().getString(R.string.patrol), url)
                }
            } else {
                binding?.detailInfo?.layoutPatrol?.performClick()
            }
        }
    }

    /**
     * Teardown mirrors onCreateView. isDisplayedByBack is set so a recreated view skips the
     * animation and reuses cachedRecentList. The cart view lives in the activity and must be
     * removed here. Linkable texts and click listeners are released before the binding is dropped.
     */
    override fun onDestroyView() {
        // clear() rather than dispose() lets the same container take new subscriptions when the
        // view is created again.
        compositeDisposable.clear()
        tutorialSpotlight = null
        isDisplayedByBack = true
        scrollChangeListener = null
        chatbot = null
        // Passes the now-null field, which detaches the listener from the scroll view.
        binding?.scrollviewItemDetail?.setOnScrollChangeListener(scrollChangeListener)
        mainActivity()?.findViewById<FrameLayout>(R.id.overlay_top)?.setOnClickListener(null)
        removeLayoutCart()
        dragDismissListener?.let {
            binding?.itemDetailRoot?.removeListener(it)
        }
        dragDismissListener = null
        binding?.apply {

            contentRoot.setOnTouchListener(null)
            recentlyList.adapter = null
            recommendList.adapter = null

            with(detailInfo) {

                // Clears the click listeners that createPSInfo set on each view grouped by the
                // read-all frame.
                detailPsInfo.readAllTextFrame.referencedIds.forEach { id ->
                    this@apply.root.findViewById<View>(id)?.setOnClickListener(null)
                }
                recentlyListMoreButton.root.setOnClickListener(null)
                // Releases each linkable text that was set up with callbacks.
                premiumMembersDetails.releaseLinkableText()
                linkSkuGuide.releaseLinkableText()
                linkSizeGuide.releaseLinkableText()
                aboutPaymentBuyingSchedule.releaseLinkableText()
            }
            itemDetailRoot.removeAllViews()
        }

        binding = null
        super.onDestroyView()
    }

    /**
     * linkMethod was created in onCreate, so it is released here rather than with the view.
     */
    override fun onDestroy() {
        linkMethod = null
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Connects the elastic drag-to-dismiss root to the chatbot, the cart bar and back navigation.
     * The listener is stored so onDestroyView can remove it.
     */
    private fun setDragDismissLayout() {
        binding?.itemDetailRoot?.let { layout ->
            val listener = object : ElasticDragDismissListener {
                override fun onDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float) {
                    // Any positive drag closes the chatbot at once (duration 0) and ends copy
                    // mode.
                    if (elasticOffset > 0) {
                        closeChatbotBody(0L)
                        AppsUtils.copyActionModeController.closeActionMode()
                    }
                    layout.elevation = 10f.getDp2Px()
                    // The cart bar fades with the drag: an elasticOffset of 0.3 gives an alpha of
                    // 0.7.
                    bindingCart?.root?.alpha = 1 - elasticOffset
                }

                override fun onDragDismissed() {
                    // Posted, so the decision runs after the layout has finished handling the
                    // dismiss gesture.
                    layout.post {

                        // With the chatbot open, the drag is undone and the screen stays.
                        if (this@ItemDetailFragment.isChatbotOpened()) {
                            layout.backDrag()
                            return@post
                        }

                        val manager = fragmentManager()
                        // When this is not the last back-stack entry, the layout is pulled back
                        // first. In either case a back press follows if the activity is neither
                        // finishing nor destroyed.
                        if (manager != null && !manager.isLastBackStack()) {
                            layout.backDrag()
                        }
                        if (activity?.isFinishing == false && activity?.isDestroyed == false) {
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }
                }
            }
            dragDismissListener = listener
            layout.addListener(listener)
        }
    }

    // カートの表示領域を最下部に追加
    private fun addLayoutCart() {
        // Inflates the cart bar with the activity's inflater without attaching it, then lets the
        // activity add it with a minimum height of one fifth of the screen. Both the cart bar and
        // the chatbot bar get bottom margins for edge-to-edge insets.
        mainActivity()?.also { activity ->
            bindingCart = LayoutItemCartBinding.inflate(
                activity.layoutInflater,
                activity.rootView as ViewGroup?,
                false
            ).apply {
                layoutCart.requestEdgeToEdge(OnMarginBottom(R.dimen.cart_margin_bottom))
                layoutAppraisalChatbot.requestEdgeToEdge(OnMarginBottom(R.dimen.appraisal_chatbot_margin_bottom))
            }

            // The cart is added as a child of the activity, so it sits above this fragment's own
            // layout.
            activity.addChildView(
                child = bindingCart?.root,
                minHeight = screenHeight / 5
            )

            // The cart stays hidden while another fragment is shown on top
            activity.homeViewModel.visibleTop().observe(viewLifecycleOwner) { visibleTop ->
                bindingCart?.root?.isVisible = !(visibleTop != tag && isAdded)
                // Runs on every change of the top fragment. The cart is shown when visibleTop
                // equals this fragment's tag or this fragment is not added. The floating banner is
                // hidden each time.
                activity.hideFloatingBanner()
            }
        }
    }

    /**
     * Public because onBackPressed and onDestroyView both call it. Clearing bindingCart lets
     * createAddCart notice the removal and add a fresh bar.
     */
    fun removeLayoutCart() {
        bindingCart?.layoutAddToCart?.btnAddCart?.setOpenSelectionListener(null)
        bindingCart?.root?.let { root ->
            mainActivity()?.removeChildView(root)
        }
        bindingCart = null
    }

    // 商品詳細を表示
    // Set detail for view.
    private fun showDetails(details: ItemDetails) {

        // Guards against responses that arrive after the fragment is detached.
        if (!isAdded) return

        val saleFlg = details.item?.syupinflg
        val startDate = details.item?.yuyodate?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
        // The item is sellable only when syupinflg is 1 or 2 and yuyodate is absent or not earlier
        // than now. For example, flag 1 with a yuyodate of yesterday, or flag 0 with any date,
        // gives isNotOnSale true.
        isNotOnSale = !(setOf(1, 2).contains(saleFlg) && (startDate == null || !startDate.isBefore(nowTimeMillis())))

        // Not on sale: only the withdrawn block with its image and the recommendations are shown.
        // The cart and info sections are hidden, and the recommend block is re-anchored below the
        // withdrawn block.
        if (isNotOnSale) {
            binding?.contentRoot?.apply {
                setPadding(0, 0, 0, 20f.getDp2PxInt())
            }
            hideVisibleCartLayout(details.appraisal_chatbot_info)
            binding?.withdrawItem?.root?.also {
                it.visible()
                binding?.detailInfo?.apply {
                    layoutItemInfoBasic.gone()
                    layoutItemInfoDetail.gone()
                    layoutShareBanner.gone()
                }
                // Banners are hidden for withdrawn items.
                binding?.layoutBanners?.gone()

                binding?.detailLayoutRecommends?.apply {
                    val id = it.id
                    val params = layoutParams as? ConstraintLayout.LayoutParams
                    if (params != null) {
                        // Moves the recommend block's top constraint under the withdrawn layout,
                        // because the hidden info layout no longer gives it a position.
                        params.topToBottom = id
                    }
                    requestLayout()
                }
                binding?.withdrawItem?.productImage?.apply {
                    layoutParams?.apply {
                        height = screenWidth
                    }
                    requestLayout()
                    // The withdrawn image is the first image's original size.
                    Glide.with(requireContext()).load(details.item_images?.values?.firstOrNull()?.size_org).into(this)
                    // Hands the shared transition to the withdrawn image. Because isNotOnSale is
                    // true, compare, wish, video and tutorial stay hidden.
                    dismissAnimationImage(this, details)
                }
            }
        } else {
            // On sale, the builders run in a set order: checkTimeSale before createItemInfo, for
            // time-sale pricing, and createDeliveryInfo before createItemInfo, for the
            // cash-on-delivery text.
            binding?.detailInfo?.root?.visible()
            checkTimeSale(details.item)
            createImages(details)
            createDeliveryInfo(details)
            createItemInfo(details.item)
            createShareButton(details.item)
            createItemTags(details)
            createReportPatrol(details)
            createSkuStatus(details)
            createPaidy(details)
            createUserSignUpEvent()
            createSokuwari()
            createCoupon(details)
            createPSInfo(details)
            createItemDetailInfo(details.item, details.payment_types)
            createSizeInfo(details)
            createAboutDeal(details)
            createReviewInfo(details)
            createAppraisalChatbot(details)
            createAddCart(details)
            createSkuSelectionView(details)
        }

        // The guides, banners, recommendations, recent items and analytics run in both sale
        // states.
        createAlmevanStartGuide()
        createGuideSafety()
        createGuideAntiCounterfeit()
        createLineBanner()
        createRecommendList(details.item)
        createRecentlyList(details)
        sendAnalyticsAlmevan(details)

    }

    /**
     * Stores whether the item's time-sale window is active; createItemInfo reads the flag.
     */
    private fun checkTimeSale(item: Item?) {
        isPSTimeOnSale = isOnTimeSale(
            startDate = item?.timesale_start_date,
            endDate = item?.timesale_end_date,
            withShipping = item?.timesale_with_shipping
        )
    }

    /**
     * Shows the instalment panel only when paidy_purchasable is true and the item has a price.
     * Prices of 6,000 or more are split into 6 payments and lower prices into 3, rounded down:
     * 5,000 gives 1,666 a month and 12,000 gives 2,000.
     */
    private fun createPaidy(details: ItemDetails) {
        details.item?.tanka?.let { price ->
            val threePayments = 3_000 to 3
            val sixPayments = 6_000 to 6
            val purchasable = details.paidy_purchasable ?: false
            binding?.detailInfo?.layoutPaidy?.isVisible = purchasable
            if (purchasable) {
                val (_, paymentCount) = if (price >= sixPayments.first) sixPayments else threePayments
                // floor of the float division keeps the monthly figure from being rounded up.
                val monthlyPrice = floor(price.toFloat() / paymentCount).toInt()

                binding?.detailInfo?.paidyMonthlyPrice?.text = "月々${monthlyPrice.formatCurrency()}円"
                binding?.detailInfo?.paidyInfo?.setOnClickChatbotListener {
                    activity?.openWebLinker("https://paidy.com/landing/plus_6pay/", openOuter = true)
                }
            }
        }
    }

    /**
     * Logged-out users only: shows the sign-up campaign bar while the campaign has not ended.
     */
    private fun createUserSignUpEvent() {
        if (CookieUtils.isLogined()) return
        mainActivity()?.let { activity ->
            TopContentsRepo.getInstance(activity).userSignUpCampaign.observe(viewLifecycleOwner) { campaign ->
                val isVisible = isNotEnded(campaign.endDate, "yyyy-MM-dd'T'HH:mm:ssZZ")
                if (isVisible) {
                    binding?.detailInfo?.signUpExplanation?.let {
                        val sp = SpannableString(campaign.explanation)
                        // The whole explanation is underlined only when the campaign has a link.
                        // Without a link the bar still shows but gets no click action.
                        campaign.link?.let { sp.setSpan(UnderlineSpan(), 0, sp.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
                        it.text = sp
                    }

                    binding?.detailInfo?.layoutUserSignUpEvent?.apply {
                        visible()
                        campaign.link?.let { url ->
                            setOnClickChatbotListener {
                                activity.openWebLinker(url, "\u4f1a\u54e1\u767b\u9332\u306f\u3053\u3061\u3089\u304b\u3089")
                                sendGA4Event("sign_up_start") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam("parts", "\u4f1a\u54e1\u767b\u9332CP_\u30d0\u30ca\u30fc")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A tap on the frame opens the Const.URL.SOKUWARI page. For logged-in users, SokuwariCallback
     * decides the frame's state from the user-status call; for logged-out users the frame is gone.
     */
    private fun createSokuwari() {
        val frame = binding?.detailInfo?.sokuwari?.sokuwariFrame
        frame?.setOnClickChatbotListener {
            mainActivity()?.createWebViewFragment(
                AppsUtils.res.getString(R.string.sokuwari),
                Const.URL.SOKUWARI
            )
            sendGA4Event("open_sokuwari_list") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "\u5229\u7528\u53ef\u80fd\u306a\u5272\u5f15\u91d1\u984d_\u30ea\u30f3\u30af")
            }
        }
        if (CookieUtils.isLogined()) {
            // ユーザーステータス
            AlmevanApi.client.getUserStatus().enqueue(SokuwariCallback(frame, this))
        } else {
            frame?.gone()
        }
    }

    /**
     * Fills the coupon block from coupon_info. hasLink records whether a coupon exists and also
     * drives the matome shopping guide. publisher_kbn 1 marks a seller coupon, which gets the
     * publisher header, the can-use-now badge and its own colours.
     */
    private fun createCoupon(details: ItemDetails?) {
        val hasLink = details?.coupon_info != null
        details?.coupon_info?.apply {
            val isPsCoupon = publisher_kbn == 1
            val clCouponHeader = binding?.detailInfo?.layoutCouponHeader
            val clCouponBody = binding?.detailInfo?.layoutCouponBody
            val canUseNow = binding?.detailInfo?.canUseNow

            if (isPsCoupon) {
                binding?.detailInfo?.couponPublisher?.text = details.buyer_info?.nickname
                clCouponHeader.visible()
                canUseNow?.visible()
                clCouponBody?.setBackgroundResource(R.drawable.bg_coupon_body)
            } else {
                clCouponHeader.gone()
                canUseNow?.gone()
                clCouponBody?.setBackgroundResource(R.drawable.bg_almevan_coupon_body)
            }

            val iv = binding?.detailInfo?.ivCouponExpire
            val tvExpire = binding?.detailInfo?.couponExpire
            val dtExpire = expire?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
            val dtNow = nowDateTime()
            when {
                // An expiry on today's calendar date shows only hours and minutes with a fixed
                // prefix, in red. Any other date shows the full date in grey; no date leaves the
                // text null.
                dtExpire != null &&
                    dtNow.year == dtExpire.year &&
                    dtNow.monthOfYear == dtExpire.monthOfYear &&
                    dtNow.dayOfMonth == dtExpire.dayOfMonth -> {
                    iv?.setImageResource(R.drawable.icon_calendar_red)
                    tvExpire?.text = dtExpire.toString("\u672c\u65e5 HH:mm")
                    tvExpire?.setTextColor(AppsUtils.getExColor(R.color.detailed_devil))
                }
                else -> {
                    iv?.setImageResource(R.drawable.icon_calendar)
                    tvExpire?.text = dtExpire?.toString("yyyy/MM/dd HH:mm")
                    tvExpire?.setTextColor(AppsUtils.getExColor(R.color.gray_dark))
                }
            }

            val yenString = binding?.detailInfo?.yenString
            val discountPrice = binding?.detailInfo?.discountPrice
            val offString = binding?.detailInfo?.offString
            discountPrice?.text = price?.formatCurrency()
            if (isPsCoupon) {
                yenString?.setTextColor(AppsUtils.getExColor(R.color.coupon_ps))
                discountPrice?.setTextColor(AppsUtils.getExColor(R.color.coupon_ps))
                offString?.setTextColor(AppsUtils.getExColor(R.color.coupon_ps))
            } else {
                yenString?.setTextColor(AppsUtils.getExColor(R.color.label_item))
                discountPrice?.setTextColor(AppsUtils.getExColor(R.color.label_item))
                offString?.setTextColor(AppsUtils.getExColor(R.color.label_item))
            }
            binding?.detailInfo?.couponCode?.text = code

            val button = binding?.detailInfo?.copyButton
            when {
                // The copy button's shape follows the coupon's publisher.
                isPsCoupon -> button?.setBackgroundResource(R.drawable.shape_coupon_rounded_corner)
                else -> button?.setBackgroundResource(R.drawable.shape_almevan_coupon_rounded_corner)
            }
            button?.setOnClickChatbotListener {
                // A null coupon code makes the tap do nothing.
                val couponCode = code ?: return@setOnClickChatbotListener
                button.copyToClipboard(activity, "coupon", couponCode)
                sendEventOfFA("item_detail_coupon_copy")
            }

            // The note about combining with other coupons shows only for seller coupons.
            binding?.detailInfo?.canUseWithAlmevanCoupon?.visibility = if (isPsCoupon) View.VISIBLE else View.GONE
            val usefulView = binding?.detailInfo?.couponUsefulCount
            // useful_count "X" hides the usage-count line. Any other value, including null, is
            // inserted into the text.
            when (useful_count) {
                "X" -> usefulView?.gone()
                else -> usefulView?.text = "\u203b \u304a\u4e00\u4eba\u69d8${useful_count}\u56de\u9650\u308a\u3054\u5229\u7528\u3044\u305f\u3060\u3051\u307e\u3059"
            }
        }
        // The whole coupon block is visible only when a coupon exists.
        binding?.detailInfo?.itemDetailCouponInfo?.visibility = if (hasLink) View.VISIBLE else View.GONE

        // Runs whether or not a coupon exists, so the guide is also hidden when neither of its
        // flags applies.
        createMatomeShopping(details, hasLink)
    }

    /**
     * The guide row shows when display_matome_shopping_pr_text is true, or when a coupon exists
     * and coupon_and_matome_shopping_info_available is true; otherwise it is gone. A null binding
     * row skips everything.
     */
    private fun createMatomeShopping(details: ItemDetails?, hasLink: Boolean) {
        if (binding?.detailInfo?.layoutGuideMatomeShopping == null) return

        binding?.detailInfo?.layoutGuideMatomeShopping?.setOnClickChatbotListener {
            showMatomeShoppingInfo(details)
        }

        if (details?.display_matome_shopping_pr_text == true ||
            (hasLink && details?.coupon_and_matome_shopping_info_available == true)
        ) {
            binding?.detailInfo?.layoutGuideMatomeShopping?.visible()
        } else {
            binding?.detailInfo?.layoutGuideMatomeShopping?.gone()
        }
    }

    /**
     * Opens a bottom panel with the seller's matome shopping text and two actions. Each action
     * first hides the panel; in that callback it navigates and clears both button listeners.
     * Dismissing the panel also clears them.
     */
    private fun showMatomeShoppingInfo(details: ItemDetails?) {
        mainActivity()?.let { activity ->
            val view = LayoutPanelMatomeShoppingInfoBinding.inflate(
                activity.layoutInflater,
                activity.panelLayout,
                false
            )
            view.tvMatomeShoppingPr.text = details?.matome_shopping_pr_text
            view.btnInquiryCouponCode.setOnCleanClickListener {

                // Opens the inquiry list with isStartMyInquiry true. For a logged-out user that
                // shows the login guide instead of the list.
                activity?.hidePanelView {
                    moveToInquiryList(details, true)
                    view.btnInquiryCouponCode.setOnClickListener(null)
                    view.linkBuyerItems.setOnClickListener(null)
                }

            }
            view.linkBuyerItems.setOnCleanClickListener {

                activity?.hidePanelView {

                    // Searches the seller's other items through the BUYER condition with the
                    // seller's kaiin_id.
                    val frag = SearchItemListFragment.createInstance(
                        ReadOnlyCondition.BUYER.getParam(details?.buyer_info?.kaiin_id),
                        "item_detail_ps_info",
                    )

                    this@ItemDetailFragment.activity?.addFragment(frag, SearchItemListFragment.TAG)

                    view.btnInquiryCouponCode.setOnClickListener(null)
                    view.linkBuyerItems.setOnClickListener(null)
                }
            }
            // The panel takes at least one fifth of the screen height, and its dismiss callback
            // clears the listeners.
            activity?.let { act ->
                act.showPanelView(
                    view.root,
                    screenHeight / 5
                ) {
                    activity?.hidePanelView {
                        view.btnInquiryCouponCode.setOnClickListener(null)
                        view.linkBuyerItems.setOnClickListener(null)
                    }
                }
            }

            sendGA4Event("open_discount_modal") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "商品詳細_上部")
            }
        }
    }

    private fun createAlmevanStartGuide() {
        binding?.layoutStartGuide?.setOnClickChatbotListener {
            activity?.openWebLinker(
                Const.URL.GUIDE_ALMEVAN_START,
                getString(com.almevan.buymaapp.R.string.label_almevan_start_guide)
            )
            sendGA4Event("open_lp") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "メニュー")
                setParam("contents", "BUYMA公式スタートガイド")
            }
        }
    }

    private fun createGuideSafety() {
        binding?.layoutSafety?.setOnClickChatbotListener {

            activity?.openWebLinker(Const.URL.GUIDE_SAFETY, getString(com.almevan.buymaapp.R.string.label_safety_guide))

            sendGA4Event("open_lp") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "メニュー")
                setParam("contents", "あんしんへの取り組み")
            }
        }
    }

    private fun createGuideAntiCounterfeit() {
        binding?.layoutAntiCounterfeit?.setOnClickChatbotListener {
            activity?.openWebLinker(
                Const.URL.GUIDE_ANTI_COUNTERFEIT,
                getString(com.almevan.buymaapp.R.string.label_anti_counterfeit_guide)
            )
            sendGA4Event("open_lp") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "メニュー")
                setParam("contents", "偽物販売防止への取り組み")
            }
        }
    }

    /**
     * Logged-in users get the friend banner built by the activity; for logged-out users it is
     * hidden.
     */
    private fun createLineBanner() {
        binding?.bannerLineShare?.let { banner ->
            if (CookieUtils.isLogined()) mainActivity()?.makeLineFriendBanner(banner)
            else banner.gone()
        }
    }

    /**
     * Picks the row count (the first count, or the maximum once the user has expanded the list).
     * It then draws the cached recommendations, or fetches them by syo_id when nothing is cached.
     * A null item or syo_id draws nothing.
     */
    private fun createRecommendList(item: Item?) {

        if (item == null) return

        val firstCount =
            AppsUtils.getRes().getInteger(com.almevan.buymaapp.R.integer.recommends_detail_display_count_first)
        val maxCount =
            AppsUtils.getRes().getInteger(com.almevan.buymaapp.R.integer.recommends_display_count_max)
        val count = if (shouldOpenRecommendsMore) maxCount else firstCount

        cachedRecommendList?.let { recommends ->
            displayRecommendList(
                displayCount = count,
                displayMaxCount = maxCount,
                impressionCount = firstCount,
                item = item,
                recommendList = recommends
            )
        } ?: run {
            // The early return leaves the section in its layout default.
            val syoId = item.syo_id ?: return
            AlmevanApi.client.getRecommendsDetail(syoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { recommends ->

                        // Marked as fetched once the received list differs from the cached one
                        if (!isRecommendsFetched) {
                            recommends.normal?.items?.let { items ->
                                if (!items.isEqual(cachedRecommendList?.normal?.items, 9)) {
                                    // isRecommendsFetched becomes true only when the new normal
                                    // items differ from the cached ones according to isEqual
                                    // called with 9. The scroll sampler then sends the impression
                                    // once; an identical refetch sends nothing.
                                    isRecommendsFetched = true
                                }
                            }
                        }

                        displayRecommendList(
                            displayCount = count,
                            displayMaxCount = maxCount,
                            impressionCount = firstCount,
                            item = item,
                            recommendList = recommends
                        )
                    }, { nonFatalExc(it) }
                )?.also {
                    // Added to compositeDisposable, so the request is cleared together with the
                    // view.
                    compositeDisposable.add(it)
                }
        }
    }

    /**
     * おすすめのアイテムを表示する
     * displayCount: 初期表示件数, displayMaxCount: もっと見る後の最大件数,
     * impressionCount: スクロール時にインプレッションを送る件数
     */
    private fun displayRecommendList(
        displayCount: Int,
        displayMaxCount: Int,
        impressionCount: Int,
        item: Item,
        recommendList: Recommends
    ) {
        // cref goes to the grid adapter. The section shows only for a non-empty list, a cref other
        // than empty or "0", and an attached activity; otherwise it is gone.
        val cref = recommendList.normal?.cref
        val list = mutableListOf<Recommends.NormalRecommend.RecommendItem>()
        recommendList.normal?.items?.forEach { list.add(it) }

        val isItemNull = list.isEmpty()
        if (!isItemNull && cref != "" && cref != "0" && activity != null) {
            binding?.detailLayoutRecommends?.visible()
            binding?.titleRecommendList?.visible()

            binding?.recommendList?.apply {
                val maxRow = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count)
                // Only displayCount items go into the adapter at first. With a first count of 6
                // and 20 items, cards 0 to 5 appear.
                val recommendItem = list.take(displayCount).toMutableList<GridItem>()
                layoutManager = GridLayoutManager(context, maxRow)
                adapter = GridListAdapter(GridListAdapter.TYPE.RECOMMEND_DETAIL, recommendItem,
                    cref, WeakReference(this@ItemDetailFragment))
                isNestedScrollingEnabled = false
                isFocusable = false
                // The spacing decoration is added once, because the same RecyclerView is reused
                // when this method runs again.
                if (itemDecorationCount == 0) {
                    val spacing =
                        GridItemSpacingDecoration(
                            maxRow
                        )
                    addItemDecoration(spacing)
                }
            }

            val root = binding?.recommendMoreButton?.root
            // The more button is gone when the list is shorter than displayCount or has already
            // been expanded.
            root?.visibility =
                if (list.size < displayCount || shouldOpenRecommendsMore) View.GONE else View.VISIBLE
            root?.setOnClickChatbotListener {
                shouldOpenRecommendsMore = true
                root.gone()
                // Expanding appends the rest up to displayMaxCount: with 6 shown and a maximum of
                // 20, items 6 to 19 are added.
                val remainList = list.drop(displayCount).take(displayMaxCount - displayCount)
                (binding?.recommendList?.adapter as? GridListAdapter)?.addItems(
                    remainList
                )
                sendGA4Event("view_more") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "あなたにおすすめのアイテム")
                    setParam("parts", "リスト下")
                }

                // Impressions for the cards just revealed. Of the first displayMaxCount items, the
                // last displayMaxCount minus impressionCount are sent, tagged "more". With a
                // maximum of 20 and 6 already counted, that is 14 ids; items without syo_id are
                // dropped.
                recommendList.normal?.items?.take(displayMaxCount)?.takeLast(
                    displayMaxCount - impressionCount
                )?.filter {
                    it.syo_id != null
                }?.map {
                    it.syo_id!!
                }?.let {
                    AlmevanAnalyticsTracking.createInstance().trackRecommendsImpressionEvent(
                        it,
                        "item_detail",
                        item.syo_id,
                        "more"
                    )
                }
            }

            // Cached before the sampler subscribes, so a rebuilt view can redraw without fetching.
            cachedRecommendList = recommendList

            // スクロール時に未送信のおすすめインプレッションを送信する
            compositeDisposable.add(
                scrollSubject.sample(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Sampling at 500 ms passes on the latest scroll result at most twice a
                        // second. The first impressionCount ids are sent once an edge card is in
                        // view and a new list was fetched, and the flag is then cleared so they
                        // are not sent again.
                        if (it && isRecommendsFetched) {
                            recommendList.normal?.items?.take(impressionCount)?.filter {
                                it.syo_id != null
                            }?.map {
                                it.syo_id!!
                            }?.let {
                                AlmevanAnalyticsTracking.createInstance().trackRecommendsImpressionEvent(
                                    it,
                                    "item_detail",
                                    item.syo_id
                                )
                            }
                            isRecommendsFetched = false
                        }
                    })
        } else {
            binding?.detailLayoutRecommends?.gone()
        }
    }

    /**
     * Shows recently viewed items without the current one, then records the current item at the
     * front of the stored list. After back navigation, the list cached from the previous view is
     * drawn instead and nothing is saved.
     */
    private fun createRecentlyList(details: ItemDetails?) {
        // setViews draws the grid. The outer maxRow is the recent-list maximum; the maxRow inside
        // apply is the grid span count.
        val setViews: (List<GridItem>?) -> Unit = {
            val recentItemList = it ?: listOf()
            val maxRow =
                AppsUtils.getRes().getInteger(R.integer.recent_item_detail_display_count_max)
            val first =
                if (shouldOpenRecentsMore) {
                    maxRow
                } else {
                    AppsUtils.getRes()
                        .getInteger(R.integer.recent_display_count_first)
                }
            if (recentItemList.isNotEmpty()) {
                binding?.titleRecentlyList?.visible()
                binding?.recentlyList?.apply {
                    val maxRow = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count)
                    // The grid starts with first items: the maximum when already expanded,
                    // otherwise the first count.
                    val displayList = recentItemList.take(first).toMutableList()
                    layoutManager = GridLayoutManager(context, maxRow)
                    adapter = GridListAdapter(GridListAdapter.TYPE.RECENT_DETAIL, displayList, null, WeakReference(this@ItemDetailFragment))
                    isFocusable = false
                    isNestedScrollingEnabled = false
                    if (itemDecorationCount == 0) {
                        val spacing =
                            GridItemSpacingDecoration(
                                maxRow
                            )
                        addItemDecoration(spacing)
                    }
                }
                // The more button is gone when there are fewer items than first or the list is
                // already expanded. Expanding appends items from first up to the maximum, so a
                // first count of 6 and a maximum of 20 adds items 6 to 19.
                val recentRoot = binding?.recentlyListMoreButton?.root
                recentRoot?.visibility =
                    if (recentItemList.size < first || shouldOpenRecentsMore) View.GONE else View.VISIBLE

                recentRoot?.setOnClickChatbotListener {
                    shouldOpenRecentsMore = true
                    recentRoot.gone()
                    (binding?.recentlyList?.adapter as? GridListAdapter)?.addItems(
                        recentItemList.drop(first).take(maxRow - first)
                    )
                    sendGA4Event("view_more") {
                        setParam("from", Referrer.ITEM_DETAIL.id)
                        setParam("position", "最近チェックしたアイテム")
                        setParam("parts", "リスト下")
                    }
                }
            }
            val wrapLayout = binding?.wrapRecentlyList
            wrapLayout?.visibility = if (recentItemList.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 戻る場合はキャッシュ済みのリストを使う
        val cachedList = cachedRecentList
        val filter: (GridItem) -> Boolean =
            { gridItem -> gridItem.item_id != details?.item?.syo_id }
        // Only a rebuilt view (isDisplayedByBack) that has a cache skips loading and saving.
        if (cachedList != null && isDisplayedByBack) {
            setViews(cachedList.filter(filter).toMutableList())
            return
        }
        // 最近チェックしたアイテム更新
        // キャッシュからリスト取得
        val items = recentViewModel.loadList().filter(filter).toMutableList()
        // The list drawn is read and filtered before the current item is saved, so it never
        // contains the current item.
        setViews(items)

        // Without a first image the method returns early, so neither the saved list nor
        // cachedRecentList is updated.
        details?.item?.let { item ->
            val itemImage = details.item_images?.values?.firstOrNull()?.resize_m ?: return
            val recentGridItem = RecentlyListGridItem(item, itemImage)

            // Any earlier entry for this item is removed before inserting at index 0, so the item
            // appears once, at the front.
            val recentItemList =
                recentViewModel.loadList().toMutableList().bmRemoveIf { it.item_id == item.syo_id }
            recentItemList.add(0, recentGridItem)

            //キャッシュ保存
            recentViewModel.saveList(recentItemList)
        }

        // Stores the filtered list that was drawn, for reuse after back navigation.
        cachedRecentList = items
    }

    /**
     * Wires the compare and wish buttons and the image area. A single image loads with Coil into
     * imgFirst; several images go into an infinite pager. Both paths end in dismissAnimationImage,
     * which hands over the shared transition and reveals the compare and wish buttons.
     */
    private fun createImages(detailData: ItemDetails?) {
        // Skipped when the fragment has no activity or is detached.
        if (activity == null || isDetached) return
        val imageItem = binding?.detailInfo?.productImage
        imageItem?.btnCompare?.let { btnCompare ->
            // Opens the compare screen, or warns when the compare list is empty
            val goCompareItems: () -> Unit = {
                if (compareViewModel.size() > 0) {
                    activity?.let { fragmentActivity ->
                        val itemCompareFragment = ItemCompareFragment.createInstance()
                        // When the compare screen ends, the cart and chatbot bars come back unless
                        // the callback reports detached. In that case they stay gone and the
                        // toolbar is shown again.
                        itemCompareFragment.setExtraEndCallback { isDetached ->
                            if (isDetached) itemCompareFragment.mainActivity()?.hideToolbar(false)
                            bindingCart?.let { cart ->
                                cart.layoutCart.visibility =
                                    if (!IdentityRepo.getInstance().isShopUser() && !isDetached) View.VISIBLE else View.GONE
                                cart.layoutAppraisalChatbot.visibility =
                                    if (!isDetached && isVisibleAppraisalChatbot(detailData?.appraisal_chatbot_info)) View.VISIBLE else View.GONE
                            }
                        }
                        fragmentActivity.addFragment(
                            itemCompareFragment,
                            ItemCompareFragment.TAG,
                            tranAnim = TransitionAnim.FROM_BOTTOM
                        )
                    }
                    sendEventOfFA("item_detail_compare_items")
                } else {
                    showWarningSnackbar(
                        activity, R.string.warning_no_compare_item, duration = Snackbar.LENGTH_SHORT
                    )
                }
            }
            // Tap handling depends on isFocusable, which the observer below sets to false once 10
            // items are stored.
            btnCompare.setOnCleanClickListener {
                closeChatbotBody()
                // Room left: the button's checked state after the tap decides between add and
                // remove.
                if (btnCompare.isFocusable) {
                    detailData?.let { itemDetail ->
                        if (btnCompare.isChecked) {
                            itemDetail.toCompareItem()?.let { cp ->
                                val noCurrentItems = compareViewModel.size()
                                compareViewModel.add(cp)
                                effectHapticClick()
                                // The counter includes this item: with 3 already stored, the
                                // message ends with (4/10件).
                                val msg =
                                    "${AppsUtils.getRes().getString(R.string.add_compare_item)} (${noCurrentItems + 1}/10件)"
                                showSnackbarWithAction(
                                    activity,
                                    msg,
                                    duration = Snackbar.LENGTH_LONG,
                                    actionMsg = AppsUtils.getRes().getString(R.string.go_compare_item),
                                    action = goCompareItems
                                )
                                sendEventOfFA(
                                    "item_detail_add_compare_items", "item_id", cp.syoId
                                )
                            }
                        } else {
                            hideSnackbar()
                            itemDetail.item?.syo_id?.let {
                                compareViewModel.remove(it)
                                effectHapticClick()
                            }
                        }
                    }
                } else {
                    // List full: an item already in the list can still be removed, which makes the
                    // button focusable again. Otherwise the limit warning appears with a link to
                    // the compare screen.
                    detailData?.item?.syo_id?.let { syoId ->
                        if (compareViewModel.has(syoId)) {
                            btnCompare.isFocusable = true
                            compareViewModel.remove(syoId)
                            effectHapticClick()
                        } else {
                            val msg = String
                                .format(AppsUtils.getRes().getString(R.string.warning_max_size_compare_item), "10")
                            showWarningSnackbarWithAction(
                                activity,
                                msg,
                                duration = Snackbar.LENGTH_SHORT,
                                actionMsg = AppsUtils.getRes().getString(R.string.go_compare_item),
                                action = goCompareItems
                            )
                        }
                    }
                }
            }
            // Runs on every change of the compare list and keeps checked and focusable in step
            // with it.
            compareViewModel.all.observe(viewLifecycleOwner, { compareItems ->
                val idDetailAlreadyCollect = compareViewModel.has(detailData?.item?.syo_id)
                val noCurrentItems = compareViewModel.size()
                // On the first pass for an item that is already collected, a snackbar appears
                // after one second and the stored compare entry is replaced with data built from
                // the new details.
                if (idDetailAlreadyCollect && !btnCompare.isInitialized) {
                    btnCompare.postDelayed(1000L) {
                        if (detailData != null) {
                            showSnackbarWithAction(
                                activity,
                                AppsUtils.getRes().getString(R.string.add_compare_item),
                                duration = Snackbar.LENGTH_LONG,
                                actionMsg = AppsUtils.getRes().getString(R.string.go_compare_item),
                                action = goCompareItems
                            )
                        }
                    }
                    detailData.toCompareItem()?.let { cp ->
                        compareViewModel.update(cp)
                    }
                }

                btnCompare.isChecked = idDetailAlreadyCollect
                // Focusable only while fewer than 10 items are stored.
                btnCompare.isFocusable = noCurrentItems < 10
            })
            // Taps on the surrounding layout are routed to the same listener.
            btnCompare.syncClickListenerWith(imageItem.layoutCompareBtn)
        }

        imageItem?.btnWish?.let { btnWish ->
            btnWish.setCounter(detailData?.favorite_item_count ?: 0)
            // syoId is set before the delayed sync, so the wished state is looked up for this
            // item. The sync runs on the IO scope after 100 ms.
            btnWish.syoId = detailData?.item?.syo_id
            AppsUtils.getIoScope().launch {
                delay(100L)
                btnWish.syncWishedState()
            }
            btnWish.setOnCleanClickListener {
                // isChecked is the state after the tap: true sends the add-to-wishlist event and
                // checks notification settings; false sends the remove event.
                if (btnWish.isChecked) {
                    sendGA4Event(
                        EcEventType.AddToWishList,
                        detailData?.buildEcEventBlock(
                            EcEventType.findById(
                                EcEventType.AddToWishList.id,
                                Referrer.ITEM_DETAIL.id,
                                "画面上部_商品画像"
                            )
                        )
                    )
                    //gotoNotificationSettings
                    mainActivity()
                        ?.checkNotificationSettings(GuideNotificationChannelDialog.TYPE.CHANNEL_WISH)
                } else {
                    sendGA4Event("remove_from_wishlist") {
                        setParam("from", Referrer.ITEM_DETAIL.id)
                        setParam("position", "画面上部_商品画像")
                        setParam("item_id", btnWish.syoId)
                    }
                }
            }
            btnWish.syncClickListenerWith(imageItem.layoutWishBtn)
        }

        // Lists of original and medium image URLs. A missing size is skipped, so the two lists can
        // differ in length.
        val imgList = arrayListOf<String>()
        val imgListM = arrayListOf<String>()

        detailData?.item_images?.values?.forEach { img ->
            img.size_org?.let { imgList.add(it) }
            img.resize_m?.let { imgListM.add(it) }
        }

        imageItem?.frameImgPos?.let {
            it.setOnClickChatbotListener {
                // The image-count frame opens the full image list only when there is more than one
                // image. A tap while the chatbot is open only closes it.
                if (imgList.size > 1) {
                    if (!isChatbotOpened()) {
                        mainActivity()?.run {
                            hideSnackbar()
                            hideToolbar()
                            NaviView.hide()
                            ItemAllPreviewFragment.createInstance(
                                urlListOrg = imgList, urlListSmall = imgListM
                            ).also { allPreviewFragment ->
                                addFragment(
                                    allPreviewFragment,
                                    ItemAllPreviewFragment.TAG,
                                    tranAnim = TransitionAnim.FADE_IN
                                )
                            }
                            sendGA4Event("open_image_list") {
                                setParam("from", "商品詳細")
                            }
                        }
                    } else {
                        closeChatbotBody()
                    }
                }
            }
        }

        // Everything below needs the image binding.
        if (imageItem == null) {
            return
        }
        // Square image area: the height is set to the screen width.
        imageItem.layerImgPager?.run {
            layoutParams?.apply {
                height = screenWidth
            }
            requestLayout()
        }

        // Several images use the pager; exactly one uses imgFirst.
        if (imgList.size > 1) {
            imageItem.imgPager?.apply {
                layoutParams.apply {
                    height = screenWidth
                }
                // The infinite adapter wraps the page adapter, which gets imgListM[0] as its first
                // thumbnail. A page tap opens the single preview at the current page, with a
                // shared transition from the image root.
                adapter = InfinitePagerAdapter(ItemViewerPageAdapter(
                    imgList,
                    imgListM[0],
                    layoutImgPos = imageItem.layoutImgPos,
                    ItemViewerPageAdapter.TYPE.DETAIL,
                    onClick = {
                        if (isChatbotOpened()) {
                            closeChatbotBody()
                        } else {
                            mainActivity()?.run {
                                hideSnackbar()
                                // The cart and chatbot bars are hidden while the preview is open.
                                this@ItemDetailFragment.hideVisibleCartLayout(detailData?.appraisal_chatbot_info)
                                val tag = ItemPreviewFragment.TAG
                                val newFragment =
                                    ItemPreviewFragment.createInstance(imgList, imgListM, currentItem, tag)
                                imageItem.run {
                                    root.apply {
                                        transitionName = tag
                                    }.let {
                                        addFragmentWithSharedTransition(
                                            this@ItemDetailFragment,
                                            newFragment,
                                            it,
                                            tag
                                        )
                                    }
                                }
                                sendGA4Event("preview_image") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam("item_id", detailData?.item?.syo_id)
                                }
                            }
                        }
                    },
                    onDismiss = {
                        dismissAnimationImage(this, detailData)
                    }))
                visible()
            }
        } else {
            imageItem.imgFirst?.run {
                val imageLoader = Coil.imageLoader(context)
                val request = ImageRequest.Builder(context).data(imgList[0]).target(this)
                request.apply {
                    crossfade(true)
                    size(screenWidth)
                    // On success the drawable is set and the entry animation finishes. The request
                    // size is limited to the screen width and crossfades in.
                    target(onSuccess = { drawable ->
                        this@run.setImageDrawable(drawable)
                        dismissAnimationImage(this@run, detailData)
                    })
                }
                imageLoader.enqueue(request.build())
                visible()
            }
        }
    }

    /**
     * Shows the play label when the first video has a URL. The intent is built once. The click
     * handler holds only weak references, so a tap after the activity or view is gone does
     * nothing.
     */
    internal fun showVideoLabel(detail: ItemDetails?) {
        val videos = detail?.item_videos
        val mediaUrl = videos?.firstOrNull()?.url

        mediaUrl?.let {
            binding?.detailInfo?.layoutVideoPlay?.let { layoutVideoPlay ->
                val itemId = detail?.item?.syo_id
                val intent = Intent(layoutVideoPlay.context, VideoPlayerActivity::class.java)
                intent.putExtra("media_url", mediaUrl)
                intent.putExtra("item_id", itemId)
                val itemDetailFragment = WeakReference(activity)
                val videoPlayerView = WeakReference(layoutVideoPlay)

                layoutVideoPlay.setOnClickChatbotListener {
                    val hostActivity = itemDetailFragment.get()
                    if (hostActivity != null && videoPlayerView.get() != null) {
                        hostActivity.startActivity(intent)
                    }
                }

                layoutVideoPlay.visible()
            }
        }
    }

    /**
     * Shows a one-time spotlight on the compare button. It is skipped when one already exists,
     * when the fragment is not added, when the preference says it was shown, or when the button
     * centre is not lower than screen-width pixels from the top. Each stage re-checks that this
     * screen is on top and not scrolled.
     */
    internal fun showUserTutorial() {
        // Runs the action only while this screen is on top and scrolled to the top; otherwise ends the tutorial
        fun checkAndGo(function: (() -> Unit)?) {
            // checkAndGo: a failed check ends the spotlight and stores false, so the tutorial can
            // try again on a later visit.
            val scrollTop = (binding?.scrollviewItemDetail?.scrollY ?: 0) == 0
            if (isVisibleTop() && scrollTop) {
                function?.invoke()
            } else {
                finishTutorialSpotlight(false)
            }
        }

        if (tutorialSpotlight != null || !isAdded) return
        val sharedPreferences = PrefsUtils.getSharedPreferences("Notification")
        // true means the tutorial already ran once.
        val isTutorialShown = sharedPreferences.getBoolean("show_user_tutorial_item_compare", false)
        if (isTutorialShown) return
        val context = requireContext()

        val view = FrameLayout(context)
        val layoutTutorial = view.inflate(R.layout.layout_compare_tutorial, true)
        val locationOnScreen = binding?.detailInfo?.productImage?.layoutCompareBtn?.run { locationOnScreen() }
        // The anchor is the button's centre on screen; a missing location gives 0 for both axes.
        val x = if (locationOnScreen != null) locationOnScreen.first + (binding?.detailInfo?.productImage?.layoutCompareBtn?.width?.toFloat()
            ?: 0f) / 2 else 0f
        val y = if (locationOnScreen != null) locationOnScreen.second + (binding?.detailInfo?.productImage?.layoutCompareBtn?.height?.toFloat()
            ?: 0f) / 2 else 0f
        val offset = 5f.getDp2PxInt()

        // y must exceed screenWidth. On a 1080 px wide screen, a button centre at y 900 returns
        // here.
        if (y <= screenWidth) {
            return
        }

        // The circle's anchor is shifted 5 dp right and 5 dp up from the button centre; the radius
        // is 120 px.
        val firstTarget = Target.Builder()
            .setAnchor(x + offset, y - offset)
            .setShape(Circle(120f))
            .setOverlay(layoutTutorial)
            .setOnTargetListener(object : OnTargetListener {
                // The message text is filled in only if the screen is still on top and not
                // scrolled.
                override fun onStarted() {
                    checkAndGo {
                        val detailTitle =
                            getString(R.string.compare_item_tutorial_message).format("10")
                        layoutTutorial.findViewById<TextView>(R.id.tutorial_message).text = detailTitle
                    }
                }

                override fun onEnded() {}
            })
            .build()

        val spotlightBuilder = Spotlight.Builder(requireActivity())
            .setTargets(firstTarget)
            .setBackgroundColor(AppsUtils.getExColor(R.color.overlay_background_dark))
            .setDuration(500L)
            .setAnimation(DecelerateInterpolator(2f))
            .setOnSpotlightListener(object : OnSpotlightListener {
                // The shown flag is written only once the spotlight has actually started on a
                // valid screen.
                override fun onStarted() {
                    checkAndGo {
                        isTutorialStarted = true
                        PrefsUtils.getSharedPreferences("Notification").edit {
                            putBoolean("show_user_tutorial_item_compare", true)
                        }
                    }
                }

                override fun onEnded() {
                    isTutorialStarted = false
                }
            })

        // Tapping the overlay layer ends the spotlight without changing the preference.
        layoutTutorial.findViewById<View>(R.id.layout_layer).setOnClickChatbotListener {
            finishTutorialSpotlight()
        }

        // The final check guards against starting twice.
        checkAndGo {
            if (!isTutorialStarted) {
                tutorialSpotlight = spotlightBuilder.build().apply {
                    start()
                }
            }
        }

    }

    /**
     * Visible only when chatbot info exists, the chatbot was not hidden this session, and the
     * do-not-show-again preference is off.
     */
    internal fun isVisibleAppraisalChatbot(chatbotInfo: AppraisalChatbotInfo?): Boolean {
        return chatbotInfo != null && !isHideChatbot && !PrefsUtils.isDoNotShowAgainChatbot
    }

    /**
     * Needs chatbot info plus both the page and cart bindings; otherwise no chatbot is made and
     * the chatbot field keeps its earlier value.
     */
    private fun createAppraisalChatbot(info: ItemDetails?) {
        info?.appraisal_chatbot_info ?: return
        val bindingItem = binding ?: return
        val binding = bindingCart ?: return

        // Menu actions 3, 4 and 7 open help pages; any other action asks before closing the chatbot
        AppraisalChatbot(bindingItem, binding) {
            when (it) {
                3 -> {
                    activity?.openWebLinker(
                        "https://help.shop.example/buy/hosho/5205.html",
                        tranAnim = TransitionAnim.FADE_IN
                    )
                    sendGA4Event(
                        "reaction_kantei",
                        info.buildBlockForItem(
                            appendParams = mapOf(
                                "type" to "\u30e1\u30cb\u30e5\u30fc",
                                "parts" to "\u7121\u6599\u9451\u5b9a\u30b5\u30fc\u30d3\u30b9\u306b\u3064\u3044\u3066"
                            )
                        )
                    )
                }
                4 -> {
                    activity?.openWebLinker(
                        "https://help.shop.example/buy/hosho/6445.html",
                        tranAnim = TransitionAnim.FADE_IN
                    )
                    sendGA4Event(
                        "reaction_kantei",
                        info.buildBlockForItem(
                            appendParams = mapOf(
                                "type" to "\u30e1\u30cb\u30e5\u30fc",
                                "parts" to "\u9451\u5b9a\u5bfe\u8c61\u30d6\u30e9\u30f3\u30c9"
                            )
                        )
                    )
                }
                7 -> {
                    activity?.openWebLinker(
                        Const.URL.CS_INQUIRY_APPRAISAL,
                        tranAnim = TransitionAnim.FADE_IN
                    )
                    sendGA4Event(
                        "reaction_kantei",
                        info.buildBlockForItem(
                            appendParams = mapOf(
                                "type" to "\u30e1\u30cb\u30e5\u30fc",
                                "parts" to "\u30ab\u30b9\u30bf\u30de\u30fc\u30b5\u30dd\u30fc\u30c8\u306b\u554f\u3044\u5408\u308f\u305b\u308b"
                            )
                        )
                    )
                }
                else -> {
                    // Any other action opens the close-confirmation dialog, but only when none
                    // with the same tag is already showing; scrolling stops first.
                    val manager = fragmentManager()
                    if (manager != null && !manager.isVisibleDialog(
                            ChatbotCloseDialog.TAG
                        )
                    ) {
                        stopScroll()
                        ChatbotCloseDialog.createInstance(info).safeShow(
                            fragmentManager()
                        )
                    }
                }
            }
        }.also {
            // Initialised and its impression sent, then stored so isChatbotOpened sees it.
            it.initAppraisalChatbot(info)
            sendGA4Event("view_imp_kantei_bar", info.buildBlockForItem())
            chatbot = it
        }
    }

    fun isChatbotOpened(): Boolean = chatbot?.isChatbotOpened() == true

    /**
     * Does nothing unless the chatbot is open; an animDuration of 0 closes it instantly.
     */
    fun closeChatbotBody(animDuration: Long = 250L, flagEvent: Boolean? = true) {
        if (isChatbotOpened()) {
            chatbot?.closeChatbotBody(animDuration, flagEvent)
        }
    }

    /**
     * Closes instantly, hides the bar and sets isHideChatbot, so later visibility checks keep it
     * hidden.
     */
    fun hideChatbot() {
        closeChatbotBody(0L)
        bindingCart?.layoutAppraisalChatbot?.gone()
        isHideChatbot = true
    }

    /**
     * Smooth-scrolling to the current position stops any running fling.
     */
    override fun stopScroll() {
        binding?.scrollviewItemDetail?.apply {
            smoothScrollTo(0, scrollY)
        }
    }

    /**
     * Configures the cart bar for the item. Shop users get no cart, only the chatbot bar. Everyone
     * else sees add-to-cart, request or sold out, depending on domestic status, stock, expiry and
     * accessible_request.
     */
    private fun createAddCart(itemDetails: ItemDetails?) {
        if (itemDetails?.item != null) {
            // Re-attaches the bar if removeLayoutCart ran earlier.
            if (bindingCart == null) {
                addLayoutCart()
            }
            val item = itemDetails.item!!
            if (!IdentityRepo.getInstance().isShopUser()) {
                val layoutAddToCart = bindingCart?.layoutAddToCart?.root
                val addRequestItem = bindingCart?.btnAddRequestItem
                val tvSoldOut = bindingCart?.tvSoldOut
                bindingCart?.layoutAddToCart?.let {
                    val button = it.btnAddCart
                    // The cart button carries the item's id, name, brand, category string and
                    // seller nickname.
                    button?.setCart(
                        ItemInCart(
                            item.syo_id,
                            item.item_name,
                            item.brand_name_eigo,
                            item.getCategoryString(),
                            itemDetails.buyer_info?.nickname
                        )
                    )
                    // Opening the SKU selection hides navigation, the cart and the chatbot bar and
                    // dims the top overlay, whose tap closes the selection. Closing reverses each
                    // of these.
                    button?.setOpenSelectionListener { isOpen, selectionMode ->
                        if (isOpen) NaviView.hide() else NaviView.show()
                        hideSnackbar()
                        bindingCart?.let { cart ->
                            cart.layoutCart.isVisible =
                                !IdentityRepo.getInstance().isShopUser() && !isOpen
                            cart.layoutAppraisalChatbot.isVisible =
                                !isOpen && isVisibleAppraisalChatbot(itemDetails.appraisal_chatbot_info)
                        }

                        mainActivity()?.findViewById<FrameLayout>(R.id.overlay_top)?.apply {
                            setOnCleanClickListener {
                                bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
                            }
                        }?.bgTransition(isOpen)
                        // On open, the selection list switches to the mode reported by the button.
                        if (isOpen) {
                            getSkuSelectionAdapter()?.updateSkuSelectionMode(selectionMode)
                        }
                    }
                    if (bindingCart?.root != null) button?.setCartLayout(bindingCart)
                    button?.setOnClickChatbotListener {
                        getSkuSelectionAdapter()?.apply {
                            // In auto mode the list is first switched to confirm mode with rows
                            // for the current skuStatus. The selection then opens 333 ms later.
                            if (isAutoMode())
                                updateOnModeConfirm(skuStatus.value?.let { status ->
                                    status.getSkuSelectionItems(itemDetails)
                                })
                        }
                        button.postDelayed(OpenSkuSelectionRunnable(button), 333L)
                    }
                }
                val expireDate =
                    item.yukodate?.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
                when {
                    // Non-domestic users always get the request button.
                    IdentityRepo.getInstance().getUserStatus().value?.is_domestic == false -> {
                        createAddCartRequestItem(
                            layoutAddToCart, tvSoldOut, addRequestItem, item
                        )
                    }

                    else -> {
                        when {
                            // Out of stock (yukosu 0) or past yukodate: accessible_request "deny"
                            // shows only sold out, and any other value offers the request button.
                            // Otherwise add-to-cart is shown.
                            item.yukosu == 0 || (expireDate?.isBefore(nowTimeMillis()) == true) -> {
                                when {
                                    item.accessible_request == "deny" -> {
                                        layoutAddToCart?.gone()
                                        addRequestItem?.gone()
                                        tvSoldOut?.visible()
                                    }

                                    else -> {
                                        createAddCartRequestItem(
                                            layoutAddToCart,
                                            tvSoldOut,
                                            addRequestItem,
                                            item
                                        )
                                    }
                                }
                            }

                            else -> {
                                tvSoldOut?.gone()
                                addRequestItem?.gone()
                                layoutAddToCart?.visible()
                            }
                        }
                    }
                }

                // After 20 ms, once the bar has its height, the content gets that much bottom
                // padding so the last rows are not covered.
                if (!isNotOnSale) {
                    bindingCart?.let { cart ->
                        cart.root.postDelayed(20L) {
                            // Keep the content clear of the cart bar once it has been laid out
                            binding?.contentRoot?.setPadding(0, 0, 0, cart.root.height)
                            cart.layoutAppraisalChatbot.isVisible =
                                isVisibleAppraisalChatbot(itemDetails.appraisal_chatbot_info)
                        }
                    }
                }
            } else {
                // Shop users get a small fixed padding, and the chatbot bar is moved down to the
                // navigation height.
                binding?.contentRoot?.setPadding(0, 0, 0, 20f.getDp2PxInt())
                bindingCart?.apply {
                    layoutAppraisalChatbot.requestEdgeToEdge(OnMarginBottom(R.dimen.navi_height))
                    tvSoldOut.gone()
                    btnAddRequestItem.gone()
                    layoutAddToCart.root.gone()
                    layoutCart.gone()
                    layoutAppraisalChatbot.isVisible =
                        isVisibleAppraisalChatbot(
                            itemDetails.appraisal_chatbot_info
                        )
                }
            }
        }
    }

    /**
     * Shows only the request button. Its tap opens the request web page with the item's syo_id
     * appended; without syo_id it does nothing.
     */
    private fun createAddCartRequestItem(
        addToCart: View?,
        tvSoldOut: TextView?,
        btnRequest: AppCompatButton?,
        item: Item
    ) {
        addToCart?.gone()
        tvSoldOut?.gone()
        btnRequest?.visible()

        btnRequest?.setOnClickChatbotListener {
            item.syo_id?.let {
                mainActivity()?.createWebViewFragment(
                    /* title = */ "リクエスト登録",
                    /* url = */ URL.ADD_REQUEST_ITEM + item.syo_id
                )
                sendGA4Event("request_ps_start") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "商品詳細_フッター")
                }
            }
        }
    }

    /**
     * Shop users never see the cart, so only the chatbot bar's visibility is recomputed. For other
     * users the cart bar and the chatbot bar are hidden together.
     */
    fun hideVisibleCartLayout(chatbotInfo: AppraisalChatbotInfo? = null) {
        if (IdentityRepo.getInstance().isShopUser()) {
            bindingCart?.apply {
                layoutCart.gone()
                layoutAppraisalChatbot.isVisible = isVisibleAppraisalChatbot(chatbotInfo)
            }
        } else {
            bindingCart?.layoutCart?.setVisibleWith(false, bindingCart?.layoutAppraisalChatbot)
        }
    }

    private fun createItemTags(itemDetail: ItemDetails?) {
        binding?.detailInfo?.productFeature?.visible()

        // Return tags appear only when returns apply to premium members: the normal-member variant
        // if they also apply to normal members, otherwise the premium variant.
        if (itemDetail?.can_apply_item_return?.can_apply_item_return_to_premium_member == true) {
            itemDetail.can_apply_item_return?.let { canApplyItemReturn ->
                when {
                    canApplyItemReturn.can_apply_item_return_to_normal_member -> {
                        createItemTagsInitLinkText(binding?.detailInfo?.itemReturnNormal)
                    }

                    else -> {
                        createItemTagsInitLinkText(binding?.detailInfo?.itemReturnPremium)
                    }
                }
            }
        }

        // The duty tag shows only when without_duty is true, and it links to the duty help page.
        binding?.detailInfo?.withoutDuty?.apply {
            visibility = if ((itemDetail?.without_duty == true)) View.VISIBLE else View.GONE
            setWebLink(true)
            setSearchParams(URL.DUTY_HELP)
            title = AppsUtils.getRes().getString(R.string.no_duty)
        }
        binding?.detailInfo?.speedShipping?.apply {
            // Shows when tag_ids contain the speed-shipping tag id from Const.
            visibility =
                if (itemDetail?.item?.tag_ids?.contains(Const.SEARCH.TAG.SPEED_SHIPPING_ID.toInt()) == true) View.VISIBLE else View.GONE
            setWebLink(true)
            setSearchParams("https://qa.shop.example/shopper/sell/11338.html")
            title = AppsUtils.getRes().getString(R.string.speed_delivery)
        }
    }

    private fun createItemTagsInitLinkText(view: TextViewLinker?) {
        view?.let {
            it.visible()
            it.setWebLink(true)
            it.setSearchParams(URL.RETURN_PRODUCT)
            it.title = AppsUtils.getRes().getString(R.string.product_return)
        }
    }

    /**
     * The patrol row opens the patrol page with the item's syo_id appended; without syo_id there
     * is no action.
     */
    private fun createReportPatrol(itemDetails: ItemDetails?) {
        binding?.detailInfo?.layoutPatrol?.setOnClickChatbotListener {
            itemDetails?.item?.syo_id?.let {
                mainActivity()?.createWebViewFragment(
                    /* title = */ AppsUtils.getRes().getString(R.string.patrol),
                    /* url = */ URL.PATROL + it
                )
                sendEventOfFA("item_detail_alert")
            }
        }
    }

    /**
     * Fills the title, brand, prices, shipping summary and premium points. For an animated open it
     * runs twice: first with the partial Item from loadAnimImage, then with the full one.
     */
    private fun createItemInfo(item: Item?) {
        if (item == null) {
            return
        }

        // A caution message shows only for non-empty text.
        if (!item.caution_message_large.isNullOrEmpty()) {
            binding?.detailInfo?.cautionMessage?.text = item.caution_message_large
            binding?.detailInfo?.layoutCautionMessageLarge?.visible()
        }

        // ビンテージ
        val isVintageItem = item.tag_ids?.contains(Const.SEARCH.TAG.VINTAGE_ID.toInt()) == true
        // The vintage caution shows for the vintage tag or the used theme; the vintage label shows
        // only for the tag.
        val isVintageSection = item.thm_id == Const.SEARCH.THEME.USED

        // 注意ゾーン
        binding?.detailInfo?.layoutCautionMessageVintageItem?.visibility = if (isVintageItem || isVintageSection) View.VISIBLE else View.GONE

        binding?.detailInfo?.labelVintage?.apply {
            visibility = if (isVintageItem) {
                View.VISIBLE
            } else {
                View.GONE
            }
            setOnCleanClickListener {
                activity?.openWebLinker(Const.URL.VINTAGE, "ヴィンテージ")
            }
        }

        binding?.detailInfo?.apply {
            // Category ids choose the category caution text; with neither match the layout is
            // gone.
            val canShow = item.cate_id2 == "2418" || item.cate_id3 == "4406"
            val canShowLamp = item.cate_id3 == "9803"
            cautionMessageByCategory.text = when {
                canShow -> getString(R.string.caution_message_category_electronics)
                canShowLamp -> getString(R.string.caution_message_category_lantern)
                else -> ""
            }
            // The caution layout is visible only when one of the two category matches applies.
            layoutCautionMessageByCategory.visibility = if (canShow || canShowLamp) View.VISIBLE else View.GONE
        }

        binding?.detailInfo?.apply {
            layoutCautionMessageAdditionalPrice.visibility =
                if (item.tag_ids?.contains(Const.SEARCH.TAG.ADDITIONAL_PRICE_ID.toInt()) == true) View.VISIBLE else View.GONE
        }

        val brandLink = binding?.detailInfo?.brandLink

        binding?.detailInfo?.itemName?.setCopyActionMode(item.item_name)

        // A brand is shown unless brand_name is one of the two no-brand strings or brand_name_eigo
        // is the text "null".
        val isNotShowNoBrand = item.brand_name != getString(R.string.no_brand_name) &&
            item.brand_name != getString(R.string.no_name) &&
            item.brand_name_eigo != "null"
        if (isNotShowNoBrand) {
            val brandName = item.brand_name_eigo
            brandLink?.let {
                it.text = brandName
                it.title = brandName
                // brand_id "0" leaves the brand as plain text, with no search link or copy mode.
                if (item.brand_id != "0") {
                    it.setSearchParams(NestedCondition.BRAND.getParam(item.brand_id))
                    it.setLinkableText(brandName, wantUnderLine = true)

                    it.setOnClickChatbotListener {
                        sendEventOfFA("item_detail_brand")
                    }

                    it.setCopyActionMode()
                }
            }

            // The favourite-brand banner needs a real brand id, a brand name and non-empty link
            // text. It is re-evaluated whenever the user status changes.
            if (item.brand_id != "0" && !item.brand_name.isNullOrEmpty() &&
                brandLink != null && !brandLink.text.isNullOrEmpty()
            ) {
                binding?.detailInfo?.bannerRegisterFavBrand?.run {
                    IdentityRepo.getInstance().getUserStatus().observe(viewLifecycleOwner, { status ->
                        val brandId = item.brand_id?.toInt()
                        // No member id, or a null brand id, is handled as logged out: a tap asks
                        // the user to log in.
                        if (status?.kaiin_id == null || brandId == null) {
                            setOnClickChatbotListener {
                                showLoginGuideModal("お気に入りブランドを追加する") { eventName ->
                                    sendGA4Event(eventName) {
                                        setParam("from", Referrer.ITEM_DETAIL.id)
                                        setParam(
                                            "parts",
                                            "ログイン・会員登録_お気に入りブランド登録"
                                        )
                                    }
                                }
                            }
                            visible()
                        } else {
                            // Logged in: the banner becomes visible only after the registration
                            // state arrives.
                            compositeDisposable.add(
                                FavBrandListRepo.getInstance().isRegistered(brandId)
                                    .subscribe { isFavourite ->
                                        setFavBrandButton(brandId, isFavourite)
                                        visible()
                                    }
                            )
                        }
                    })
                }
            }
        } else {
            // With no brand, the link is gone when a caution message is visible, or invisible
            // (keeping its space) when none is.
            val currentCautionMessages = binding?.detailInfo?.layoutCautionMessages?.children
                ?.any { it.visibility == View.VISIBLE }
            if (currentCautionMessages == true) {
                brandLink?.gone()
            } else {
                brandLink?.invisible()
            }
        }

        // Same title fallback as refreshDisplay.
        mainActivity()?.setActionBarTitleText(item.brand_name_eigo ?: item.cate_name.orEmpty())

        val layoutReferencePrice = binding?.detailInfo?.layoutReferencePrice
        val labelReferencePrice = binding?.detailInfo?.labelReferencePrice
        val layoutOriginalPrice = binding?.detailInfo?.layoutOriginalPrice
        val originalPrice = binding?.detailInfo?.originalPrice
        val referencePrice = binding?.detailInfo?.referencePrice
        val layoutTimeSaleLabel = binding?.detailInfo?.layoutTimeSaleLabel
        val countdownTimeSale = binding?.detailInfo?.countdownTimeSale
        val price = binding?.detailInfo?.price
        val layoutPriceOffPercentage = binding?.detailInfo?.layoutPriceOffPercentage
        val priceOffPercentage = binding?.detailInfo?.priceOffPercentage

        val layoutAbout = binding?.detailInfo?.layoutAbout
        val aboutShipment = binding?.detailInfo?.aboutShipment
        val aboutCarriage = binding?.detailInfo?.aboutCarriage

        val layoutPremiumMembers = binding?.detailInfo?.layoutPremiumMembers
        val textPremiumMembersReturnPoint = binding?.detailInfo?.premiumMembersReturnPoint
        val textPremiumMembersStage = binding?.detailInfo?.premiumMembersStage
        val textPremiumMembersDetails = binding?.detailInfo?.premiumMembersDetails

        val referencePriceKbn = item.reference_price_kbn

        // 参考価格
        if (item.reference_price == null || item.reference_price == 0) {
            // Reference price row: gone for a null or 0 price and for a null or "0" kind. Kinds
            // "1" and "2" differ in label and chip style, "99" keeps the row's space but hides it,
            // and any other kind is gone.
            layoutReferencePrice?.gone()
        } else if (referencePriceKbn == null || referencePriceKbn == "0") {
            layoutReferencePrice?.gone()
        } else {
            layoutReferencePrice?.visible()
            when (referencePriceKbn) {
                /*
                    参考価格
                    "1": "通常出品価格",
                    "2": "参考価格",
                 */
                "1" -> {
                    labelReferencePrice?.text = "通常出品価格"
                    // 通常出品価格 => 背景、余白を削除
                    layoutReferencePrice?.setPadding(0, 0, 0, 0)
                    layoutReferencePrice?.background = null
                }
                "2" -> {
                    labelReferencePrice?.text = "参考価格"
                    // 参考価格 => 背景、余白を適用
                    val verticalSpacing = 2f.getDp2PxInt()
                    val horizontalSpacing = 6f.getDp2PxInt()
                    layoutReferencePrice?.setPadding(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
                    layoutReferencePrice?.setBackgroundResource(R.drawable.shape_rounded_reference_price_tag)
                }
                "99" -> {
                    layoutReferencePrice?.invisible()
                }
                else -> {
                    layoutReferencePrice?.gone()
                }
            }

            // The struck-through price text is set even for kinds that hide the row.
            referencePrice?.text = item.reference_price.formatCurrencyYen()
            referencePrice?.paint?.let { paint ->
                paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                paint.isAntiAlias = true
            }

            // The tap title is the label text, and the analytics event is picked by comparing it
            // with the two label strings.
            layoutReferencePrice?.setOnClickChatbotListener {
                val title = labelReferencePrice?.text?.toString() ?: ""
                mainActivity()?.createWebViewFragment(title, "https://help.shop.example/sell/4105.html")

                if (title == "参考価格") {
                    sendEventOfFA("item_detail_reference_price")
                } else if (title == "通常出品価格") {
                    sendEventOfFA("item_detail_normal_price")
                }
            }
        }

        // Time sale: the original price appears struck through only when above 0, and the
        // countdown to the end date shows.
        if (isPSTimeOnSale) {
            if ((item.original_price ?: 0) > 0) {
                originalPrice?.text = item.original_price.formatCurrencyYen()
                originalPrice?.paint?.let { paint ->
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    paint.isAntiAlias = true
                }
                layoutOriginalPrice?.visible()
            }
            countdownTimeSale?.text = item.timesale_end_date?.let { getCountDown(it) }
            layoutTimeSaleLabel?.visible()
        }

        price?.text = item.tanka.formatCurrencyYen()

        // The discount percentage shows only for a time sale or a set reference kind, and then the
        // price turns red. With kind "99" the percentage shows while the reference row stays
        // invisible.
        if (item.discount_percentage == null || item.discount_percentage == "0") {
            layoutPriceOffPercentage?.gone()
        } else {
            if (isPSTimeOnSale || (referencePriceKbn != null && referencePriceKbn != "0")) {
                price?.setTextColor(AppsUtils.getExColor(R.color.key_color_red))
                priceOffPercentage?.text = "${item.discount_percentage}%"
                layoutPriceOffPercentage?.visible()
            }
        }

        // area_type "1" is domestic dispatch; the carriage text depends on isCashOnDelivery from
        // createDeliveryInfo.
        item.hasso_area_info?.area_type?.apply {
            aboutShipment?.text = if (this == "1") "国内発送" else "海外発送"
            aboutCarriage?.text = if (isCashOnDelivery) "(送料着払)" else "(送料込)"
            layoutAbout?.visible()
        }

        val userStatus = IdentityRepo.getInstance().getUserStatus().value
        val stageId = userStatus?.stage_id
        // Premium stages earn floor(price × point_back_rate) points: a price of 10,000 at rate
        // 0.02 gives 200.
        if (userStatus != null && stageId != null && stageId.isPremiumMembers()) {
            val itemPrice = item.tanka
            val rate = userStatus.point_back_rate
            if (itemPrice != null && rate != null) {
                val points = floor(itemPrice * rate.toFloat()).toInt()
                textPremiumMembersReturnPoint?.text = "${points.formatCurrency()}ポイント還元"
                textPremiumMembersStage?.text = "${userStatus.stage_name}ステージのため"

                textPremiumMembersDetails?.setLinkableText("詳細", R.color.night_rider) {
                    if (isChatbotOpened()) {
                        closeChatbotBody()
                    } else {
                        activity?.createWebViewFragment(getString(R.string.premium_members), Const.URL.PREMIUM_MEMBERS)
                        sendEventOfFA("item_detail_premium_members")
                    }
                }

                layoutPremiumMembers.visible()
            }
        }
    }

    //region helper methods
    private fun getCountDown(endDate: String): String {
        // Returns the time left until endDate as text. Within 24 hours it shows whole hours, or
        // whole minutes when under one hour; otherwise whole days.
        val end = endDate.parseDateTime("yyyy-MM-dd'T'HH:mm:ssZZ")
        val now = nowDateTime()

        val millis = end.millis - now.millis

        val days = TimeUnit.MILLISECONDS.toDays(millis)
        // 30 hours left gives 1 day; 5 h 30 min gives 5 hours; 40 min gives 40 minutes.
        if (now.plusHours(24).millis > end.millis) {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            if (hours > 0) {
                return "残り ${hours}時間"
            }
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
            return "残り ${minutes}分"
        }
        return "残り ${days}日"
    }

    /**
     * Sets up the stock display from colours with a non-null color_id. updateSkuStatus picks the
     * initial selection. After that, each skuStatus change rebuilds the colour list from deep
     * copies and refreshes the cart's selection list.
     */
    private fun createSkuStatus(details: ItemDetails?) {
        binding?.detailInfo?.let { binding ->
            // SKU status
            details?.item?.colorsizes?.colors_with_sizes?.filter { it.color_id != null }?.let { colorsWithSizes ->
                binding.layoutSkuStatus.visible()
                updateSkuStatus(colorsWithSizes, isInitialize = true)
                skuStatus.observe(viewLifecycleOwner, {
                    val list = ArrayList<Colorsizes.StockByColor>()
                    colorsWithSizes.forEach { colorWithSizes ->
                        val deepColorWithSizes = colorWithSizes.deepCopy()
                        // Working on copies keeps the item's own colour data unchanged, so each
                        // change starts again from the API state.
                        deepColorWithSizes.sizes?.forEach { size ->
                            patchSkuSizeStock(size, details, it.colorId, it.sizeId, it.updatedBy)
                        }
                        // A colour is selected when its id equals the status colour.
                        deepColorWithSizes.isSelected = deepColorWithSizes.color_id != null
                                && deepColorWithSizes.color_id == it.colorId
                        deepColorWithSizes.hasSelectedSize = deepColorWithSizes.sizes?.any { size -> size.isSelected } ?: false
                        // Activatable unless the size matching the selected id has buyable
                        // "unavailability". A colour without that size counts as activatable.
                        deepColorWithSizes.isActivatable = deepColorWithSizes.sizes?.find { size ->  size.size_id == it.sizeId }?.buyable != "unavailability"
                        list.add(deepColorWithSizes)
                    }
                    // Called without isInitialize, so updateSkuStatus keeps the selected colour in
                    // view instead of scrolling to the start.
                    updateSkuStatus(list)
                    getSkuSelectionAdapter()?.updateOnModeConfirm(it.getSkuSelectionItems(details))
                })
            }

            // Description for SKU status
            binding.linkSkuGuide.setLinkableText(
                "在庫表記について",
                R.color.dim_gray,
                callbacks = {
                    binding.layoutDescSkuStatusLegend.performClick()
                }
            )
            // The legend tap is installed only if the legend is visible at this moment; a later
            // visibility change does not add it.
            if (binding.layoutDescSkuStatusLegend.visibility == View.VISIBLE) {
                binding.layoutDescSkuStatusLegend.setOnClickChatbotListener {
                    mainActivity()?.let { activity ->
                        val skuGuide = LayoutPanelSkuGuideBinding.inflate(
                            /* inflater = */ activity.layoutInflater,
                            /* root = */ activity.panelLayout,
                            /* attachToRoot = */ false
                        )
                        // Inside the guide panel, the stock-check link closes the panel and then
                        // opens the inquiry list.
                        skuGuide.skuLegendNeedInquiryDesc.setLinkableText(
                            string = "出品者への在庫確認",
                            textColorId = R.color.key_color_green,
                            callbacks = {
                                activity.hidePanelView {
                                    moveToInquiryList(details)
                                    skuGuide.skuLegendNeedInquiryDesc.releaseLinkableText()
                                }
                            }
                        )
                        activity.showPanelView(skuGuide.root, screenHeight / 5)
                    }
                }
            }

            // Size guide
            binding.linkSizeGuide.setLinkableText(
                "サイズガイドと採寸方法",
                R.color.dim_gray,
                underline = true,
                callbacks = {
                    when {
                        isChatbotOpened() -> {
                            closeChatbotBody()
                        }
                        else -> {
                            // The size guide URL ends with cate_id3, or nothing when it is absent.
                            val url = Const.URL.SIZE_GUIDE + details?.item?.cate_id3.orEmpty()
                            activity?.let { activity ->
                                activity.openWebLinker(url, "サイズガイド")
                            }
                            sendGA4Event("open_size_guide") {
                                setParam("from", Referrer.ITEM_DETAIL.id)
                                setParam("position", "在庫状況_リンク")
                            }
                        }
                    }
                }
            )
            binding.linkSizeGuide.visible()
        }
    }

    /**
     * Fills display-only fields on one size row: the stock-list URL for non-buyable sizes, the
     * buying schedule text, the domestic flag, the selection and the origin tag. Selection needs
     * both a selectable size and a matching sizeId; a null sizeId clears it.
     */
    private fun patchSkuSizeStock(
        stock: Colorsizes.SizeStock,
        details: ItemDetails?,
        colorId: Int?,
        sizeId: Int? = null,
        updatedBy: String? = null
    ) {
        // The colour/size record is looked up by the given colour and this row's own size id.
        val colorSize = if (details != null && details.item != null) {
            details.item?.getColorSize(
                colorId = colorId,
                sizeId = stock.size_id
            )
        } else {
            null
        }

        if (!stock.isBuyable()) {
            stock.stockListUrl = colorSize?.stock_list_url
        }
        // The schedule text is looked up by that record's id; with no schedules it is null.
        stock.buyingSchedule = if (details != null && details.item != null && details.item?.buying_schedules != null) {
            details.item?.buying_schedules?.getBuyingScheduleString(colorSizeId = colorSize?.id)
        } else {
            null
        }

        // An unknown user status counts as domestic.
        stock.isDomesticUser = IdentityRepo.getInstance().getUserStatus().value?.is_domestic ?: true
        stock.isSelected = stock.isSelectable() && stock.size_id == sizeId
        // originTag is overwritten only when a source is given.
        updatedBy?.let { stock.originTag = it }
    }

    /**
     * Flattens the colours into rows, one per size, each carrying its colour header. Only the
     * selected colour's sizes receive the selected size and update source; the rest are patched
     * without either, so no row outside the selected colour is selected.
     */
    private fun SkuStatus.getSkuSelectionItems(details: ItemDetails?): List<SkuSelectionItem> {
        val status = this
        val list = ArrayList<SkuSelectionItem>()

        details?.item?.colorsizes?.colors_with_sizes?.filter { it.color_id != null }?.let { colorsWithSizes ->
            val colorSelectedId = status.colorId
            val sizeSelectedId = status.sizeId
            colorsWithSizes.forEach { colorWithSizes ->
                val colorItem = SkuHeaderItem(
                    colorId = colorWithSizes.color_id,
                    colorMasterId = colorWithSizes.color_master_id,
                    colorName = colorWithSizes.color_name,
                    isSelected = colorWithSizes.color_id != null
                            && colorSelectedId == colorWithSizes.color_id
                )
                colorWithSizes.sizes?.forEach { stock ->
                    if (colorItem.isSelected) {
                        patchSkuSizeStock(
                            stock = stock,
                            details = details,
                            colorId = colorWithSizes.color_id,
                            sizeId = sizeSelectedId,
                            updatedBy = status.updatedBy
                        )
                    } else {
                        patchSkuSizeStock(
                            stock = stock,
                            details = details,
                            colorId = colorWithSizes.color_id
                        )
                    }
                    list.add(
                        SkuSelectionItem(
                            header = colorItem,
                            item = stock,
                            stockLinkClickListener = if (stock.stockListUrl != null) {
                                // Only rows with a stock-list URL get the stock-link handler.
                                getSkuStockLinkClickListener()
                            } else {
                                null
                            }
                        )
                    )
                }
            }
        }

        // Empty when the item has no colour data.
        return list
    }
    //endregion

    private fun updateSkuStatus(
        colorsWithSizes: List<Colorsizes.StockByColor>,
        isInitialize: Boolean? = null
    ) {
        val detailInfo = binding?.detailInfo ?: return

        //////////////////////////////////////////////////////////////
        // 컬러 Status 설정
        //////////////////////////////////////////////////////////////
        if (isInitialize == true) {
            // Initial selection. An existing colour and size is posted again. A single colour with
            // color_master_id 0 hides the colour carousel and is selected. Otherwise the first
            // colour with any selectable size is chosen, or the first colour when all are sold
            // out, each with size 0.
            val selectedColorId = skuStatus.value?.colorId
            val selectedSizeId = skuStatus.value?.sizeId

            if (selectedColorId != null && selectedSizeId != null) {
                // postValue is delivered later on the main thread, after createSkuStatus has
                // attached its observer.
                skuStatus.postValue(SkuStatus(selectedColorId, selectedSizeId))

            } else if (colorsWithSizes.size == 1 && colorsWithSizes.single().color_master_id == 0) {
                // SKU 1개
                detailInfo.rvSkuColorList.gone()
                val selectedSku = colorsWithSizes.single()
                selectedSku.isSelected = true
                skuStatus.postValue(SkuStatus(selectedSku.color_id ?: 0, 0))

            } else {
                // 다중 SKU
                val selectedSku = colorsWithSizes.firstOrNull {
                    (it.sizes?.any { size -> size.isSelectable() } ?: false)
                }

                if (selectedSku != null) {
                    skuStatus.postValue(SkuStatus(selectedSku.color_id ?: 0, 0))
                } else {
                    // 컬러가 모두 품절이면, 기본값을 첫 번째 항목으로 한다.
                    val firstSku = colorsWithSizes.first()
                    firstSku.isSelected = true
                    skuStatus.postValue(SkuStatus(firstSku.color_id ?: 0, 0))
                }
            }
        }

        //////////////////////////////////////////////////////////////
        // 컬러 List 설정
        //////////////////////////////////////////////////////////////
        val selectedSku = colorsWithSizes.firstOrNull { it.isSelected }
        // The colour label shows the selected colour's name; no selected colour leaves it
        // unchanged.
        selectedSku?.color_name?.let { detailInfo.tvSkuColorLabel.text = it }
        val rvSkuColor = detailInfo.rvSkuColorList
        val itemWidth = AppsUtils.getRes().getDimensionPixelSize(R.dimen.sku_color_status_size)
        // The carousel adapter is built once; later calls refresh its data.
        if (rvSkuColor.adapter == null) {
            rvSkuColor.adapter =
                ItemSkuColorCarouselAdapter(colorsWithSizes.toMutableList()) { clickedColorId ->
                    val colorId = skuStatus.value?.colorId
                    val sizeId = skuStatus.value?.sizeId

                    // A tap on a different colour keeps the size id, tags the change
                    // "SkuColorList" and scrolls the tapped colour into view. A tap on the current
                    // colour does nothing.
                    if (colorId != null && sizeId != null && clickedColorId != colorId) {

                        skuStatus.postValue(
                            SkuStatus(clickedColorId, sizeId, "SkuColorList")
                        )

                        val selectedColorPosition =
                            colorsWithSizes.indexOf(colorsWithSizes.firstOrNull {
                                it.color_id == clickedColorId
                            })
                        adjustItemPosition(rvSkuColor, itemWidth, selectedColorPosition)
                    }
                }

            // The decoration is added once, with the colour count, item width and a spacing value
            // of 6.5.
            if (rvSkuColor.itemDecorationCount == 0) {
                rvSkuColor.addItemDecoration(
                    CustomCarouselItemDecoration(colorsWithSizes.size, itemWidth, 6.5f)
                )
            }

            // Disable Nested Scroll
            rvSkuColor.isNestedScrollingEnabled = false
            rvSkuColor.isFocusable = false
            rvSkuColor.setHasFixedSize(true)

        } else {
            (rvSkuColor.adapter as? ItemSkuColorCarouselAdapter)?.let { adapter ->
                adapter.refreshData(colorsWithSizes)
                // Refreshes after the first keep the selected colour in view; initialisation
                // scrolls to the start.
                if (isInitialize != true) {
                    val selectedColorPosition = colorsWithSizes.indexOf(
                        colorsWithSizes.firstOrNull { it.isSelected }
                    )

                    adjustItemPosition(rvSkuColor, itemWidth, selectedColorPosition)

                } else {
                    rvSkuColor.scrollToPosition(0)
                }
            }
        }


        //////////////////////////////////////////////////////////////
        // 사이즈 List 및 Legend 설정
        //////////////////////////////////////////////////////////////
        val rvSkuSize = binding?.detailInfo?.rvSkuSizeList ?: return
        // No selected colour, or a colour without sizes, ends here and leaves the size list as it
        // was.
        val sizes = colorsWithSizes.firstOrNull { it.isSelected }?.sizes ?: return

        val skuLegendSizeJapanese = binding?.detailInfo?.skuLegendSizeJapanese
        // The Japanese-size legend shows when any size has a size_master_name.
        skuLegendSizeJapanese?.visibility =
            if (sizes.any { !it.size_master_name.isNullOrEmpty() }) View.VISIBLE
            else View.GONE

        rvSkuSize.adapter.let {
            if (it == null) {
                // A size tap closes an open chatbot. Otherwise it posts the current colour with
                // the tapped size, tagged "SkuSizeList", and if that size is selectable it clicks
                // the cart button 333 ms later.
                rvSkuSize.adapter = ItemSkuSizeAdapter(
                    sizes.toMutableList(),
                    getSkuStockLinkClickListener()
                ) { id ->
                    when {
                        isChatbotOpened() -> closeChatbotBody()

                        else -> skuStatus.value?.colorId?.let { colorId ->
                            skuStatus.postValue(
                                SkuStatus(colorId, id, "SkuSizeList")
                            )

                            if (colorsWithSizes
                                    .firstOrNull { it.color_id == colorId }?.sizes
                                    ?.firstOrNull { it.size_id == id }
                                    ?.isSelectable() == true
                            ) {
                                bindingCart?.layoutAddToCart?.btnAddCart?.let { btn ->
                                    btn.postDelayed(333L) { btn.performClick() } // 장바구니 버튼 클릭
                                }
                            }
                        }
                    }
                }
                rvSkuSize.isNestedScrollingEnabled = false
                rvSkuSize.isFocusable = false
                rvSkuSize.setHasFixedSize(false)
            } else {
                (it as? ItemSkuSizeAdapter)?.refreshData(sizes)
            }
        }
    }

    /**
     * Scrolls the colour carousel when the selection sits near an edge. With itemWidth 40 and a
     * spacer of 10, each slot is 50 and spacerOffset is 25. Within one slot of the last visible
     * item, the selection is placed at screenWidth − 125 from the left; within one slot of the
     * first visible item, at 75.
     */
    private fun adjustItemPosition(
        rvSkuColor: RecyclerView,
        itemWidth: Int,
        selectedColorPosition: Int
    ) {
        // -1 means the colour was not found, so nothing scrolls.
        if (selectedColorPosition < 0) {
            return
        }

        val layoutManager = (rvSkuColor.layoutManager as? LinearLayoutManager)

        // Uses partly visible positions; without a LinearLayoutManager both positions are 0.
        val firstCompletelyVisibleItemPosition =
            layoutManager?.findFirstVisibleItemPosition() ?: 0

        val lastCompletelyVisibleItemPosition =
            layoutManager?.findLastVisibleItemPosition() ?: 0

        // The spacer width comes from the first decoration, or 0 if that decoration is of another
        // type.
        val spacerWidth = (rvSkuColor.getItemDecorationAt(0) as? CustomCarouselItemDecoration)
            ?.spacerOffset ?: 0
        val spacerOffset = (itemWidth + spacerWidth) / 2

        // 선택된 항목을 화면 오른쪽에 배치
        if (lastCompletelyVisibleItemPosition - selectedColorPosition <= 1) {
            layoutManager?.scrollToPositionWithOffset(
                selectedColorPosition,
                screenWidth - ((itemWidth + spacerWidth) * 3 - spacerOffset)
            )

            // 선택된 항목을 화면 왼쪽에 배치
        } else if (selectedColorPosition - firstCompletelyVisibleItemPosition <= 1) {
            layoutManager?.scrollToPositionWithOffset(
                selectedColorPosition,
                (itemWidth + spacerWidth) + spacerOffset
            )
        }
    }

    /**
     * Null while the cart bar is detached or before createSkuSelectionView sets the adapter.
     */
    fun getSkuSelectionAdapter(): SkuSelectionModeListAdapter? =
        bindingCart?.rvSkuSelectionList?.adapter as? SkuSelectionModeListAdapter

    /**
     * Stock-link handler. It closes an open chatbot; otherwise it runs SkuStockLinkRunnable with
     * the URL after 100 ms, or after 666 ms when the SKU selection had to be closed first.
     */
    private fun getSkuStockLinkClickListener(): Function1<String, Unit> = { url ->
        when {
            isChatbotOpened() -> closeChatbotBody()
            else -> {
                bindingCart?.layoutAddToCart?.btnAddCart?.let { btn ->
                    btn.post {
                        var postDelayed = 100L

                        if (btn.isOpenedSkuSelection) {
                            // SKU 선택창이 열려 있으면 닫는다
                            btn.closeSkuSelection()
                            postDelayed = 666
                        }

                        btn.postDelayed(SkuStockLinkRunnable(this@ItemDetailFragment, url), postDelayed)
                    }
                }
            }
        }
    }

    /**
     * その他の情報セクション部の内容をセット
     */
    private fun createSizeInfo(details: ItemDetails?) {
        // Builds the collapsible size section: one block per spec from size_details, plus the
        // seller's colour and size comment. With no specs and a blank comment the whole wrapper is
        // gone.
        binding?.detailInfo?.let {
            val sizeDetails = details?.item?.size_details
            val colorsize = details?.item?.colorsize

            // その他の情報セクション部の表示/非表示と開閉状態初期化
            if (sizeDetails?.specs.isNullOrEmpty() && colorsize.isNullOrBlank()) {
                it.wrapColorSize.gone()
                return
            }
            ToggleView(it.colorsizeWindow, it.colorsizeToggle)

            // サイズセクション部をセット
            if (sizeDetails?.specs.isNullOrEmpty()) {
                it.layoutColorsizeDetailInfo.gone()
                it.lineColorsizeComment.gone()
            } else {
                // Each spec inflates one row appended to layoutColorsizeDetailInfo and reads it
                // back by index, which relies on the layout starting empty. Size name "o" shows as
                // ONE SIZE and "f" as FREE.
                sizeDetails!!.specs?.forEachIndexed { index, spec ->
                    val sizeTitle = when (spec.size_name) {
                        "o" -> "ONE SIZE"
                        "f" -> "FREE"
                        else -> spec.size_name
                    }
                    it.layoutColorsizeDetailInfo.inflate(R.layout.size_detail_item, true)

                    (it.layoutColorsizeDetailInfo.getChildAt(index) as? LinearLayout)?.apply {
                        findViewById<TextView>(R.id.detail_title)?.text = "${sizeTitle}のサイズ詳細"
                        findViewById<TextView>(R.id.detail_body)?.apply {
                            // For each master dimension: its name, then every value whose spec id
                            // and detail id both match. A value of 70 with option 72 gives "70cm ~
                            // 72cm ", and without an option just "70cm ".
                            val sb = StringBuilder()
                            sizeDetails.masters?.forEach { detail ->
                                sb.append("${detail.name} : ")
                                sizeDetails.details?.forEach { specEntry ->
                                    specEntry.value.forEach { masterEntry ->
                                        if (masterEntry.value.spec_size_id == spec.id &&
                                            masterEntry.value.size_detail_id == detail.id
                                        ) {
                                            val sub = masterEntry.value.option_value
                                                ?.let { value -> "~ ${value}cm " }
                                                ?: ""
                                            sb.append("${masterEntry.value.value}cm $sub")
                                        }
                                    }
                                }
                            }
                            text = sb.toString()
                        }
                    }
                }
            }
            // コメントセクション部をセット
            if (colorsize == "" || colorsize == null) {
                it.lineColorsizeComment.gone()
                it.layoutColorsizeComment.gone()
            } else {
                it.layoutColorsizeComment.visible()
                it.colorsizeComment.setCopyActionMode(details?.item?.colorsize?.decodeHtml())
                // Links in the comment use the shared movement method.
                it.colorsizeComment.movementMethod = linkMethod
            }
        }
    }

    /**
     * Fills the collapsible item-information section: categories, brand links, model, model
     * numbers, season, theme, tags, buy and ship areas, condition, expiry, payment types and
     * comment. Most entries become search links through setSearchParams with the matching
     * NestedCondition or ReadOnlyCondition.
     */
    private fun createItemDetailInfo(item: Item?, paymentTypes: List<PaymentType>?) {
        item ?: return

        binding?.detailInfo?.let { detailInfo ->
            ToggleView(detailInfo.wrapContent, detailInfo.showInfoToggle)
            item.item_name?.let { itemName ->
                detailInfo.tvItemName.setCopyActionMode(itemName)
            }

            // All three category links send the same open_item_list event.
            val openItemListOnCategory: (View) -> Unit = {
                sendGA4Event("open_item_list") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "商品情報_リンク_カテゴリ")
                }
            }

            // cate1 needs both an id and a name; if either is missing it is hidden.
            item.cate_id1?.let { cate_id1 ->
                item.cate_name1?.let { cate_name1 ->
                    detailInfo.cate1.apply {
                        title = cate_name1
                        setLinkableText(title)
                        setSearchParams(NestedCondition.CATEGORY.getParam(cate_id1))
                        setCopyActionMode()
                        setOnCleanClickListener(listener = openItemListOnCategory)
                    }
                } ?: run {
                    detailInfo.cate1.gone()
                }
            } ?: run {
                detailInfo.cate1.gone()
            }

            // For cate2 and cate3, only a null id hides the entry and its arrow. An id without a
            // name leaves the view untouched.
            item.cate_id2?.let { cate_id2 ->
                item.cate_name2?.let { cate_name2 ->
                    detailInfo.cate2.apply {
                        title = cate_name2
                        setLinkableText(title)
                        setSearchParams(NestedCondition.CATEGORY.getParam(cate_id2))
                        setCopyActionMode()
                        setOnCleanClickListener(listener = openItemListOnCategory)
                    }
                }
            } ?: detailInfo.cate2.setVisibleWith(
                false,
                detailInfo.cate2Arrow
            )

            item.cate_id3?.let { cate_id3 ->
                item.cate_name3?.let { cate_name3 ->
                    detailInfo.cate3.apply {
                        title = cate_name3
                        setLinkableText(title)
                        setSearchParams(NestedCondition.CATEGORY.getParam(cate_id3))
                        setCopyActionMode()
                        setOnCleanClickListener(listener = openItemListOnCategory)
                    }
                }
            } ?: detailInfo.cate3.setVisibleWith(
                false,
                detailInfo.cate3Arrow
            )

            val noBrand = item.brand_name == getString(R.string.no_brand_name)
                    || item.brand_name == getString(R.string.no_name)
            if (noBrand) {
                detailInfo.wrapBrand.gone()
            } else {
                detailInfo.brandLinker.apply {
                    // The width limit is the screen width in pixels minus the density dpi value.
                    maxWidth = screenWidth - this.resources.configuration.densityDpi
                    val brand_name_eigo = item.brand_name_eigo
                    val brand_name_kana = item.brand_name_kana
                    // When both brand name forms exist the text is "English（kana）"; otherwise
                    // brand_name alone.
                    if (brand_name_eigo != null && brand_name_kana != null) {
                        text =
                            brand_name_eigo + "（" + brand_name_kana + "）"
                    } else {
                        text = item.brand_name
                    }
                    val brand_page_path = item.brand_page_path
                    // With a brand page path, the name, the tag icon and the arrow all open the
                    // brand page, and the arrow shows only then.
                    brand_page_path?.let {
                        setOnClickChatbotListener(
                            listener = {
                                activity?.openWebLinker(
                                    url = Const.URL.DOMAIN_HTTPS + brand_page_path,
                                    title = "ブランド"
                                )
                                sendGA4Event("open_brand_page") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam(
                                        "position",
                                        "商品情報_リンク"
                                    )
                                    setParam("item_brand", item.brand_name_eigo)
                                }
                            }
                        )
                        syncClickListenerWith(
                            detailInfo.icBrandTag,
                            detailInfo.icRightArrow
                        )
                    }
                    setCopyActionMode()

                    detailInfo.icRightArrow.apply {
                        if (item.brand_page_path != null) visible() else gone()
                    }
                }

                // Brand search links need a real brand id. brand2 and brand3 combine the brand
                // with category 2 or 3, whose id must be neither null nor "0".
                if (item.brand_id != "0") {
                    val openItemListOnBrand: (View) -> Unit = {
                        sendGA4Event("open_item_list") {
                            setParam("from", Referrer.ITEM_DETAIL.id)
                            setParam(
                                "position",
                                "商品情報_リンク_ブランド"
                            )
                        }
                    }
                    detailInfo.brand1.apply {
                        title = item.brand_name_eigo
                        setLinkableText(title)
                        setSearchParams(NestedCondition.BRAND.getParam(item.brand_id))
                        setCopyActionMode()
                        visible()
                        setOnCleanClickListener(listener = openItemListOnBrand)
                    }
                    // The category 1 name in parentheses with a trailing suffix removed; empty
                    // when absent.
                    val category1 = if (item.cate_name1 != null) {
                        "(${item.cate_name1?.removeSuffix("ファッション")})"
                    } else ""

                    if (item.cate_id2 != null && item.cate_id2 != "0") {
                        detailInfo.brand2.apply {
                            title =
                                "${item.brand_name_eigo} x ${item.cate_name2} $category1"
                            setLinkableText(title)
                            setSearchParams(
                                NestedCondition.BRAND.getParam(item.brand_id) +
                                        '&' +
                                        NestedCondition.CATEGORY.getParam(item.cate_id2)
                            )
                            setCopyActionMode()
                            visible()
                            setOnCleanClickListener(listener = openItemListOnBrand)
                        }
                    }

                    if (item.cate_id3 != null && item.cate_id3 != "0") {
                        detailInfo.brand3.apply {
                            title =
                                "${item.brand_name_eigo} x ${item.cate_name3} $category1"
                            setLinkableText(title)
                            setSearchParams(
                                NestedCondition.BRAND.getParam(item.brand_id) +
                                        '&' + NestedCondition.CATEGORY.getParam(item.cate_id3)
                            )
                            setCopyActionMode()
                            visible()
                            setOnCleanClickListener(listener = openItemListOnBrand)
                        }
                    }
                }
            }

            // The model row needs a model, a real brand id and a model_id. A model without
            // model_id leaves the row as it was.
            if (item.model != null && item.brand_id != "0") {
                if (item.model?.model_id != null) {
                    detailInfo.model.apply {
                        title = item.model?.name_eigo ?: item.model?.name_kana ?: ""
                        setLinkableText(title)
                        setSearchParams(
                            NestedCondition.BRAND.getParam(item.brand_id)
                                    + '&'
                                    + NestedCondition.MODEL.getParam(item.model?.model_id)
                        )
                        setCopyActionMode()
                        setOnCleanClickListener(
                            listener = {
                                sendGA4Event("open_item_list") {
                                    setParam("from", Referrer.ITEM_DETAIL.id)
                                    setParam(
                                        "position",
                                        "商品情報_リンク_モデル"
                                    )
                                }
                            }
                        )
                    }
                    detailInfo.wrapModel.visible()
                }
            } else {
                detailInfo.wrapModel.gone()
            }

            // Adds one linked, copyable keyword entry per model number.
            if (!item.brand_model_numbers.isNullOrEmpty()) {
                item.brand_model_numbers?.forEach { number ->
                    detailInfo.layoutBrandNumbers.addView(
                        ItemTextViewLinkerBinding.inflate(
                            layoutInflater,
                            detailInfo.layoutBrandNumbers, false
                        ).root.apply {
                            setTextSize(12f)
                            text = number
                            setLinkableText(text)
                            setSearchParams(searchQuery = NestedCondition.KEYWORD.getParam(number))
                            setCopyActionMode()
                        }
                    )
                }
                detailInfo.wrapBrandNumber.visible()
            } else {
                detailInfo.wrapBrandNumber.gone()
            }

            // Season shows when season_id is neither null nor "0"; the title uses label_name when
            // present.
            if (item.season?.season_id != null && item.season?.season_id != "0") {
                item.season?.let {
                    it.label_name?.let { labelName ->
                        detailInfo.seasonTitle.text = labelName
                    }
                }
                detailInfo.season.apply {
                    text = item.season?.season_name
                    setLinkableText(text)
                    setSearchParams(
                        NestedCondition.BRAND.getParam(item.brand_id) + '&'
                                + ReadOnlyCondition.SEASON.getParam(item.season?.season_id)
                    )
                    setCopyActionMode()
                }
                detailInfo.wrapSeason.visible()
            } else {
                detailInfo.wrapSeason.gone()
            }

            // Theme shows when thm_id is neither null nor "0".
            if (item.theme?.thm_id != null && item.theme?.thm_id != "0") {
                detailInfo.theme.apply {
                    text = item.theme?.thm_name
                    setLinkableText(text)
                    setSearchParams(
                        searchQuery = ReadOnlyCondition.THEME.getParam(item.theme?.thm_id)
                    )
                    setCopyActionMode()
                }
                detailInfo.wrapTheme.visible()
            } else {
                detailInfo.wrapTheme.gone()
            }

            if (!item.tags.isNullOrEmpty()) {
                item.tags?.forEach { tag ->
                    detailInfo.layoutTags.addView(
                        ItemTextViewLinkerHorizontalBinding.inflate(
                            layoutInflater,
                            detailInfo.layoutTags, false
                        ).root.apply {
                            setTextSize(12f)
                            text = tag.tag_name
                            setLinkableText(text)
                            // Tag search combines the tag with category 3, falling back to
                            // category 2.
                            setSearchParams(
                                NestedCondition.TAGS.getParam(tag.tag_id) +
                                        '&' + NestedCondition.CATEGORY.getParam(
                                    if (item.cate_id3 != null) item.cate_id3
                                    else item.cate_id2
                                )
                            )
                            setCopyActionMode()
                        }
                    )
                }
                detailInfo.wrapTag.visible()
                // The buy-area row gets a 6 dp top margin when tags are shown.
                detailInfo.wrapBuyArea.setMargins(top = 6f.getDp2PxInt())
            } else {
                detailInfo.wrapTag.gone()
            }

            item.konyu_area_info?.let { buyAreaInfo ->
                detailInfo.buyArea.apply {
                    text = buyAreaInfo.city_name ?: buyAreaInfo.area_name ?: "-"
                    // The "-" fallback stays plain text without a search link.
                    if (text != "-") {
                        setLinkableText(text)
                        setSearchParams(
                            ReadOnlyCondition.PURCHASED_AREAS.getParam(
                                buyAreaInfo.id
                            )
                        )
                    }
                }
                // area_type "1" uses the bundled flag; any other value loads flag_url.
                if (buyAreaInfo.area_type != "1") { // buyAreaInfo.areaType is not JPN
                    Glide.with(requireContext())
                        .load(buyAreaInfo.flag_url)
                        .into(detailInfo.buyAreaFlag)
                } else {
                    detailInfo.buyAreaFlag.setImageResource(R.drawable.flag_jpn)
                }
            }

            item.hasso_area_info?.let { sendAreaInfo ->
                detailInfo.sendArea.apply {
                    text = sendAreaInfo.city_name ?: sendAreaInfo.area_name ?: "-"
                }
                if (sendAreaInfo.area_type != "1") { // sendAreaInfo.areaType is not JPN
                    Glide.with(requireContext())
                        .load(sendAreaInfo.flag_url)
                        .into(detailInfo.sendAreaFlag)
                } else {
                    detailInfo.sendAreaFlag.setImageResource(R.drawable.flag_jpn)
                }
            }

            // Used when tagged vintage or in the used theme; new otherwise.
            val isSecondHand = item.tag_ids?.contains(Const.SEARCH.TAG.VINTAGE_ID.toInt()) == true
                    || item.thm_id == Const.SEARCH.THEME.USED // 中古テーマ

            detailInfo.itemCondition.text = if (isSecondHand) "中古" else "新品"
            item.yukodate?.let { ymd ->
                if (ymd.isNotBlank()) {
                    // The days-left suffix appears only when limit_days is above 0.
                    val suffix = item.limit_days?.let { days ->
                        if (days > 0) days else null
                    }?.let {
                        "（あと${it}日）"
                    } ?: ""
                    detailInfo.yukoDate.text = "${
                        transformDatePattern(
                            value = item.yukodate,
                            from = "yyyy-MM-dd'T'HH:mm:ssZZ",
                            to = "yyyy/MM/dd"
                        )
                    }$suffix"
                }
            }

            // Payment rows are added once per type. The help link, and both titles routed to it,
            // open the payment help page.
            paymentTypes?.let { payments ->
                if (payments.isNotEmpty()) {
                    detailInfo.paymentHelp.setOnClickChatbotListener(
                        listener = {
                            activity?.openWebLinker(url = "https://help.marketplace.example/category/buy/pay/")
                        }
                    )
                    detailInfo.paymentHelp.syncClickListenerWith(
                        detailInfo.paymentTitleUpper,
                        detailInfo.paymentTitleLower
                    )

                    payments.forEach { payment ->
                        ItemPaymentTypeBinding.inflate(
                            layoutInflater,
                            detailInfo.layoutPayment, false
                        ).root.run {
                            findViewById<TextView>(R.id.tv_payment_type)?.text = payment.name
                            findViewById<TextView>(R.id.tv_payment_type_suffix)?.apply {
                                text = payment.text
                                // The suffix text is hidden when the payment type has none.
                                visibility = if (payment.text != null) View.VISIBLE else View.GONE
                            }
                            detailInfo.layoutPayment.addView(this)
                        }
                    }

                    // The link closes an open chatbot instead of opening the help page.
                    detailInfo.aboutPaymentBuyingSchedule.apply {
                        // Shown only when some buying schedule is 26 or more days away
                        visibility = if (!item.buying_schedules.isNullOrEmpty()
                            && item.buying_schedules?.any { it.days_from_today_to_buying >= 26 } == true
                        ) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        setLinkableText(
                            string = "選択できないお支払い方法",
                            textColorId = R.color.key_color_green,
                            callbacks = {
                                if (isChatbotOpened()) {
                                    closeChatbotBody()
                                } else {
                                    activity?.openWebLinker(url = "https://help.marketplace.example/buy/pay/3106.html#09")
                                }
                            }
                        )
                    }
                }
            }

            item.comment?.let { comment ->
                detailInfo.showInfoComment.setCopyActionMode(
                    comment.decodeHtml()
                )
                detailInfo.showInfoComment.movementMethod = linkMethod
            }
        }
    }

    /**
     * Builds the shipping table and the buying-schedule picker. Row 0 of wrapShipping is the
     * header, and shipping method i sits in row i+1; later updates find their rows by that index.
     * When shipping_methods is null no table is built.
     */
    private fun createDeliveryInfo(details: ItemDetails?) {
        ToggleView(binding?.detailInfo?.wrapHasso, binding?.detailInfo?.sendPaymentToggle)

        val shippingMethods = details?.item?.shipping_methods?.toMutableList()
        //配送方法がnullの場合配送表を表示しない
        if (details != null && shippingMethods != null) {
            // Set when any method has ab_price, which adds a price-kind column.
            var isIncludedCotCharacter = false
            val padding = 10f.getDp2PxInt()
            binding?.detailInfo?.wrapShipping?.inflate(R.layout.shipping_table, true)
            val parent = binding?.detailInfo?.wrapShipping?.getChildAt(0) as? TableRow
            parent?.run {
                // Header cells get the header colour and 1 px margins, which show through as grid
                // lines.
                for (i in 0 until childCount) {
                    getChildAt(i).setBackgroundColor(AppsUtils.getExColor(R.color.table_header))
                    (getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                }
            }
            shippingMethods.forEachIndexed { index, methods ->
                binding?.detailInfo?.wrapShipping?.inflate(R.layout.shipping_table, true)
                (binding?.detailInfo?.wrapShipping?.getChildAt(index + 1) as? TableRow)?.run {
                    methods.haiso_name?.let {
                        // The method name, with its description in parentheses when non-empty.
                        val method = if (methods.description != null && methods.description?.isNotEmpty() == true) "$it (${methods.description})" else it
                        findViewById<TextView?>(R.id.item_shipping_method)?.text = method
                    }
                    //COD情報表示
                    findViewById<TextView?>(R.id.item_shipping_fee)?.text =
                        when (methods.payment_type) {
                            // payment_type 0 shows cash on delivery, and only the first method
                            // sets isCashOnDelivery. Other methods show the extra price, e.g. 500
                            // as +¥500, or nothing when it is null.
                            0 -> {
                                if (index == 0) {
                                    isCashOnDelivery = true
                                }
                                "着払い"
                            }
                            else -> if (methods.diff_shipping_price == null) "" else "+¥${methods.diff_shipping_price}"
                        }
                    // "1" shows tracking as available; anything else shows none.
                    findViewById<TextView?>(R.id.item_shipping_trace)?.text = if (methods.with_tracking == "1") "有り" else "無し"
                    //buying_schedulesがある場合、お届け予定日は予約選択後に表示するためデフォルトは-固定
                    findViewById<TextView?>(R.id.item_shipping_expected_arrival)?.text = if (methods.shipping_date_from == null || methods.shipping_date_to == null) {
                        "-"
                    } else if (details.item?.buying_schedules.isNullOrEmpty()) {
                        "${methods.shipping_date_from} - ${methods.shipping_date_to}日"
                    } else {
                        "-"
                    }
                    //セル間に1pxのマージンを設定
                    for (i in 0 until childCount) {
                        (getChildAt(i).layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                    }

                    //価格種類列の挿入
                    methods.ab_price?.let {
                        // Narrows header column 1 to 120 px and inserts the price-kind cell at
                        // column 0 of this row.
                        isIncludedCotCharacter = true
                        (parent?.getChildAt(1) as? TextView)?.run { layoutParams = TableRow.LayoutParams(120, ViewGroup.LayoutParams.MATCH_PARENT) }
                        TextView(this@ItemDetailFragment.context).apply {
                            text = methods.ab_price
                            textSize = 11f
                            layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            setPadding(padding, padding, padding, padding)
                            setBackgroundColor(AppsUtils.getExColor(R.color.white))
                        }.also {
                            (it.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                            addView(it, 0)
                        }
                    }
                }
            }
            // The matching header cell is added once, after all rows, and column 1 is allowed to
            // shrink.
            if (isIncludedCotCharacter) {
                TextView(context).apply {
                    text = "価格種類"
                    textSize = 11f
                    layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    setPadding(padding, padding, padding, padding)
                    setBackgroundColor(AppsUtils.getExColor(R.color.table_header))
                }.also {
                    (it.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(1, 1, 1, 1)
                    parent?.addView(it, 0)
                }
                binding?.detailInfo?.wrapShipping?.setColumnShrinkable(1, true)
            }

            //購入時予約表示機能
            binding?.detailInfo?.layoutBuyingSchedules?.run {
                // The picker shows only when the item has buying schedules.
                this.visibility = if (details.item?.buying_schedules.isNullOrEmpty()) ViewGroup.GONE else ViewGroup.VISIBLE
                val displayDetails = details.item?.buying_schedules
                if (displayDetails != null) {
                    // When a colour and size are chosen, the summary updates and each row's
                    // expected dates shift by that size's days_from_today_to_buying. The rows are
                    // highlighted for 2 s and a snackbar is posted after 500 ms. Dates 3 to 5 with
                    // a 10-day schedule show "13 - 15日"; no matching schedule adds 0.
                    bsStatus.observe(viewLifecycleOwner) {
                        val shipping = details.item?.shipping_methods?.toMutableList()
                        val colorSizeId = it.colorSizeId
                        if (shipping == null || colorSizeId == null) {
                            return@observe
                        }
                        // colorSizeId is converted with toInt before use.
                        val colorSizeIdValue = colorSizeId.toInt()

                        val isSelectable = true
                        displayBuyingScheduleSelection(details, colorSizeIdValue, isSelectable)

                        //配送予定日の加算
                        shipping.forEachIndexed { index, methods ->
                            (binding?.detailInfo?.wrapShipping?.getChildAt(index + 1) as? TableRow)?.run {
                                findViewById<TextView?>(R.id.item_shipping_expected_arrival)?.let { text ->
                                    val scheduledDate = displayDetails.firstOrNull { schedule ->
                                        schedule.color_size_id == colorSizeIdValue
                                    }?.days_from_today_to_buying ?: 0
                                    val expectedFrom = methods.shipping_date_from?.toInt()?.plus(scheduledDate)
                                    val expectedTo = methods.shipping_date_to?.toInt()?.plus(scheduledDate)
                                    text.text = "$expectedFrom - ${expectedTo}日"
                                    text.animateBgColor(AppsUtils.getExColor(R.color.transparent), AppsUtils.getExColor(R.color.white), 2000)
                                }
                            }
                        }

                        postDelayed(ShowEstimatedArrivalSnackbarRunnable(this@ItemDetailFragment), 500)
                    }
                    //購入オプション選択欄へ飛ばす
                    binding?.detailInfo?.layoutBuyingSchedulePullDown?.run {
                        setOnClickChatbotListener {
                            // The pull-down opens the selection in auto mode. It uses the last
                            // bsStatus choice (0 for a missing id), tagged
                            // "SkuSelectionAutoConfirmList", or an empty SkuStatus, and opens the
                            // cart selection after 333 ms.
                            val skuStatus = bsStatus.value?.let {
                                SkuStatus(it.colorId ?: 0, it.sizeId ?: 0, "SkuSelectionAutoConfirmList")
                            } ?: SkuStatus()
                            this@ItemDetailFragment.getSkuSelectionAdapter()?.updateOnModeAuto(
                                skuStatus.getSkuSelectionItems(details),
                            )
                            postDelayed(OpenCartSkuSelectionRunnable(this@ItemDetailFragment), 333)
                        }
                    }
                }
            }
        }
        // The shipping notes and inquiry link are hidden for the viewer's own items
        // (internal_buyer).
        val isSelf = details?.buyer_info?.internal_buyer == true
        binding?.detailInfo?.textShippingNoteConfirm?.visibility = if (isSelf) ViewGroup.GONE else ViewGroup.VISIBLE
        binding?.detailInfo?.layoutShippingNoteInquiry?.visibility = if (isSelf) ViewGroup.GONE else ViewGroup.VISIBLE

        binding?.detailInfo?.shippingNoteInquiryLink?.run {
            title = AppsUtils.getRes().getString(R.string.inquiry)
            setLinkableText(getString(R.string.shipping_note_inquiry_link), wantUnderLine = true)
            // The inquiry link taps the question frame, reusing its handler.
            setOnClickChatbotListener { binding?.detailInfo?.gotoQaFrame?.performClick() }
        }
    }

    /**
     * Shows the chosen colour and size with its buying schedule. The size record is found by id
     * across all colours, then its colour and size definitions by spec ids compared as strings. If
     * either is missing, only the two visibility flags below change.
     */
    private fun displayBuyingScheduleSelection(item: ItemDetails?, sizeId: Int, isSelectable: Boolean) {
        // Find the colour/size entry whose id matches the selected one
        var sizes: Colorsizes.ColorSizesItem? = null
        val allColorsizes = item?.item?.colorsizes?.colorsizes?.values

        if ((item != null) && (allColorsizes != null)) {
            val allSizes = arrayListOf<Colorsizes.ColorSizesItem>()
            allColorsizes.forEach {
                allSizes.addAll(it.values)
            }
            sizes = allSizes.firstOrNull { it?.id != null &&  it.id == sizeId }
        }

        var colors: Colorsizes.Color? = null
        if (item != null && item.item != null && item.item?.colorsizes != null) {
            val colorsizes = item.item?.colorsizes
            if (colorsizes?.colors != null) {
                colors = colorsizes.colors?.firstOrNull { it?.id == sizes?.spec_color_id.toString() }
            }

            var sizesItem: Colorsizes.Sizes? = null
            if (colors != null) {
                if (colorsizes?.sizes != null) {
                    sizesItem = colorsizes.sizes?.firstOrNull { it?.id == sizes?.spec_size_id.toString() }
                }

                if (sizesItem != null) {
                    binding?.detailInfo?.ivColorImage?.let {
                        val d: Drawable? = getItemColorDrawable(colors.color_id, false)
                        Coil.imageLoader(it.context).enqueue(ImageRequest.Builder(it.context).data(d).target(it).build())
                        it.visible()
                    }

                    binding?.detailInfo?.selectedColorSize?.text = "${colors?.color_name} / ${sizesItem.display_name}"

                    binding?.detailInfo?.selectedBuyingSchedule?.apply {
                        item.item?.buying_schedules?.let {
                            // With no schedule text for this id, or no schedules at all, the line
                            // is cleared and hidden.
                            val schedule = it.getBuyingScheduleString(sizeId)
                            if (schedule != null) {
                                text = schedule
                                visible()
                            } else {
                                text = ""
                                gone()
                            }
                        } ?: run {
                            text = ""
                            gone()
                        }
                    }
                }
            }
        }

        // The alert and the pull-down arrow follow isSelectable.
        binding?.detailInfo?.layoutAlertBuyingSchedule?.visibility = if (isSelectable) View.VISIBLE else View.GONE
        binding?.detailInfo?.ivPullDown?.visibility = if (isSelectable) View.VISIBLE else View.GONE
    }

    /**
     * Review block; both review lists must be present. Own reviews show the average and count and
     * open a list that also includes related reviews when any exist. With only related reviews, a
     * separate row opens those. With neither, the wrapper is gone.
     */
    private fun createReviewInfo(item: ItemDetails?) {
        item?.item_review_info?.let { reviewData ->
            val itemReviews = reviewData.item_reviews
            val relatedReviews = reviewData.related_reviews
            if (itemReviews == null || relatedReviews == null) return

            val isRelatedReviewsExists = relatedReviews.isNotEmpty()
            if (itemReviews.isNotEmpty()) {
                item.item_review_summary?.let {
                    ReviewEvalValueRecognizer(it.average_rating).apply {
                        evalValue?.let { value ->
                            binding?.detailInfo?.reviewEvalValue?.text = value
                            binding?.detailInfo?.reviewEvalImage?.setImageResource(starDrawableRsrcId)
                        }
                    }
                }

                // The count is the number of item reviews in this response.
                binding?.detailInfo?.reviewCountText?.text = "(${itemReviews.count()}件のレビュー)"

                binding?.detailInfo?.layoutReview?.apply {
                    setOnClickChatbotListener {
                        val reviewFragment = if (isRelatedReviewsExists) {
                            ItemDetailReviewFragment.newInstance(item, itemReviews, relatedReviews)
                        } else {
                            ItemDetailReviewFragment.newInstance(item, itemReviews)
                        }
                        mainActivity()?.addFragment(reviewFragment, ItemDetailReviewFragment.TAG)

                        val reviewSummary = item.item_review_summary
                        val reviewCount = itemReviews.count()
                        reviewSummary?.let {
                            sendEventOfFA("item_detail_review_open", Bundle().apply { putString("review_summary", "${it.average_rating} ${reviewCount}件のレビュー") })
                        }

                        sendGA4Event("open_review_list") {
                            setParam("from", Referrer.ITEM_DETAIL.id)
                            setParam("position", "商品詳細_上部")
                        }
                    }
                    visible()
                }
            } else if (isRelatedReviewsExists) {
                binding?.detailInfo?.layoutRelatedReview?.apply {
                    setOnClickChatbotListener {
                        val reviewFragment = ItemDetailReviewFragment.newInstance(item, relatedReviews)
                        mainActivity()?.addFragment(reviewFragment, ItemDetailReviewFragment.TAG)
                        sendEventOfFA("item_detail_review_open", Bundle().apply { putString("review_summary", "関連アイテムのレビュー") })
                    }

                    visible()
                }
            } else {
                binding?.detailInfo?.wrapLayoutReviews?.gone()
            }
        }
    }

    /**
     * Shows the seller's notes about the deal (HTML-decoded, copyable, links active), or a fixed
     * fallback text when the notes are null or empty.
     */
    private fun createAboutDeal(item: ItemDetails?) {
        val llParent = binding?.detailInfo?.wrapAboutDeal
        val ivImageView = binding?.detailInfo?.aboutDealToggle
        ToggleView(llParent, ivImageView)

        val toggleView = binding?.detailInfo?.buyerNotesAboutDeal
        val notes = item?.buyer_info!!.notes

        toggleView?.text = if ((notes != null) && (notes.isNotEmpty())) notes.decodeHtml() else "BUYMA事務局から：必ず「商品コメント」「色・大きさ」をご確認の上、ご購入ください。"
        toggleView?.setCopyActionMode()
        toggleView?.movementMethod = linkMethod
        binding?.detailInfo?.layoutAboutDeal?.visible()
    }

    /**
     * Fills the seller area: profile link, type label, nickname, verified status, rating, question
     * entry, remarks with an expand toggle, flag, item-list link and follow button. isMyProduct
     * (internal_buyer) hides ratings on the viewer's own items.
     */
    private fun createPSInfo(details: ItemDetails?) {
        val item = details?.item
        val buyerInfo = details?.buyer_info

        val isMyProduct = buyerInfo?.internal_buyer == true
        binding?.detailInfo?.detailPsInfo?.psImg?.also { view ->
            view.setOnClickChatbotListener {
                // A failed system WebView check cancels opening the seller page.
                if (activity?.let { AppsUtils.checkSystemWebView(it) } == false) return@setOnClickChatbotListener

                val webView = BmWebViewFragment.createInstance(
                    title = "ショッパー",
                    url = Const.URL.BUYER + buyerInfo?.kaiin_id + ".html"
                )
                activity?.addFragment(webView, BmWebViewFragment.TAG)

                sendGA4Event("open_ps_page") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", "商品詳細_出品者情報エリア")
                }
            }
            // The status, nickname and rating views share the image's click listener.
            view.syncClickListenerWith(
                binding?.detailInfo?.detailPsInfo?.psStatusTxt,
                binding?.detailInfo?.detailPsInfo?.psNickname,
                binding?.detailInfo?.detailPsInfo?.psRateImg,
                binding?.detailInfo?.detailPsInfo?.psRate,
            )
        }

        /** PSタイプラベル設定(id=label)
         *  internal_buyer == trueが【自分】が出品した商品である。
         */
        if (item?.buyer_app == "9") {
            // The type label is set only for buyer_app "9" with a buyer_kbn.
            binding?.detailInfo?.detailPsInfo?.also { psInfoBinding ->
                item.buyer_kbn?.also { buyerKbn ->
                    buyerKbn.setPsTypeLabel(
                        psType = psInfoBinding.psStatusTxt,
                        psLabel = psInfoBinding.psLabel,
                    )
                }
            }
        }

        binding?.detailInfo?.detailPsInfo?.psNickname?.text = buyerInfo?.nickname

        // 本人確認
        buyerInfo?.trustdock_verified?.let { verified ->
            binding?.detailInfo?.detailPsInfo?.icVerified?.isVisible = verified
            // A null verified flag hides both the icon and the status. Otherwise the status text,
            // style and help link follow the flag.
            binding?.detailInfo?.detailPsInfo?.approvedStatus?.also { approvedStatusTv ->
                approvedStatusTv.text = if (verified) "本人確認済" else "本人確認前"
                approvedStatusTv.apply {
                    if (verified) {
                        setTextColor(AppsUtils.getExColor(com.almevan.buymaapp.R.color.night_rider))
                        background = null
                        setPadding(0f.getDp2PxInt())
                    } else {
                        setTextColor(AppsUtils.getExColor(com.almevan.buymaapp.R.color.gray_dark))
                        background = AppsUtils.getExDrawable(com.almevan.buymaapp.R.drawable.outline_rounded_box_silver)
                        setPadding(6f.getDp2PxInt(), 2f.getDp2PxInt(), 6f.getDp2PxInt(), 2f.getDp2PxInt())
                    }
                }
                approvedStatusTv.setOnClickChatbotListener {
                    activity.openWebLinker(
                        if (verified) "https://qa.vendor.example/login/18522.html"
                        else Const.URL.IDENTIFICATION
                    )
                }
                approvedStatusTv.visible()
            }
        } ?: run {
            binding?.detailInfo?.detailPsInfo?.icVerified?.gone()
            binding?.detailInfo?.detailPsInfo?.approvedStatus?.gone()
        }

        // 商品評価数値
        val evalValue =
            buyerInfo?.buyer_evaluation_value?.toFloatOrNull()
        // A missing or non-numeric value gives the recognizer null, which leaves psRate invisible
        // below.
        val reviewEvalRecognizer = ReviewEvalValueRecognizer(evalValue)

        // 評価値の表示可否
        binding?.detailInfo?.detailPsInfo?.psRate?.also { psRate ->
            if (isMyProduct) {
                psRate.gone() // 自分の商品の場合、評価値は表示させない
            } else {
                reviewEvalRecognizer.evalValue?.also { evalValueStr ->
                    psRate.text = evalValueStr
                    psRate.visible()
                } ?: run {
                    // 評価値が無い場合は表示させない
                    psRate.invisible()
                }
            }
        }

        // 商品評価アイコン
        binding?.detailInfo?.detailPsInfo?.psRateImg?.also { psRateImg ->
            if (isMyProduct) {
                // On own items the icon keeps its space when there is no value and is gone
                // otherwise.
                if (buyerInfo?.buyer_evaluation_value == null) { // 自分の商品の場合、評価アイコンは出さない
                    psRateImg.invisible()
                } else {
                    psRateImg.gone()
                }
            } else {
                psRateImg.setImageResource(reviewEvalRecognizer.starDrawableRsrcId)
                psRateImg.visible()
            }
        }

        // 出品者への質問
        binding?.detailInfo?.gotoQaFrame?.also { frame ->
            // 質問を受け付けている場合のみ表示する。
            frame.visibility = if (item?.accessible_inquiry == "allow") View.VISIBLE else View.GONE
            // The question count shows in parentheses as an integer; empty when absent.
            binding?.detailInfo?.qaCount?.also { qaCount ->
                qaCount.text =
                    details?.inquiry_count?.let { "（${it.toInt()}）" }.orEmpty()
            }
            frame.setOnClickChatbotListener { moveToInquiryList(details) }
        }

        // 商品備考欄(コメント)
        binding?.detailInfo?.detailPsInfo?.psComment?.also { commentView ->
            val isExistCommentText = buyerInfo?.special_info.isNullOrBlank().not()
            // Remarks are decoded and linked only when non-blank; otherwise the whole frame is
            // gone.
            if (isExistCommentText) {
                buyerInfo?.special_info?.let {
                    commentView.setCopyActionMode(it.decodeHtml())
                }
                commentView.movementMethod = linkMethod
            }

            // 備考が無い場合はコンテナごと非表示
            binding?.detailInfo?.detailPsInfo?.psCommentFrame?.visibility =
                if (isExistCommentText) View.VISIBLE else View.GONE
        }

        // トランジション用開閉フラグ
        var isOpen = false

        // isOpen is shared by every view in the read-all group, so any of them toggles the same
        // state. Opening removes the line limit, rotates the arrow by 180° and hides the read-all
        // button; closing restores 2 lines.
        binding?.detailInfo?.detailPsInfo?.readAllTextFrame?.referencedIds?.forEach { id ->
            binding?.root?.findViewById<View>(id)?.apply {
                this.setOnClickChatbotListener {
                    // Animates the change on the fragment's root view.
                    TransitionManager.beginDelayedTransition(this@ItemDetailFragment.view as ViewGroup, AutoTransition().apply {
                        interpolator = AccelerateDecelerateInterpolator()
                    })

                    binding?.detailInfo?.detailPsInfo?.readAllTextImage?.rotation = when (isOpen) {
                        true -> 0f
                        false -> 180f
                    }

                    // 全文を見るボタン
                    binding?.detailInfo?.detailPsInfo?.readAllTextBtn?.visibility = visibleIfOrInvisible(isOpen)

                    // 商品備考欄
                    binding?.detailInfo?.detailPsInfo?.psComment?.apply {
                        this.maxLines = if (isOpen) 2 else Int.MAX_VALUE
                    }

                    isOpen = isOpen.not()

                    sendEventOfFA(
                        if (isOpen) "item_detail_notice_open" else "item_detail_notice_close",
                        "item_id",
                        item?.syo_id
                    )
                }
            }
        }

        // The profile image and flag load only while a context exists; the flag uses area_cd and
        // falls back to buyer_area_cd.
        context?.also {

            binding?.detailInfo?.detailPsInfo?.psImg
                ?.loadPsImage(buyerInfo?.kaiin_id?.let { getProfileImgUrl(it) })

            binding?.detailInfo?.detailPsInfo?.psCountryFlag?.also { flag ->
                Glide.with(requireContext()).load(
                    (buyerInfo?.area_cd ?: buyerInfo?.buyer_area_cd)?.let { getFlagImgUrl(it) }
                ).into(flag)
            }
        }

        // リンク文言への対応
        binding?.detailInfo?.detailPsInfo?.linkBuyerList?.setOnClickChatbotListener {
            activity?.addFragment(
                SearchItemListFragment.createInstance(
                    ReadOnlyCondition.BUYER.getParam(buyerInfo?.kaiin_id),
                    "item_detail_ps_info"
                ), SearchItemListFragment.TAG
            )

            sendGA4Event("open_item_list") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "商品詳細_PS出品アイテム一覧を見る")
                setParam("item_list_name", "PSの検索結果")
            }
        }

        // The follow button is re-evaluated on each user-status change. Logged in with a known
        // seller id installs the follow toggle; otherwise a tap shows the login prompt.
        val followingPsRepo = FollowingPsRepo.getInstance()
        binding?.detailInfo?.detailPsInfo?.followBtn?.let { followBtn ->
            IdentityRepo.getInstance().getUserStatus()
                .observe(viewLifecycleOwner){
                    val meKaiinId = it?.kaiin_id
                    val buyerId: Int? =
                        if (details?.buyer_info?.kaiin_id != null) {
                            details.buyer_info?.kaiin_id?.toInt()
                        } else {
                            null
                        }
                    when {
                        /**
                         * ログイン済みかつ出品者IDあり
                         */
                        meKaiinId != null && buyerId != null -> {
                            checkWhetherToFollow(buyerId)

                            followBtn.setOnClickChatbotListener {
                                createPsInfoSubscribe(
                                    details,
                                    followingPsRepo,
                                    buyerId,
                                    this@ItemDetailFragment,
                                    followBtn,
                                    it
                                )
                            }
                        } else -> {
                            followBtn.setOnClickChatbotListener {
                                showLoginGuideModal("パーソナルショッパーをフォローする"){
                                    sendGA4Event(it){
                                        setParam("from", Referrer.ITEM_DETAIL.id)
                                        setParam("parts", "ログイン・会員登録_パーソナルショッパーフォロー")
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Follow toggle. isFollowing success means the user follows the seller: the fragment itself is
     * placed in a fragment result as the callback, then the removal dialog opens. The error path
     * means not following and adds the follow, updating the button on success.
     */
    private fun createPsInfoSubscribe(
        itemDetails: ItemDetails?,
        repo: IFollowingPsRepo,
        psId: Int,
        fragment: ItemDetailFragment,
        followBtn: TextView,
        clickedView: View,
    ) {
        val psName = itemDetails?.buyer_info?.nickname
        // Both subscriptions go into the fragment's container, so they are cleared with the view.
        fragment.compositeDisposable.add(
            repo.isFollowing(psId)
                .subscribe(
                    {
                        // フォロー中なら解除確認ダイアログを表示
                        fragment.parentFragmentManager.setFragmentResult(
                            ConfirmRemoveFollowingPsDialog.TAG,
                            Bundle().apply { putSerializable("callback", fragment) },
                        )

                        ConfirmRemoveFollowingPsDialog
                            .createInstance(psId, psName, Referrer.ITEM_DETAIL.id)
                            .safeShow(fragment.fragmentManager()!!)
                    },
                    {
                        // 未フォローならフォローを追加
                        fragment.compositeDisposable.add(
                            repo.addFollowingPs(psId)
                                .subscribe({
                                    followBtn.text = "フォロー中"
                                    followBtn.setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                                    followBtn.background = AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)

                                    sendGA4Event("shop_follow") {
                                        setParam("from", Referrer.ITEM_DETAIL.id)
                                        setParam("position", "出品者情報エリア")
                                    }
                                }, { err ->
                                    nonFatalExcAndLog(err, "$TAG.addFollowingPs")
                                    showDebugWarningSnackbar(fragment.activity, R.string.err_network_unknown)
                                }),
                        )
                    },
                ),
        )
    }

    /**
     * Called back from the removal dialog. It deletes the follow and switches the button back; a
     * failure only logs and shows a debug warning.
     */
    override fun removePs(psId: Int) {
        binding?.run {
            detailInfo?.detailPsInfo?.run {
                followBtn?.let { followBtn ->
                    compositeDisposable.add(
                        FollowingPsRepo
                            .getInstance()
                            .deleteFollowingPs(psId)
                            .subscribe(
                                {
                                    followBtn.text = "フォローする"
                                    followBtn.setTextColor(AppsUtils.getExColor(R.color.white))
                                    followBtn.background = AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
                                },
                                { err ->
                                    nonFatalExcAndLog(err, "$TAG.deleteFollowingPs")
                                    showDebugWarningSnackbar(activity, R.string.err_network_unknown)
                                },
                            ),
                    )
                }
            }
        }
    }

    /**
     * Opens the item's inquiry list. With isStartMyInquiry true and the user logged out, the login
     * guide appears after 333 ms instead. Each fragment tag includes the instance hash, so
     * repeated opens do not share a tag.
     */
    private fun moveToInquiryList(
        itemDetails: ItemDetails?,
        isStartMyInquiry: Boolean? = false,
    ) {
        itemDetails?.item?.run {
            AppsUtils.getCopyActionModeController().closeActionMode()

            // Header fields. The image is the "1" entry of item_images, and syo_id and buyer_id go
            // through toInt.
            val header = ItemDetailInquiryHeader(
                itemId = syo_id?.toInt(),
                title = item_name,
                cateInfo = getCategoryString(),
                brandName = brand_name_eigo,
                imgUrl = itemDetails.item_images?.get("1")?.resize_m,
                shopperId = buyer_id?.toInt(),
                inquiryCount = itemDetails.inquiry_count,
            )

            if (isStartMyInquiry == true && !CookieUtils.isLogined()) {
                AppsUtils.getMainHandler().postDelayed({
                    showLoginGuideModal("お問い合わせをする", InquiryListGa4Sender)
                }, 333)
            } else {
                val fragment = ItemDetailInquiryFragment.createInstance(header, isStartMyInquiry)
                activity?.addFragment(fragment, ItemDetailInquiryFragment.TAG + fragment.hashCode())

                sendGA4Event("contact_history") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    // The position parameter marks the entry point: false is the top of the page
                    // (with item_id), and any other value is the discount modal.
                    if (isStartMyInquiry == false) {
                        // 商品詳細上部からの遷移ではitem_idも送る
                        setParam("position", "商品詳細_上部")
                        setParam("item_id", itemDetails.item?.syo_id)
                    } else {
                        setParam("position", "割引情報モーダル_クーポンコード問い合わせ")
                    }
                }
            }
        }
    }

    /**
     * Share text: title, price, the item URL with a fixed query, the campaign text and the install
     * guide. The campaign part is rebuilt by the observer whenever the campaign changes and is
     * read at tap time.
     */
    private fun createShareButton(item: Item?) {
        item?.let { item ->
            var userSignUpCampaignLeading = ""
            mainActivity()?.let { activity ->
                TopContentsRepo.getInstance(activity)
                    .userSignUpCampaign.observe(
                        viewLifecycleOwner,
                        {
                            // 表示期間内の場合のみleadingを作成
                            val notEnded = it.endDate.isNotEnded("yyyy-MM-dd'T'HH:mm:ssZZ")
                            // While the campaign has not ended: the explanation, then the
                            // qualifier, discount in yen, object and action on one line.
                            userSignUpCampaignLeading = if (notEnded) {
                                "\n\n${it.explanation}\n${
                                it.advertisement.qualifier ?: ""}${it.advertisement.discount
                                .formatCurrencyYen()}${it.advertisement.obj}${
                                it.advertisement.action}\n"
                            } else {
                                ""
                            }

                            val endDate = it.endDate
                            // The reformatted end date is appended on its own line.
                            if (endDate != null && notEnded) {
                                userSignUpCampaignLeading += endDate.transformDatePattern(
                                    "yyyy-MM-dd'T'HH:mm:ssZZ",
                                    "yyyy年M月d日（EEE）HH:mmまで",
                                ) + "\n"
                            }
                        },
                    )
            }

            binding?.detailInfo?.layoutShare?.setOnClickChatbotListener {
                // Ignored when the fragment has no activity or is detached.
                if (activity == null || this.isDetached) return@setOnClickChatbotListener
                val baseUrl =
                    Const.URL.ITEM + arguments?.getString("product_id")

                val price = item.tanka.formatCurrencyYen()
                val title = item.item_name.orEmpty()

                val shareUri = "$title  $price  $baseUrl" +
                    "/?af=808" +
                    "  $userSignUpCampaignLeading${getString(R.string.line_share_guide_install)}"

                // The platform share chooser receives the text as plain text.
                ShareCompat
                    .IntentBuilder(activity as Activity)
                    .apply {
                        setChooserTitle("Choose App")
                        setText(shareUri)
                        setType("text/plain")
                        startChooser()
                    }

                sendGA4Event("share") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("item_id", item.syo_id)
                }
            }

            // The banner reuses the share row's action.
            binding?.detailInfo?.layoutShareBanner?.setOnSilentClickListener {
                binding?.detailInfo?.layoutShare?.performClick()
            }
        }
    }

    /**
     * The ALMEVAN event is sent only when item_info_for_track exists, and GA4 view_item only when a
     * "from_id" argument was passed.
     */
    private fun sendAnalyticsAlmevan(itemDetails: ItemDetails) {
        // BUYMAトラッキング
        itemDetails.item_info_for_track?.let {
            // The tracking event is sent only when item_info_for_track exists.
            val action = "view_detail"
            // The cp tag gets a "cp_" prefix, e.g. "abc" becomes "cp_abc".
            val cpTag = arguments?.getString("cpTag")?.let { "cp_" + it }
            AlmevanAnalyticsTracking
                .createInstance()
                .trackDetailActionEvent(action, it, cpTag)
        }

        // GA4 view_item
        (arguments?.getString("from_id"))?.let { from ->
            sendGA4Event(
                EcEventType.ViewItem,
                itemDetails.buildEcEventBlock(
                    EcEventType.findById(
                        EcEventType.ViewItem.id,
                        from,
                    ),
                ),
            )
        }
    }

    /**
     * Builds or refreshes the cart's SKU selection list from skuStatus; with no status yet the
     * list receives null items. Choosing a row closes the selection, turns the row into cart data
     * and asks the activity to add it to the cart, then sends the add-to-cart events.
     */
    private fun createSkuSelectionView(details: ItemDetails?) {
        skuStatus.value?.getSkuSelectionItems(details).let { items ->
            bindingCart?.rvSkuSelectionList?.run {
                if (adapter == null) {
                    SkuSelectionModeListAdapter(
                        items,
                        SkuItemClickListener(details, this@ItemDetailFragment, this)
                    ) { skuItem ->
                        bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
                        // A row that converts to no cart data only closes the selection.
                        skuItem?.toSkuCartData(details)?.let { skuCartData ->
                            effectHapticClick()
                            mainActivity()?.let {
                                with(skuCartData) { it.requestAddToCart(Referrer.ITEM_DETAIL.id) }
                            }
                            details?.getEventBlockForAddToCart()?.invoke(
                                skuCartData.colorId?.toString(),
                                skuCartData.sizeId?.toString()
                            )
                            val id = arguments?.getString("product_id")
                            sendAddToCartEventToAp(id)
                        }
                    }.also {
                        // The adapter is bound to the cart layout first, then attached without an
                        // item animator. The decoration spacing differs between header rows and
                        // size rows.
                        bindingCart?.let { cart -> it.bindLayout(cart) }
                        layoutManager = SmoothScrollLinearLayoutManager(AppsUtils.getCtx())
                        adapter = it
                        itemAnimator = null
                        setHasFixedSize(false)
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                FlexibleItemDecoration(context)
                                    .addItemViewType(
                                        R.layout.item_sku_selection_header,
                                        0, 0, 0, 6
                                    )
                                    .addItemViewType(
                                        R.layout.item_sku_size_status,
                                        16, 0, 16, 0
                                    )
                                    .withEdge(true)
                                    .withSectionGapOffset(12)
                            )
                        }
                        // Sticky colour headers are shown from the start.
                        it.setDisplayHeadersAtStartUp(true)
                        it.setStickyHeaders(true)
                        it.setStickyHeaderElevation(1)
                    }
                } else {
                    // Later calls only refresh the rows in confirm mode.
                    getSkuSelectionAdapter()?.updateOnModeConfirm(items)
                }
                // Touching the list ends copy mode; returning false keeps scrolling working.
                setOnTouchListener { _, _ ->
                    AppsUtils.getCopyActionModeController().closeActionMode()
                    false
                }
            }
        }
        // A tap on layoutSkuSelection closes the selection.
        bindingCart?.layoutSkuSelection?.setOnCleanClickListener {
            bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
        }

    }

    /**
     * Handles back in priority order: tutorial, open panel, open SKU selection, open chatbot. Only
     * when none of them applies does the screen leave: the cart bar is removed and false lets the
     * default back handling run.
     */
    override fun onBackPressed(): Boolean {
        if (isTutorialStarted) {
            finishTutorialSpotlight()
            // Waits 500 ms on the calling thread before consuming the press.
            TimeUnit.MILLISECONDS.sleep(500)
            return true
        } else if (mainActivity()?.panelLayout?.visibility == View.VISIBLE) {
            mainActivity()?.hidePanelView()
            return true
        } else if (bindingCart?.layoutAddToCart?.btnAddCart?.isOpenedSkuSelection == true) {
            bindingCart?.layoutAddToCart?.btnAddCart?.closeSkuSelection()
            return true
        } else if (isChatbotOpened()) {
            closeChatbotBody()
            return true
        } else {
            // Drop the shared-element transition when the image pager is off screen
            binding?.detailInfo?.productImage?.imgPager?.run {
                // If no part of the image pager is visible, its transition name is cleared, so no
                // shared-element return starts from an off-screen view.
                val rect = Rect()
                getHitRect(rect)
                if (!getLocalVisibleRect(rect))
                    transitionName = ""
            }
            removeLayoutCart()
            return false
        }
    }

    /**
     * Hands the shared transition from the preliminary imgFirst to the real image view and hides
     * imgFirst. The position icon shows for more than one image. Only for items on sale are
     * compare and wish, the video label and the tutorial revealed, so the tutorial waits until the
     * real image is in place.
     */
    private fun dismissAnimationImage(alternativeDestinationImage: View, details: ItemDetails?) {
        binding?.detailInfo?.productImage?.run {
            layoutImgPos.apply { visible() }
            iconImgPos.isVisible = (details?.item_images?.values?.size ?: 0) > 1
            imgFirst.run {
                alternativeDestinationImage.transitionName = arguments?.getString("transitionName")
                transitionName = ""
                gone()
            }
            if (!isNotOnSale) {
                layoutCompareWish.apply { visible() }
                showVideoLabel(details)
                showUserTutorial()
            }
        }
    }

    /**
     * After 100 ms, each grid that is not computing a layout and whose adapter implements
     * ItemDiffCallback is re-diffed against its own current item list.
     */
    private fun refreshGridView() {
        view?.postDelayed({
            listGridRV.filterNotNull().forEach {
                if (!it.isComputingLayout) {
                    val flexAdapter = it.adapter
                    if (flexAdapter is ItemDiffCallback) {
                        flexAdapter.setItemsDiff(flexAdapter.getItemList())
                    }
                }
            }
        }, 100L)
    }
}
