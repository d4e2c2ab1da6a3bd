/*
 * Builds a popup-styled dialog with a transparent background and the popup animation. When
 * created, the popup can't be cancelled by back press or by touching outside, so subclasses must
 * dismiss it themselves.
 */
package com.almevan.buymaapp.ui.base.dialog.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.almevan.buymaapp.R

open class BmBasePopupDialog : BmBaseDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.almevan_popup_dialog) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                window?.apply {
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    attributes.windowAnimations = R.style.animation_popup
                }
                this@BmBasePopupDialog.dialog?.setCancelable(false)
                this@BmBasePopupDialog.dialog?.setCanceledOnTouchOutside(false)
            }
        }
    }
}
