/*
 * Builds a full-screen dialog that puts the fragment's own view in as its content. It uses a
 * background drawable and an optional entrance animation. If the view has a bottom spacer, that
 * spacer gets the edge-to-edge adjustment before the view is set. The finished dialog ignores back
 * presses and outside touches.
 */
package com.almevan.buymaapp.ui.base.dialog.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.annotation.AnimRes
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.OnHeightBottom
import com.almevan.buymaapp.extension.requestEdgeToEdge

open class BmBaseFullScreenDialog constructor(
    @AnimRes val animRes: Int = 0
) : BmBaseDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.almevan_fullscreen_dialog) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    setBackgroundDrawable(AppsUtils.getExDrawable(R.color.dialog_transparent))
                    // An animRes of 0 leaves the window animation from the dialog style unchanged.
                    if (animRes != 0) {
                        attributes.windowAnimations = animRes
                    }
                }

                // Runs only if the fragment's view exists when the dialog's onCreate is called;
                // otherwise no content is set here.
                view?.run {
                    dialog?.apply {
                        // The spacer is optional; when present, it is sized through
                        // requestEdgeToEdge with the edge_spacer dimension.
                        this@run.findViewById<View>(R.id.edge_spacer_bottom)?.run {
                            requestEdgeToEdge(OnHeightBottom(R.dimen.edge_spacer))
                        }
                        setContentView(this@run)
                    }
                }
                // Refers to the fragment's dialog, which is not cancelable, so only code such as
                // safeDismiss can close it.
                this@BmBaseFullScreenDialog.dialog?.setCancelable(false)
                this@BmBaseFullScreenDialog.dialog?.setCanceledOnTouchOutside(false)
            }
        }
    }
}
