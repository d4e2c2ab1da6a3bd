/*
 * Shows a promotion popup built from a PromoPopup that travels in the fragment arguments. The
 * banner image loads through Glide, and the rest of the popup is filled in only once the image is
 * ready: title, description, button, coupon label and close button. If the load fails, the whole
 * popup layout is hidden instead. Every click path runs through closePromotionPopup, which saves
 * display history in the "Notification" preferences, resets the status bar, calls
 * completeLaunchTasks and then dismisses. GA4 events are sent on display, on close and on the
 * action button.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.model.PromoPopup
import com.almevan.buymaapp.databinding.LayoutPromotionBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getDp2Px
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.nowTimeMillis
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.parseColor
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.serializable
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setRoundedBackground
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.dialog.base.BmBasePopupDialog
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * プロモーションポップアップダイアログ
 */
class PromotionPopupDialog(
    popup: PromoPopup? = null,
    val reviewClickListener: (() -> Unit)? = null
) : BmBasePopupDialog() {
    /**
     * A null popup still goes into the bundle, so the first read of info fails in requireNotNull;
     * callers must pass a non-null popup, as createInstance does.
     */
    init {
        arguments = bundleOf(BUNDLE_INFO to popup)
    }

    /**
     * Kept in the arguments, so the dialog the framework recreates shows the same popup.
     */
    val info: PromoPopup by lazy { requireNotNull(requireArguments().serializable<PromoPopup>(BUNDLE_INFO)) }

    /**
     * Set only between onCreateView and onDestroyView; the Glide callbacks capture the binding as
     * `it` rather than reading this field.
     */
    private var _binding: LayoutPromotionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = LayoutPromotionBinding.inflate(inflater, container, false)
        _binding?.also {
            // ボタンタイトル
            val btnTitle = info.btn?.btnTitle
            // Chooses between two layouts. With a button title, the image gets only its top
            // corners rounded and the detail area with the button is shown. Without one, all
            // corners are rounded, the details are hidden and the banner itself becomes the click
            // target.
            val isValidBtnTitle = btnTitle?.isValid() == true
            // The bitmap transform fits the image inside the view and then rounds it with an 8dp
            // radius and zero margin, with the corner type set by isValidBtnTitle.
            Glide.with(it.bannerPromotion).load(info.imgUrl).centerInside().fitCenter().apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterInside(),
                        RoundedCornersTransformation(
                            8.0f.getDp2PxInt(),
                            0,
                            if (isValidBtnTitle) RoundedCornersTransformation.CornerType.TOP else RoundedCornersTransformation.CornerType.ALL
                        )
                    )
                )
            ).listener(object : RequestListener<Drawable> {
                // On failure, the popup layout is hidden and the status bar is made transparent,
                // so nothing is shown and the dialog stays open without content.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // ステータスバーの色を透明色にする
                    main()?.drawStatusBarColor(R.color.transparent)
                    // プロモーションポップアップ
                    it.layoutPromotion.gone()
                    // Returning false lets Glide carry on with its default failure handling on the
                    // target.
                    return false
                }

                // 読み込みが完了した時、プロモーションポップアップ表示
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // タイトル
                    val title = info.title
                    // ボタンタイトルがある場合
                    if (isValidBtnTitle) {
                        // タイトルセット
                        it.titlePromotion.apply {
                            text = title
                            // The title stays hidden unless it passes isValid; the description
                            // below follows the same rule.
                            visibility = if (title.isValid()) View.VISIBLE else View.GONE
                        }
                        // 説明セット
                        it.txtPromotion.apply {
                            text = info.desc
                            visibility = if (info.desc.isValid()) View.VISIBLE else View.GONE
                        }
                        // ボタン
                        it.btnPromotion.apply {
                            text = info.btn?.btnTitle
                            // The text colour changes only when a colour string is present and
                            // valid; otherwise the layout's default colour stays.
                            info.btn?.textColor?.takeIf { color -> color.isValid() }?.also { color ->
                                setTextColor(color.parseColor())
                            }
                            // Only the button, not the banner, opens the link in this layout.
                            setBtnClickListener(this@PromotionPopupDialog, title)
                            visible()
                        }
                    } else {
                        // プロモーション詳細レイアウト
                        it.layoutPromotionDetails.gone()
                        // バナー
                        it.bannerPromotion.setBtnClickListener(this@PromotionPopupDialog, title)
                    }
                    // プロモーションラベルのバックグラウンドカラーセット
                    it.labelPopupCoupon.apply {
                        // The stored colour is prefixed with "#" here, so "ff0000" becomes
                        // "#ff0000" with a 16dp radius. If no valid colour is set, the label keeps
                        // its layout visibility.
                        info.coupon_color?.takeIf { color -> color.isValid() }
                            ?.also { color ->
                                setRoundedBackground(
                                    "#$color",
                                    16.0f.getDp2Px()
                                )
                                this.visible()
                            }
                    }
                    // 閉じるボタン
                    it.iconClosePromotion.apply {
                        setOnCleanClickListener {
                            // Closing is recorded in history the same way as an action click. The
                            // close event below is sent only when the title is non-empty.
                            closePromotionPopup(info)
                            if (title.isNotEmpty()) {
                                sendGA4Event("close_dialog") {
                                    setParam(
                                        "from",
                                        if (reviewClickListener != null) "画像付きレビュー投稿ポイント" else title
                                    )
                                    setParam("parts", "ボタン")
                                }
                            }
                        }
                        visible()
                    }
                    // 表示イベント送信
                    if (title.isValid()) {
                        // Sent from onResourceReady, so a popup whose image fails to load never
                        // reports a view. Here "from" is always the HOME referrer id.
                        sendGA4Event("view_dialog") {
                            setParam(
                                "from",
                                Referrer.HOME.id
                            )
                            setParam("series", if (reviewClickListener != null) "画像付きレビュー投稿ポイント" else title)
                        }
                    }
                    // Returning false lets Glide put the drawable into bannerPromotion.
                    return false
                }
            }).into(it.bannerPromotion)
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding before super lets the view hierarchy be collected after the view is
        // destroyed.
        _binding = null
        super.onDestroyView()
    }

    /**
     * 遷移先リンクセット
     */
    private fun View.setBtnClickListener(
        target: PromotionPopupDialog,
        title: String
    ) {
        // The URL takes priority: a valid URL opens the web linker with the title, and otherwise
        // the review listener runs (if any). Both paths then close the popup. The event is sent
        // only when the title is valid and either a URL or a listener exists. It is select_button
        // without a listener and review_item_start with one, even when the URL was the target
        // opened.
        setOnCleanClickListener {
            val url = target.info.url
            if (url != null && url.isValid()) {
                target.main()?.openWebLinker(url, title)
            } else {
                // レビュー投稿
                target.reviewClickListener?.invoke()
            }
            // Runs after the action so main() is still reachable, and closePromotionPopup
            // dismisses the dialog.
            target.closePromotionPopup(target.info)
            if (title.isValid() && (target.info.url?.isValid() == true || target.reviewClickListener != null)) {
                if (target.reviewClickListener == null) {
                    sendGA4Event("select_button") {
                        setParam(
                            "from",
                            title
                        )
                        setParam("parts", "ダイアログ_ボタン")
                    }
                } else {
                    sendGA4Event("review_item_start") {
                        setParam(
                            "from",
                            "画像付きレビュー投稿ポイント_ダイアログ"
                        )
                    }
                }
            }
        }
    }

    /**
     * プロモーションポップアップを閉じる
     * @param PromoPopup
     */
    private fun closePromotionPopup(info: PromoPopup? = null) {
        // Null when main() is null, in which case nothing is written to preferences.
        val pref = main()?.getSharedPreferences("Notification", Activity.MODE_PRIVATE)
        // The type 11 history is one "id,count,time" string. Say the stored value is "5,2,t".
        // Closing popup 5 writes "5,3,now", while closing popup 7 resets it to "7,1,now". If
        // nothing is stored yet, the count starts at 1.
        if (info != null && info.type == 11) {
            info.id?.apply {
                // 表示履歴
                val historyIds =
                    pref?.getString("last_promotion", null)?.split(",")?.dropLastWhile {
                        it.isEmpty()
                    }
                // プロモーション表示回数
                val showCount = historyIds?.let { ids ->
                    if (this == ids[0].toInt()) ids[1].toInt() else 0
                } ?: 0
                setPromotionHistory(pref, "$this,${showCount + 1},${nowTimeMillis()}")
            }
        } else if (info != null && info.type == 22) {
            pref?.also {
                with(it.edit()) {
                    putLong("last_review_promo_ts", nowTimeMillis())
                    info.id?.also { id ->
                        putInt("last_review_promo_trade_id", id)
                    }
                    apply()
                }
            }
        }
        // ステータスバーの色を透明色にする
        main()?.also {
            // Every close, whatever the type, restores the transparent status bar and calls
            // completeLaunchTasks before dismissing.
            it.drawStatusBarColor(R.color.transparent)
            it.completeLaunchTasks()
        }
        dismiss()
    }

    /**
     * プロモーションポップアップ表示履歴をセット
     * @param String
     */
    private fun setPromotionHistory(
        pref: SharedPreferences?,
        showCount: String
    ) {
        // The parameter named showCount receives the whole "id,count,time" string from the caller.
        // apply() writes it asynchronously.
        pref?.also {
            with(it.edit()) {
                putString("last_promotion", showCount)
                apply()
            }
        }
    }

    /**
     * The argument key is private, so the bundle is written only in init and read only by info.
     */
    companion object {
        private const val BUNDLE_INFO = "info"

        /**
         * プロモーションポップアップダイアログインスタンス作成
         * @param PromoPopup
         * @return PromotionPopupDialog
         */
        fun createInstance(info: PromoPopup, reviewClickListener: (() -> Unit)? = null) =
            PromotionPopupDialog(info, reviewClickListener)
    }
}
