/*
 * Shows the app-review prompt with three buttons, which pass action codes 1 (review), 2 (later)
 * and 3 (inquiry) to doAction. doAction dismisses the dialog, records the action in Realm and
 * derives a review-finished flag from the stored action counts. It then saves that flag to
 * preferences and, for code 1 or 3, opens the store page or the inquiry web view.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.local.RealmUtils
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

class ReviewDialog : BmBaseDialog() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.review_dialog_layout, container)
        view?.apply {
            // アプリをレビューするボタン
            findViewById<View>(R.id.btn_review)?.setOnCleanClickListener {
                doAction(1)
            }
            // あとでボタン
            findViewById<View>(R.id.btn_postpone)?.setOnCleanClickListener {
                doAction(2)
            }
            // お問い合わせはこちら
            findViewById<View>(R.id.btn_inquiry)?.setOnCleanClickListener {
                doAction(3)
            }
        }
        return view
    }

    /**
     * レビューアクション
     * @param Int
     */
    private fun doAction(action: Int) {
        // Dismissal comes first, so the dialog closes whatever the later steps do.
        safeDismiss()
        // DBに選択されたボタン項目を挿入
        RealmUtils.insertReviewAction(action)
        // 次回呼ばない処理
        val isFinished = when (action) {
            // Runs after insertReviewAction, so the count can include this tap. Reviewing once is
            // enough to stop the prompt.
            1 -> {
                // アプリレビューアクション
                RealmUtils.getActionCount(action) > 0
            }
            // Postponing stops the prompt once the count reaches the configured limit. With a
            // limit of 3, a count of 2 leaves the flag false and a count of 3 sets it true.
            2 -> {
                // 後でアクション
                RealmUtils.getActionCount(action) >= AppsUtils.getRes()
                    .getInteger(R.integer.review_postpone_limit_count)
            }
            else -> {
                // お問い合わせはこちらアクション
                false
            }
        }
        // レビュー完了フラグを保存
        PrefsUtils.setReviewFinished(isFinished)
        // アプリレビューアクション
        if (action == 1) {
            // Tries the store app URI first. If no activity handles it, the catch opens the same
            // listing over https.
            try {
                main()?.apply {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.almevan.buymaapp")
                        )
                    )
                }
            } catch (e: ActivityNotFoundException) {
                // ストアアプリで開けなければ、Webでストアを表示
                main()?.apply {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.almevan.buymaapp")
                        )
                    )
                }
            }
            // Code 2 falls past both branches, so "later" only records the action and the flag.
            return
        }
        // お問い合わせはこちらアクション
        if (action == 3) {
            main()?.createWebViewFragment(
                AppsUtils.getRes().getString(R.string.inquiry), Const.URL.CS_INQUIRY
            )
            return
        }
    }

    companion object {
        /**
         * Simple class name, "ReviewDialog".
         */
        val TAG: String = ReviewDialog::class.java.simpleName

        /**
         * レビューダイアログインスタンス作成
         *
         */
        fun createInstance() =
            ReviewDialog()
    }
}
