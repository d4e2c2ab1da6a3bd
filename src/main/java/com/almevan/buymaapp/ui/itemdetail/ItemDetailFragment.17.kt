package com.almevan.buymaapp.ui.itemdetail

import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.followingps.FollowingPsRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.dp2PxInt
import com.almevan.buymaapp.extension.getFlagImgUrl
import com.almevan.buymaapp.extension.getProfileImgUrl
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setPsTypeLabel
import com.almevan.buymaapp.extension.syncClickListenerWith
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIfOrInvisible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.querycondition.ReadOnlyCondition
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import com.almevan.buymaapp.ui.webview.BmWebViewFragment
import com.almevan.buymaapp.ui.webview.Redirectable

import java.io.Serializable

class ItemDetailFragment() :
    BmBaseFragment(),
    OnBackPressedListener,
    Redirectable,
    ScrollControllable,
    AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {

    private var binding: ItemDetailFragmentBinding? = null
    private var linkMethod: AlmevanLinkMovementMethod? = null

    private fun createPSInfo(details: ItemDetails?) {
        val item = details?.item
        val buyerInfo = details?.buyer_info

        val isMyProduct = buyerInfo?.internal_buyer == true
        binding?.detailInfo?.detailPsInfo?.psImg?.also { view ->
            view.setOnClickChatbotListener {
                // Returns only when the WebView check reports false; with no activity the
                // comparison is false, so the block continues and addFragment is skipped by the
                // null-safe call.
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
            syncClickListenerWith(
                viewSource = view,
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
            // The type label is set only for buyer_app "9" with a non-null buyer_kbn; otherwise
            // the label views keep whatever state they already had.
            binding?.detailInfo?.detailPsInfo?.also { psInfoBinding ->
                item.buyer_kbn?.also { buyerKbn ->
                    setPsTypeLabel(
                        kbnType = buyerKbn,
                        tvStatus = psInfoBinding.psStatusTxt,
                        tvLabel = psInfoBinding.psLabel,
                    )
                }
            }
        }

        // A missing nickname clears the text rather than leaving a previous value.
        binding?.detailInfo?.detailPsInfo?.psNickname?.text = buyerInfo?.nickname

        // 本人確認
        buyerInfo?.trustdock_verified?.let { verified ->
            binding?.detailInfo?.detailPsInfo?.icVerified?.isVisible = verified
            // A null trustdock_verified skips this block and hides both views below. Verified
            // shows plain text with zero padding; unverified shows an outlined box padded 6dp left
            // and right, 2dp top and bottom.
            binding?.detailInfo?.detailPsInfo?.approvedStatus?.also { approvedStatusTv ->
                approvedStatusTv.text = if (verified) "本人確認済" else "本人確認前"
                approvedStatusTv.apply {
                    if (verified) {
                        setTextColor(AppsUtils.getExColor(com.almevan.buymaapp.R.color.night_rider))
                        background = null
                        setPadding(0f.dp2PxInt)
                    } else {
                        setTextColor(AppsUtils.getExColor(com.almevan.buymaapp.R.color.gray_dark))
                        background = AppsUtils.getExDrawable(com.almevan.buymaapp.R.drawable.outline_rounded_box_silver)
                        setPadding(6f.dp2PxInt, 2f.dp2PxInt, 6f.dp2PxInt, 2f.dp2PxInt)
                    }
                }
                // The link target is fixed by the verified value captured when this listener is
                // set.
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
        // A non-numeric rating string becomes null here, and the recognizer receives null.
        val reviewEvalRecognizer = ReviewEvalValueRecognizer(evalValue)

        // 評価値の表示可否
        binding?.detailInfo?.detailPsInfo?.psRate?.also { psRate ->
            if (isMyProduct) {
                psRate.gone() // 自分の商品の場合、評価値は表示させない
            } else {
                // A missing rating uses invisible, not gone like the own-product case, so the two
                // cases lay out differently.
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
                // This checks the raw string, not the parsed value, so an unparsable rating still
                // takes the gone branch.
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
            // The count is written even when the frame is hidden. For a count of 3 this shows
            // "（3）"; for no count, an empty string.
            binding?.detailInfo?.qaCount?.also { qaCount ->
                qaCount.text =
                    details?.inquiry_count?.let { "（${it.toInt()}）" }.orEmpty()
            }
            frame.setOnClickChatbotListener { moveToInquiryList(details) }
        }

        // 商品備考欄(コメント)
        binding?.detailInfo?.detailPsInfo?.psComment?.also { commentView ->
            val isExistCommentText = buyerInfo?.special_info.isNullOrBlank().not()
            // The movement method is set only when there is a comment; linkMethod may still be
            // null here.
            if (isExistCommentText) {
                buyerInfo?.special_info?.let {
                    setCopyActionMode(commentView, it.decodeHtml())
                }
                commentView.movementMethod = linkMethod
            }

            // 備考が無い場合はコンテナごと非表示
            binding?.detailInfo?.detailPsInfo?.psCommentFrame?.visibility =
                if (isExistCommentText) View.VISIBLE else View.GONE
        }

        // トランジション用開閉フラグ
        var isOpen = false

        binding?.detailInfo?.detailPsInfo?.readAllTextFrame?.referencedIds?.forEach { id ->
            binding?.root?.findViewById<View>(id)?.apply {
                this.setOnClickChatbotListener {
                    // The transition must begin before the views change so AutoTransition animates
                    // them; the cast fails if the fragment has no view.
                    TransitionManager.beginDelayedTransition(this@ItemDetailFragment.view as ViewGroup, AutoTransition().apply {
                        interpolator = AccelerateDecelerateInterpolator()
                    })

                    // Rotation, button visibility and maxLines use the state before the toggle:
                    // opening sets 180° and unlimited lines, closing sets 0° and 2 lines.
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

                    // The flag flips after the views change, so the event name below reports the
                    // new state.
                    isOpen = isOpen.not()

                    sendEventOfFA(
                        if (isOpen) "item_detail_notice_open" else "item_detail_notice_close",
                        "item_id",
                        item?.syo_id
                    )
                }
            }
        }

        // Images load only while a context is attached, which keeps requireContext inside this
        // block from throwing.
        context?.also {

            binding?.detailInfo?.detailPsInfo?.psImg
                ?.loadPsImage(getProfileImgUrl(buyerInfo?.kaiin_id))

            binding?.detailInfo?.detailPsInfo?.psCountryFlag?.also { flag ->
                Glide.with(requireContext()).load(
                    getFlagImgUrl(
                        buyerInfo?.area_cd ?: buyerInfo?.buyer_area_cd
                    )
                ).into(flag)
            }
        }

        // リンク文言への対応
        binding?.detailInfo?.detailPsInfo?.linkBuyerList?.setOnClickChatbotListener {
            activity?.addFragment(
                SearchItemListFragment.createInstance(
                    condition = ReadOnlyCondition.BUYER.getParam(buyerInfo?.kaiin_id),
                    logPage = "item_detail_ps_info"
                ), SearchItemListFragment.TAG
            )

            sendGA4Event("open_item_list") {
                setParam("from", Referrer.ITEM_DETAIL.id)
                setParam("position", "商品詳細_PS出品アイテム一覧を見る")
                setParam("item_list_name", "PSの検索結果")
            }
        }

        val followingPsRepo = FollowingPsRepo.instance
        // The observer is tied to the view lifecycle and runs on every user-status emission,
        // replacing the follow button's click listener each time.
        binding?.detailInfo?.detailPsInfo?.followBtn?.let { which ->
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

                            which.setOnClickChatbotListener {
                                createPsInfoCallback(
                                    details,
                                    followingPsRepo,
                                    buyerId,
                                    this@ItemDetailFragment,
                                    which,
                                    it
                                )
                            }
                        } else -> {
                            which.setOnClickChatbotListener {
                                showLoginGuideModal("パーソナルショッパーをフォローする"){
                                    // The event name comes from the login guide modal's callback.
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

}
