/*
 * A LinearLayoutManager that shifts its children toward the horizontal centre by deriving the left
 * padding from the attached RecyclerView's width.
 */
package com.almevan.buymaapp.ui.itemdetail.myinquiry

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.extension.getDp2PxInt
import kotlin.math.roundToInt

class CentralizedLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // The reference is kept so that getPaddingLeft can read the RecyclerView's width.
        recyclerView = view
    }

    override fun getPaddingLeft(): Int {
        val view: View? = getChildAt(0)
        recyclerView?.let {
            if (view != null) {
                // Half of each child's width plus the 5dp gaps, e.g. a 1000px RecyclerView with 3
                // children 200px wide and a 10px gap gives 300 + 20 = 320 and a padding of 500 -
                // 320 = 180.
                val totalSpaceOccupiedByChild: Float =
                    (childCount * (view.width / 2f)) + (5f.getDp2PxInt() * (childCount - 1))
                return (it.width / 2f - totalSpaceOccupiedByChild).roundToInt()
            }
        }
        // Used before attachment or when there are no children.
        return super.getPaddingLeft()
    }
}
