package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppTest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** The inquiry tests: an item's inquiry list, opened the way the item screen opens it. */
abstract class InquiryAppTest : AppTest() {

    /** Opens the item by its link and its inquiry list from the item's 出品者への質問 row. */
    fun openInquiries(itemId: String): RecyclerView {
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("almevan://item/$itemId")))
        check(waitFor { (topFragment() as? ItemDetailFragment)?.view?.findViewById<View>(R.id.goto_qa_frame)?.isShown == true })
        click(topFragment()!!.requireView().findViewById(R.id.goto_qa_frame))
        check(waitFor { topFragment() is ItemDetailInquiryFragment })
        return topFragment()!!.requireView().findViewById(R.id.inquiry_list_view)
    }

    fun screenTexts() = topFragment()?.view?.let { texts(it) }.orEmpty()

    fun fab(root: View = activity.window.decorView): View? = when {
        root is FloatingActionButton && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { fab(root.getChildAt(it)) }
        else -> null
    }
}
