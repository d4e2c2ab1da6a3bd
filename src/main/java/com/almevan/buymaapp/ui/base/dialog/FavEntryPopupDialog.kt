/*
 * Shows a popup inviting the user to sign up or log in, with a message that starts with a number
 * one above FavCookie.MAX_SIZE. Its close icon, sign-up button and login link each reset the
 * status bar colour through main() and dismiss the popup first. The sign-up button then opens the
 * entry page in a web view fragment, and the login link shows LoginDialog; each logs its own
 * analytics event.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.FavCookie
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.dialog.base.BmBasePopupDialog

class FavEntryPopupDialog : BmBasePopupDialog() {
    companion object {
        fun createInstance(): FavEntryPopupDialog {
            return FavEntryPopupDialog()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_fav_entry, container).apply {
            // The shown count is one past FavCookie.MAX_SIZE, so with a MAX_SIZE of 10 the text
            // would begin with 11.
            val msg = FavCookie.MAX_SIZE + 1
            val message = ("${msg}${getString(R.string.msg_fav_entry)}")


            // Views are looked up as nullable, so a layout without one of these ids leaves that
            // control unwired instead of crashing.
            findViewById<TextView?>(R.id.txt_fav_entry)?.text = message
            findViewById<View?>(R.id.icon_close_fav_entry)?.let {
                it.setOnCleanClickListener {
                    main()?.drawStatusBarColor(R.color.transparent)
                    this@FavEntryPopupDialog.dismiss()
                }
            }

            findViewById<View?>(R.id.btn_fav_entry)?.let {
                it.setOnCleanClickListener {
                    main()?.drawStatusBarColor(R.color.transparent)
                    this@FavEntryPopupDialog.dismiss()
                    main()?.createWebViewFragment(
                        title = getString(R.string.title_entry), link = Const.URL.ENTRY
                    )
                    sendEventOfFA("wish_modal_signup")
                }
            }

            findViewById<TextView?>(R.id.link_fav_login)?.let {
                it.setOnCleanClickListener {
                    main()?.drawStatusBarColor(R.color.transparent)
                    this@FavEntryPopupDialog.dismiss()
                    LoginDialog.createInstance().safeShow(main()?.supportFragmentManager)
                    sendEventOfFA("wish_modal_login")
                }
            }
        }
    }
}
