package com.almevan.buymaapp.ui.itemdetail

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ShareCompat
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.followingps.FollowingPsRepo
import com.almevan.buymaapp.data.repository.followingps.IFollowingPsRepo
import com.almevan.buymaapp.data.repository.home.TopContentsRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.categoryString
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.isNotEnded
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setOnSilentClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showDebugWarningSnackbar
import com.almevan.buymaapp.extension.transformDatePattern
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryFragment
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryHeader
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment :
    BmBaseFragment(),
    OnBackPressedListener,
    Redirectable,
    ScrollControllable,
    AnimationSourceFragment,
    ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog,
    Serializable {

    private var binding: ItemDetailFragmentBinding? = null

    private fun createPsInfoSubscribe(
        itemDetails: ItemDetails,
        repo: IFollowingPsRepo,
        psId: Int?,
        wrapping: ItemDetailFragment,
        followBtn: TextView,
        view2: View,
    ) {
        val psName = itemDetails.buyer_info?.nickname
        // A successful isFollowing result is treated as "already following" and opens the removal
        // dialog. Any error from it is treated as "not following" and starts addFollowingPs, so a
        // failed lookup also triggers a follow request.
        wrapping.compositeDisposable.add(
            repo.isFollowing(psId)
                .subscribe(
                    {
                        // フォロー中なら解除確認ダイアログを表示
                        wrapping.parentFragmentManager.setFragmentResult(
                            ConfirmRemoveFollowingPsDialog.TAG,
                            Bundle().apply { putSerializable("callback", wrapping) },
                        )

                        // The result bundle that hands this fragment over as "callback" is set
                        // before the dialog is shown. putSerializable is why the class implements
                        // Serializable, and removePs is reached through that callback.
                        ConfirmRemoveFollowingPsDialog
                            .createInstance(psId, psName, Referrer.ITEM_DETAIL.id)
                            .safeShow(wrapping.fragmentManager()!!)
                    },
                    {
                        // 未フォローならフォローを追加
                        wrapping.compositeDisposable.add(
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
                                    err.nonFatalExcAndLog("$TAG.addFollowingPs")
                                    // On failure the button keeps its unfollowed look; the error
                                    // is logged as non-fatal and a snackbar is shown.
                                    wrapping.activity.showDebugWarningSnackbar(R.string.err_network_unknown)
                                }),
                        )
                    },
                ),
        )
    }

    /**
     * Called from the removal dialog. If binding or followBtn is null, for example after the view
     * is destroyed, no delete request is sent at all.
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
                                    err.nonFatalExcAndLog("$TAG.deleteFollowingPs")
                                    activity.showDebugWarningSnackbar(R.string.err_network_unknown)
                                },
                            ),
                    )
                }
            }
        }
    }

    private fun moveToInquiryList(
        itemDetails: ItemDetails?,
        isStartMyInquiry: Boolean? = false,
    ) {
        itemDetails?.item?.run {
            AppsUtils.getCopyActionModeController().closeActionMode()

            val header = ItemDetailInquiryHeader(
                itemId = syo_id?.toInt(),
                itemName = item_name,
                breadcrumb = categoryString,
                brandName = brand_name_eigo,
                thumbnailSizeM = itemDetails.item_images?.get("1")?.resize_m,
                psUserId = buyer_id?.toInt(),
                inquiryCount = itemDetails.inquiry_count,
            )

            // A guest who starts their own inquiry gets only the login guide, posted 333 ms later,
            // and no inquiry screen opens. Browsing the inquiry list needs no login.
            if (isStartMyInquiry == true && !CookieUtils.isLogined) {
                AppsUtils.getMainHandler().postDelayed({
                    showLoginGuideModal("お問い合わせをする") {}
                }, 333)
            } else {
                val fragment = ItemDetailInquiryFragment.createInstance(header, isStartMyInquiry)
                // The tag is suffixed with the instance hash, so several inquiry screens can be
                // stacked without tag clashes.
                activity?.addFragment(fragment, ItemDetailInquiryFragment.TAG + fragment.hashCode())

                sendGA4Event("contact_history") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    // A null isStartMyInquiry fails this check and is tracked under the
                    // coupon-modal position.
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

    private fun createShareButton(item: Item?) {
        item?.let { item ->
            var userSignUpCampaignLeading = ""
            // The observer keeps rewriting the captured leading text, and the share click reads
            // whatever value it holds at click time. It stays empty until the campaign emits, or
            // once the campaign has ended.
            mainActivity()?.let { activity ->
                TopContentsRepo.getInstance(activity)
                    .userSignUpCampaign.observe(
                        viewLifecycleOwner,
                        {
                            // 表示期間内の場合のみleadingを作成
                            val notEnded = it.endDate.isNotEnded("yyyy-MM-dd'T'HH:mm:ssZZ")
                            userSignUpCampaignLeading = if (notEnded) {
                                "\n\n${it.explanation}\n${
                                it.advertisement.qualifier ?: ""}${it.advertisement.discount
                                .formatCurrencyYen()}${it.advertisement.obj}${
                                it.advertisement.action}\n"
                            } else {
                                ""
                            }

                            val endDate = it.endDate
                            // The end-date line is added only when the leading text was built, so
                            // an ended campaign adds nothing.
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
                // A click that arrives after the fragment is detached, or while activity is null,
                // is ignored. This keeps getString and the activity cast from failing.
                if (activity == null || this.isDetached) return@setOnClickChatbotListener
                val baseUrl =
                    Const.URL.ITEM + arguments?.getString("product_id")

                val price = item.tanka.formatCurrencyYen()
                val title = item.item_name.orEmpty()

                // Layout example: "Bag  ¥12,000  <ITEM URL><product_id>/?af=808  <leading><install
                // guide>", with two spaces between the parts.
                val shareUri = "$title  $price  $baseUrl" +
                    "/?af=808" +
                    "  $userSignUpCampaignLeading${getString(R.string.line_share_guide_install)}"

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

            binding?.detailInfo?.layoutShareBanner?.setOnSilentClickListener {
                // The banner reuses the share button's click, so it builds the same text and sends
                // the same "share" event.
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
            val action = "view_detail"
            // The campaign tag gets a "cp_" prefix, so "abc" becomes "cp_abc". It is null when the
            // argument is absent.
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
}
