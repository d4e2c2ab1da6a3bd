/*
 * Keeps at most one full-screen, transparent PopupWindow with the loading layout in a process-wide
 * object. show builds the popup only when none is showing and places it over the main activity's
 * main_layout view. dismiss closes it and drops the reference, so the next show builds a new one.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.isAlive
import com.almevan.buymaapp.extension.setStatusBarColor

object LoadingDialog {
    private var popUp: PopupWindow? = null


    fun show(context: FragmentActivity) {
        if (!isVisible()) {
            context.setStatusBarColor(R.color.transparent)
            popUp = PopupWindow(context).apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = LinearLayout.LayoutParams.MATCH_PARENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setContentView(View.inflate(context, R.layout.loading_dialog, null))
            }

            AppsUtils.main(context)?.findViewById<View>(R.id.main_layout)?.let { view ->
                if (context.isAlive()) {
                    // The show is posted to the anchor view's queue rather than run at once. If
                    // main_layout is not found, the popup is created but never shown, and
                    // isVisible stays false.
                    view.post {
                        popUp?.showAtLocation(view, Gravity.TOP or Gravity.START, 0, 0)
                    }
                }
            }

        }
    }

    fun isVisible(): Boolean {
        return popUp?.isShowing == true
    }

    fun dismiss() {
        popUp?.dismiss()


        popUp = null
    }
}
