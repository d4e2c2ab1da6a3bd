/*
 * Turns a WebView's browser events into native behaviour for the hosting activity and its fragment
 * binding. Page titles go to the action bar unless pinned, and load progress drives the binding's
 * progress bar. Geolocation prompts go through runtime location permissions, and file inputs open
 * an image picker. JavaScript alert, confirm and before-unload prompts become native alert
 * dialogs. Pending file and location callbacks are parked in static fields of other classes, so
 * the answer can be delivered later from outside this client.
 */
package com.almevan.buymaapp.ui.webview

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.core.view.isVisible

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.databinding.WebviewFragmentBinding
import com.almevan.buymaapp.extension.createAlertDialog

import java.lang.ref.WeakReference

/**
 * The binding may be null; then progress updates are ignored, and main resolves to null, so title
 * and geolocation handling do nothing.
 */
class BmWebChromeClient private constructor(private val binding: WebviewFragmentBinding?) :
    WebChromeClient() {
    companion object {
        private const val TYPE_IMAGE = "image/*"

        /**
         * The constructor is private, so this factory is the only way to build the client.
         */
        fun createProgressBarInstance(binding: WebviewFragmentBinding?): BmWebChromeClient {
            return BmWebChromeClient(binding)
        }
    }

    /**
     * Held weakly so the client does not keep the activity alive; get() can return null once the
     * activity is gone.
     */
    private val main: WeakReference<MainActivity?>
    /**
     * While true, titles reported by loaded pages are ignored and the action bar keeps whatever
     * title it has.
     */
    private var isFixedTitle = false

    init {
        val context = binding?.root?.context
        main = WeakReference(context?.let { AppsUtils.main(it) })
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        if (!isFixedTitle) main.get()?.setActionBarTitleText(title)
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        val progressBar = binding?.progressBar ?: return
        // From 85% on, fill the bar and hide it shortly after
        if (progress >= 85) {
            // Example: progress 90 with the bar visible fills it to 100 and hides it after 200 ms.
            // This class never makes the bar visible again.
            val isVisibled = progressBar.isVisible
            if (isVisibled) {
                progressBar.progress = 100
                progressBar.postDelayed({ progressBar.visibility = View.GONE }, 200)
            }
        } else progressBar.progress = progress
    }

    fun setFixedTitle(flag: Boolean) {
        isFixedTitle = flag
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        val context = main.get() ?: return
        // Permission is requested only when neither fine nor coarse location is granted; if either
        // is granted, the origin is allowed at once.
        if (!AppsUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && !AppsUtils.hasPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            // The closure forwards the user's choice to WebView with retain false, so the decision
            // is not remembered for later requests.
            CartFragment.callbackLocationPermission = { isAllow: Boolean -> callback?.invoke(origin, isAllow, false) }
            context.requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                55
            )
        } else callback?.invoke(origin, true, false)
    }

    override fun onShowFileChooser(
        view: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val activity = AppsUtils.main(view.context) ?: return false
        // WebView expects every file callback to get a value, so an older pending one is answered
        // with null before it is replaced.
        if (MainActivity.mFilePathCallback != null) {
            MainActivity.mFilePathCallback?.onReceiveValue(null)
            MainActivity.mFilePathCallback = null
        }

        MainActivity.mFilePathCallback = filePathCallback
        val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
        contentSelectionIntent.type = TYPE_IMAGE
        // The chooser intent comes from the page's file input, and the extras narrow it to a
        // single JPEG, PNG or GIF image.
        val chooserIntent = fileChooserParams.createIntent()
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
        chooserIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/gif"))
        chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        val sharedPreferences = PrefsUtils.getSharedPreferences("Notification")

        // The guide dialog appears only until its button is pressed once; that press stores the
        // flag and opens the chooser.
        if (sharedPreferences.getBoolean("select_photo_guide_showed", false)) activity.openFileChooser(chooserIntent)
        else {
            view.createAlertDialog(
                message = AppsUtils.getRes().getString(R.string.select_multiple_photos), isCancelable = false,
                titlePositive = "閉じる" , actionPositive = { _, _ ->
                    activity.openFileChooser(chooserIntent)
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("select_photo_guide_showed", true)
                    editor.apply()
                }).show()
        }
        return true
    }

    override fun onJsBeforeUnload(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // The dialog cannot be dismissed without a button, and each button resolves the JsResult,
        // so returning true is consistent with the page waiting.
        view?.createAlertDialog(
            title = "ナビゲーションの確認",
            message = "$message\n\nこのページから移動してもよろしいですか？", isCancelable = false,
            titlePositive = "このページから移動", titleNegative = "このページのまま",
            actionPositive = { _, _ ->
                result?.confirm()
            }, actionNegative = { _, _ ->
            result?.cancel()
        })?.show()
        return true
    }

    override fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        view?.createAlertDialog(message = message.orEmpty(), isCancelable = false,
            titlePositive = "確認", titleNegative = "キャンセル",
            actionPositive = { _, _ ->
                result?.confirm()
            }, actionNegative = { _, _ ->
            result?.cancel()
        })?.show()
        return true
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult?
    ): Boolean {
        // An alert has only one outcome, so the single button confirms it.
        view?.createAlertDialog(message = message.orEmpty(), isCancelable = false, titlePositive = "確認", actionPositive = { _, _ ->
            result?.confirm()
        })
            ?.show()
        return true
    }
}
