/*
 * Shows a prompt to update the app. Each of its two buttons stores the do-not-show-again checkbox
 * in PrefsUtils and closes the dialog. The update button then opens the app's store listing, with
 * the web page as the fallback. The view binding exists only between onCreateView and
 * onDestroyView, so the helpers read it through safe calls.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.databinding.AppUpdateDialogBinding
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

/**
 * アプリ更新を促すダイアログ
 */
class AppUpdateDialog : BmBaseDialog() {

    private var _binding: AppUpdateDialogBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AppUpdateDialogBinding.inflate(inflater, container, false)
        _binding?.apply {
            // 更新するボタン
            btnUpdate.setOnCleanClickListener {
                // Stored first, while the binding still holds the checkbox.
                saveDoNotShowAgain()
                safeDismiss()
                openStore()
            }
            // あとでボタン
            btnPostponeUpdate.setOnCleanClickListener {
                saveDoNotShowAgain()
                safeDismiss()
            }
        }
        return _binding?.root
    }

    override fun onDestroyView() {
        // Dropped with the views. Any later saveDoNotShowAgain call then leaves the preference
        // unchanged.
        _binding = null
        super.onDestroyView()
    }

    /**
     * The launch task chain stops at this dialog, so closing it completes the launch tasks.
     */
    override fun onDialogDismissed() {
        main()?.completeLaunchTasks()
    }

    // 「今後表示しない」の選択を保存
    private fun saveDoNotShowAgain() {
        // Without a binding nothing is written, and the stored choice keeps its previous value.
        _binding?.cbDoNotShowAgain?.let {
            PrefsUtils.isDoNotShowAgainUpdate = it.isChecked
        }
    }

    // ストアアプリで開けなければ、Webでストアを表示
    private fun openStore() {
        // Does nothing when main() returns null.
        main()?.apply {
            try {
                // The listing is addressed by this app's own package name in both the store-app
                // and the web form.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    companion object {
        val TAG: String = AppUpdateDialog::class.java.simpleName

        fun createInstance() = AppUpdateDialog()
    }
}
