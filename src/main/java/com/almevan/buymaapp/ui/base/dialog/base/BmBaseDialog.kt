/*
 * A DialogFragment base that keeps the attached context weakly and builds an untitled, transparent
 * dialog with a fixed style and animation. It calls the subclass hook onDialogDismissed at most
 * once, and safeDismiss picks the dismiss call that won't throw once state is saved. Subclasses
 * read the context through context() or main(), and both can return null.
 */
package com.almevan.buymaapp.ui.base.dialog.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import java.lang.ref.WeakReference

open class BmBaseDialog : DialogFragment() {
    /**
     * Null until onAttach runs; because it is a WeakReference, get() may return null once the
     * context is collected.
     */
    protected var weakContext: WeakReference<Context>? = null
    /**
     * Never reset, so onDialogDismissed runs at most once per instance even if onDismiss is called
     * again.
     */
    private var isDismissed = false

    protected fun context(): Context? {
        return weakContext?.get()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        weakContext = WeakReference(context)
    }

    fun main(): MainActivity? {
        return context()?.let { AppsUtils.main(it) }
    }

    protected open fun onDialogDismissed() {
        // do nothing
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissed) {
            isDismissed = true
            onDialogDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireContext throws if the fragment isn't attached, so this only works during the
        // normal dialog creation pass.
        val dialog = Dialog(requireContext(), R.style.almevan_dialog)
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes.windowAnimations = R.style.animation_dialog
        }
        this.dialog?.setCancelable(true)
        return dialog
    }

    /**
     * FragmentManagerが取得できない場合、または状態が保存済みの場合はdismissAllowingStateLossを呼び出す
     */
    open fun safeDismiss() {
        // Accessing parentFragmentManager throws IllegalStateException when no manager is
        // associated, so that case falls back to dismissAllowingStateLoss.
        val fragmentManager: FragmentManager = try {
            parentFragmentManager
        } catch (e: IllegalStateException) {
            dismissAllowingStateLoss()
            return
        }
        // After state is saved, dismiss() would commit a fragment transaction and fail, so the
        // state-loss variant is used then.
        val isStateSaved = fragmentManager.isStateSaved
        if (isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }

    /**
     * Stores true under "Show" in the "Notification" preferences; apply() writes asynchronously.
     */
    protected fun finishWalkThrough() {
        val sharedPreferences = PrefsUtils.getSharedPreferences("Notification")
        val editor = sharedPreferences.edit()
        editor.putBoolean("Show", true)
        editor.apply()
    }
}
