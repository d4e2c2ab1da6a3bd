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
import com.almevan.buymaapp.extension.dp2PxInt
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

class ItemDetailFragment: BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable,
    AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {
    companion object {
        private val TAG = ItemDetailFragment::class.java.simpleName
        const val BUNDLE_ITEM_ID = "product_id"
        const val BUNDLE_FROM_ID = "from_id"
        const val BUNDLE_ITEM_INFO = "item_info"
        const val BUNDLE_ITEM_ANIMATED = "item_animated"
        const val BUNDLE_ANIM_IMAGE_URL = "anim_image_url"

        const val BUNDLE_AF_TAG = "afTag"
        const val BUNDLE_CP_TAG = "cpTag"
        const val BUNDLE_TRANSITION_NAME = "transitionName"
    }

    internal var binding: ItemDetailFragmentBinding? = null
    internal var bindingCart: LayoutItemCartBinding? = null
    internal var cachedItemDetail: ItemDetails? = null
    private var cachedRecommendList: Recommends? = null
    private var cachedRecentList: List<GridItem>? = null
    private var chatbot: AppraisalChatbot? = null
    private var listGridRV: List<RecyclerView?>? = null
    private lateinit var dragDismissListener: ElasticDragDismissListener
    private var scrollChangeListener: NestedScrollView.OnScrollChangeListener ?= null
    private var sourceTransitionName: String? = null
    private var isPatrolPressed = false
    private var isRecommendsFetched = false
    private var isDisplayedByBack = false
    private var tutorialSpotlight: Spotlight? = null
    private var isTutorialStarted = false
    internal var isNotOnSale = false
    private var isPSTimeOnSale = false
    private var isCashOnDelivery = false
    private var isHideChatbot = false
    private var shouldOpenRecommendsMore: Boolean = false
    private var shouldOpenRecentsMore: Boolean = false
    private var linkMethod: AlmevanLinkMovementMethod ?= null
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val scrollSubject = PublishSubject.create<Boolean>()
    internal val skuStatus = MutableLiveData<SkuStatus>()
    internal val bsStatus = MutableLiveData<SkuCartData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        linkMethod = AlmevanLinkMovementMethod()
        // While the chatbot is open, a link tap only closes the chatbot and does not open the URL.
        linkMethod!!.setOnUrlClickListener {
            if (isChatbotOpened()) {
                closeChatbotBody()
            } else {
                activity?.openWebLinker(it)
            }
        }
    }

    fun onForwardAnimationEnd() {
        display()
    }

    override fun getSourceTransitionName(): String? {
        return sourceTransitionName
    }

    override fun setSourceTransitionName(name: String?) {
        sourceTransitionName = name
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The enter transition stays postponed until onViewCreated or the animated path releases
        // it, so the shared-element animation never runs against an empty layout.
        postponeEnterTransition()
        binding = ItemDetailFragmentBinding.inflate(inflater, container, false)

        // Returning true consumes the touch when the chatbot is open, so a tap outside it only
        // closes it. Otherwise the touch passes through after any copy action mode is closed.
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
            loadAnimImage()
        } else {
            display()
        }

        setDragDismissLayout()

        scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

            //スクロールイベントが発生したときは、スポットライトを終了
            finishTutorialSpotlight()

            binding?.recommendList?.run {
                // An empty list emits nothing, because there is no first or last child to check.
                if (this.childCount != 0) {
                    // Each item's inner view counts as fully visible only with an 80dp margin,
                    // converted to pixels for the current density.
                    val stablePx = 80f.dp2PxInt
                    // A child that is not a ConstraintLayout, or has no inner view, counts as not
                    // visible.
                    val leftInVisibleFully =
                        ((this.getChildAt(0) as? ConstraintLayout)?.getChildAt(0))?.isInVisibleFully(
                            stablePx = stablePx
                        ) ?: false

                    val rightInVisibleFully =
                        ((this.getChildAt(this.childCount - 1) as? ConstraintLayout)?.getChildAt(0))?.isInVisibleFully(
                            stablePx = stablePx
                        ) ?: false

                    // Emits true when either end of the list is fully on screen.
                    scrollSubject.onNext(leftInVisibleFully || rightInVisibleFully)
                }
            }

            chatbot?.displayHeaderByScroll(scrollY)
        }

        binding?.scrollviewItemDetail?.setOnScrollChangeListener(scrollChangeListener)

        val views: MutableList<RecyclerView?> = ArrayList()
        views.add(binding?.recommendList)
        views.add(binding?.recentlyList)
        // The order is recommends first, then recents.
        listGridRV = views

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must match the condition in onCreateView. If they differ, the transition could be
        // started twice or left postponed for good.
        val needAnim = arguments?.getBoolean(BUNDLE_ITEM_ANIMATED) == true
                && !isDisplayedByBack
        // On the animated path the postponed transition is deliberately not started here.
        view.doOnPreDraw {
            if (!needAnim) {
                startPostponedEnterTransition()
            }
        }
    }

    override fun refreshDisplay() {
        getDisplayData()?.let { data: DisplayData ->
            mainActivity()?.let { mainActivity ->
                mainActivity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                NaviView.setSelectedMenuId(data.menuId)
                NaviView.show()

                cachedItemDetail?.item?.let { item ->
                    mainActivity()?.apply {
                        // The title uses the English brand name, then the category name, then an
                        // empty title.
                        setActionBarTitleText(item.brand_name_eigo ?: item.cate_name ?: "")
                    }
                }

                mainActivity.apply {
                    setVisibleSearchView(getDisplayData()?.isVisibleSearchView() == true)
                    setVisibleCateSpinner(getDisplayData()?.isVisibleCateSpinner() == true)
                    setVisibleToolbarBorder(getDisplayData()?.isVisibleToolbarBorder() == true)
                }
            }
        }


        cachedItemDetail?.let { cachedItem ->
            // いいねの数とあるなしの更新
            binding?.detailInfo?.productImage?.btnWish?.let { btnWish ->
                val isWish = btnWish.isChecked()
                val wishCount = btnWish.count
                CoroutineScope(Dispatchers.Default).launch {
                    btnWish.setWishDisplay(
                        cachedItem.item?.item_id ?: "",
                        isWish,
                        wishCount,
                        false
                    )
                }
            }

            // Check if the brand is in the registered fav brand to set the button state.
            cachedItem.item?.brand_id?.let { brandId ->
                brandId.toIntOrNull()?.let {
                    FavBrandListRepo.getInstance().isRegistered(it).subscribe({ isRegistered ->
                        setFavBrandButton(it, isRegistered)
                    }, { e ->
                        e.nonFatalExc()
                    })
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
            // The cart, chatbot and SKU views are rebuilt only when item details are cached.
            createAddCart(cachedItemDetail)
            createAppraisalChatbot(cachedItemDetail)
            createSkuSelectionView(cachedItemDetail)
        }

        refreshGridView()
    }

    private fun finishTutorialSpotlight(isShowAgain: Boolean? = null) {
        tutorialSpotlight?.finish()
        isTutorialStarted = false

        // With null the preference is not touched. Otherwise the given value is stored as the
        // tutorial flag.
        isShowAgain?.apply {
            val editor = PrefsUtils.getSharedPreferences("Notification").edit()
            editor.putBoolean("show_user_tutorial_item_compare", this)
            editor.apply()
        }
    }


    private fun setFavBrandButton(brandId: Int, isRegistered: Boolean) {
        // Each call replaces both the look and the click handler, so the banner always shows the
        // opposite action to the current state.
        binding?.detailInfo?.bannerRegisterFavBrand?.apply {
            val tvRegisterFavBrand = binding?.detailInfo?.tvRegisterFavBrand
            val icFavBrand = binding?.detailInfo?.icFavBrand

            if (isRegistered) {
                tvRegisterFavBrand?.text = AppsUtils.getRes().getString(R.string.registered_fav_brands)
                tvRegisterFavBrand?.setTextColor(AppsUtils.getExColor(R.color.label_gray))
                icFavBrand?.setImageResource(R.drawable.icon_fav_brand_registered)
                background = AppsUtils.getExDrawable(R.drawable.item_detail_link_gray_slim_off)
                this.setOnClickChatbotListener {
                    FavBrandListRepo.getInstance()
                        .removeFavBrand(brandId, {
                            effectHapticClick()
                            // On success the banner redraws itself in the new state, which also
                            // swaps in the opposite handler.
                            setFavBrandButton(brandId, false)

                            sendGA4Event("remove_from_favorite_brandlist") {
                                setParam("from", Referrer.ITEM_DETAIL.id)
                                setParam("position", "商品詳細_上部")
                                setParam("item_brand_id", brandId)
                            }
                        }, {
                            "$TAG.unregisterFavBrand => $it".nonFatalLog()

                            // A failed removal is logged and shown only as a debug warning, and
                            // the banner stays registered.
                            activity.showDebugWarningSnackbar(R.string.err_network_unknown)
                        })
                }
            } else {
                tvRegisterFavBrand?.text = AppsUtils.getRes().getString(R.string.register_fav_brands)
                tvRegisterFavBrand?.setTextColor(AppsUtils.getExColor(R.color.black_text))
                icFavBrand?.setImageResource(R.drawable.icon_fav_brand)
                background = AppsUtils.getExDrawable(R.drawable.item_detail_link_gray_slim_on)
                this.setOnClickChatbotListener {
                    FavBrandListRepo.getInstance()
                        .favBrand(listOf(brandId), {
                            effectHapticClick()
                            setFavBrandButton(brandId, true)

                            sendGA4Event("add_to_favorite_brandlist") {
                                setParam("from", Referrer.ITEM_DETAIL.id)
                                setParam("position", "商品詳細_上部")
                                setParam("item_brand_id", brandId)
                            }
                        }, {
                            // A failed add by a logged-out user offers sign-up instead of an
                            // error.
                            if (CookieUtils.isLogined()) {
                                activity.showDebugWarningSnackbar(R.string.err_network_unknown)
                            } else {
                                activity?.showSignUpDialog(R.string.sign_up_title_calender, "商品詳細_上部")
                            }
                        })
                }
            }
        }
    }
}
