// Stand-in for the b→dash in-app messaging SDK (com.f_scratch.bdash ... web_reception), a
// marketing service with no message server here: the controller hands out popups whose
// showMessage finds nothing to show (progress status 4, excluded), so no BDashWebReception
// dialog ever opens and the app's own flow goes on.
package com.f_scratch.bdash.mobile.analytics.web_reception

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The dialog a message is shown in. */
class BDashWebReception : DialogFragment() {
    /** [type] 0: a link inside the app, 1: a link to open in a web view; [attr] holds "url". */
    fun interface EventListener {
        fun onEvent(type: Int, attr: Map<String, String>)
    }
}

/** What to ask the message server for: the target ids, trigger, view, page and custom properties. */
class BDashReport {
    var targets: Array<String> = emptyArray()
    var trigger: String? = null
    var view: String? = null
    var page: String? = null
    var customProperty: Map<String, String>? = null

    fun reset() {
        targets = emptyArray()
        trigger = null
        view = null
        page = null
        customProperty = null
    }
}

class BDashWebReceptionPopup internal constructor() {
    private var listener: BDashWebReception.EventListener? = null
    private var progressStatus = 0

    fun setEventListener(listener: BDashWebReception.EventListener?) {
        this.listener = listener
    }

    fun showMessage(report: BDashReport?, activity: FragmentActivity?, fragmentManager: FragmentManager) {
        progressStatus = EXCLUDED
    }

    /** 0 until showMessage, then 4: no message for this report. */
    fun getProgressStatus() = progressStatus

    fun close() {
        listener = null
        progressStatus = 0
    }

    private companion object {
        const val EXCLUDED = 4
    }
}

class BDashWebReceptionController private constructor() {
    fun newPopup() = BDashWebReceptionPopup()

    companion object {
        private val shared by lazy { BDashWebReceptionController() }

        @JvmStatic
        fun getInstance() = shared
    }
}
