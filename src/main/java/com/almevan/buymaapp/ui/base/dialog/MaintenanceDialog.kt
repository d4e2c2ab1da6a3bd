/*
 * Shows a maintenance notice with a title and message passed in arguments; the user cannot cancel
 * it, and its button closes the whole task.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.dialog.base.BmBaseDialog

class MaintenanceDialog : BmBaseDialog() {

    companion object {

        val TAG: String = MaintenanceDialog::class.java.simpleName

        private const val BUNDLE_TITLE = "title"

        private const val BUNDLE_MESSAGE = "message"

        fun createInstance(title: String, message: String): MaintenanceDialog {
            return MaintenanceDialog().apply {
                // Cancel is blocked on the fragment here and again on the Dialog in
                // onCreateDialog, where touches outside are ignored too.
                isCancelable = false
                val bundle = Bundle().apply {
                    putString(BUNDLE_TITLE, title)
                    putString(BUNDLE_MESSAGE, message)
                }
                arguments = bundle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.maintenance_dialog_fragment, container)?.apply {
            // A missing view or argument leaves that text empty instead of failing.
            findViewById<TextView>(R.id.title)?.text = arguments?.getString(BUNDLE_TITLE)
            findViewById<TextView>(R.id.message)?.text = arguments?.getString(BUNDLE_MESSAGE)
            findViewById<TextView>(R.id.finish_button)?.setOnCleanClickListener {
                // finishAndRemoveTask finishes every activity in the task and removes it from
                // recents; nothing happens if the dialog is detached.
                activity?.finishAndRemoveTask()
            }
        }
    }
}
