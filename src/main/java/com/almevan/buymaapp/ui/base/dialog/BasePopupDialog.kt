/*
 * Base class for full-screen popup windows that hold their activity only weakly and own a
 * CompositeDisposable for subscriptions. Subclasses call init before showing the popup. dismiss
 * clears the subscriptions and drops the view and activity references before closing.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.setStatusBarColor
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference

abstract class BasePopupDialog : PopupWindow() {

    protected val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }
    protected var activity: WeakReference<FragmentActivity>? = null

    protected fun init(activity: FragmentActivity, statusBarColorId: Int = R.color.transparent) {
        this.activity = WeakReference(activity)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // The status bar colour is applied 10 ms later on the main handler, using the activity
        // parameter itself rather than the weak reference.
        AppsUtils.getMainHandler().postDelayed({
            activity.setStatusBarColor(statusBarColorId)
        }, 10)

        setBackgroundDrawable(null)
    }

    fun isVisible(): Boolean {
        return isShowing
    }

    override fun dismiss() {
        // clear rather than dispose, so the lazily created composite still accepts new
        // subscriptions if the popup is reused.
        compositeDisposable.clear()
        contentView = null
        activity = null
        super.dismiss()
    }
}
