/*
 * Shows a personalized-feature popup built from a Personalized value and a nickname, both packed
 * into the fragment arguments. Its main button opens the banner link and then closes. The close
 * icon closes without opening anything. Closing records the banner end time in the "Notification"
 * preferences, makes the status bar transparent, runs the activity's launch tasks and dismisses.
 * Analytics events are sent on view, button and close.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.model.Personalized
import com.almevan.buymaapp.databinding.LayoutPersonalizedPopupBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.serializable
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.dialog.base.BmBasePopupDialog

// パーソナライズ特集ポップアップ
class PersonalizedRankingPopupDialog(p: Personalized? = null, nickname: String? = null) : BmBasePopupDialog() {
    init {
        // bundleOf stores null values as nulls, so both keys are present even when the arguments
        // are omitted; p is read back with serializable.
        arguments = bundleOf(BUNDLE_P to p, BUNDLE_NICKNAME to nickname)
    }

    companion object {
        private const val BUNDLE_P = "p"
        private const val BUNDLE_NICKNAME = "nickname"

        fun createInstance(p: Personalized?, nickname: String?): PersonalizedRankingPopupDialog {
            return PersonalizedRankingPopupDialog(p, nickname)
        }
    }

    // Kept in the arguments, so the dialog the framework recreates shows the same popup.
    val p: Personalized? by lazy { arguments?.serializable<Personalized>(BUNDLE_P) }
    /**
     * Both values are read once on first access; later changes to arguments are not seen.
     */
    val nickname: String? by lazy { arguments?.getString(BUNDLE_NICKNAME) }

    private var _binding: LayoutPersonalizedPopupBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = LayoutPersonalizedPopupBinding.inflate(inflater, container, false)

        _binding?.apply {
            // 見出し
            titlePersonalized.text = nickname.orEmpty() + "さん"

            txtPersonalized.text = "AIがあなたの好みにあった" + "\n"   +
            "カテゴリ×ブランドを診断して" + "\n" +
            "毎月お届け！"

            // ボタンクリック
            btnPersonalized.setOnCleanClickListener {
                // バナーのリンクを開く
                p?.banner?.link?.let { url ->
                    main()?.openWebLinker(url, title = getString(R.string.title_personalized))
                }
                // The popup closes even when the banner or its link is missing.
                closePersonalizedPopup(p?.banner?.end_time)
                sendGA4Event("select_button") {
                    setParam("from", "パーソナライズ特集")
                    setParam("parts", "ダイアログ_ボタン")
                }
            }

            // 閉じるボタンクリック
            iconClosePersonalized.setOnCleanClickListener {
                // 閉じるボタンの挙動の実装箇所
                closePersonalizedPopup(p?.banner?.end_time)
                sendGA4Event("close_dialog") {
                    setParam("from", "パーソナライズ特集")
                    setParam("parts", "ボタン")
                }
            }

            // GA4 view dialog
            sendGA4Event("view_dialog") {
                setParam("from", Referrer.HOME.id)
                setParam("series", "パーソナライズ特集")
            }
        }

        return _binding?.root
    }

    private fun closePersonalizedPopup(endDate: String? = null) {
        if (endDate != null) {
            // The end date is written only when present, so a null end_time keeps the previously
            // stored date; apply writes it asynchronously.
            val editor = PrefsUtils.getSharedPreferences("Notification").edit()
            editor.putString("personalized_popup_end_date", endDate)
            editor.apply()
        }
        // ステータスバーの色を変更
        val activity = main()
        if (activity != null) {
            // The status bar colour and completeLaunchTasks are skipped when no activity is
            // reachable, but dismiss still runs.
            activity.drawStatusBarColor(R.color.transparent)
            activity.completeLaunchTasks()
        }
        // 現在のダイアログを閉じる
        dismiss()
    }

    override fun onDestroyView() {
        // The binding is cleared so the dialog does not keep the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }
}
