/*
 * Base class for home tab fragments that can reset their scroll position, for either a
 * NestedScrollView or a RecyclerView found under R.id.scrollview.
 */
package com.almevan.buymaapp.ui.home

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.ui.base.BmBaseFragment

abstract class TopTabFragment : BmBaseFragment() {
    companion object {
        val TAG: String = TopTabFragment::class.java.simpleName
    }

    /**
     * Does nothing when the view is not created or already destroyed, or when the view under that
     * id is some other type.
     */
    fun scrollToTop() {
        if (view == null) return
        val v: View? = view!!.findViewById<View>(R.id.scrollview)
        if (v is NestedScrollView) {
            view!!.findViewById<NestedScrollView>(R.id.scrollview).scrollTo(0, 0)
        } else if (v is RecyclerView) {
            view!!.findViewById<RecyclerView>(R.id.scrollview).layoutManager?.scrollToPosition(0)
        }
    }
}
