/*
 * Drives a coupon tab list in which each MyCouponType row is either a section header or a whole
 * coupon section drawn by a nested RecyclerView. getItemViewType turns a row's getPattern() and
 * isHeader into a view type, onCreateViewHolder inflates either a header binding wired to
 * mHelpListener or a nested-list holder, and onBindViewHolder gives each coupon row a fresh one-
 * or two-column adapter. mCouponList is shared by every holder and is changed in place by
 * addPsCoupons when a further PS page arrives.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.MyCouponType
import com.almevan.buymaapp.databinding.LayoutCouponListBinding
import com.almevan.buymaapp.databinding.PsHeaderOfCouponTabBinding
import com.almevan.buymaapp.databinding.SpecialHeaderOfCouponTabBinding
import com.almevan.buymaapp.databinding.UserHeaderOfCouponTabBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.getStaggeredGridItemDecoration
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener

class CouponListAdapter(
    private val mCouponList: MutableList<MyCouponType>,
    private val mClickListener: ((List<MyCouponType>, position: Int, data: Int) -> Unit),
    private val mUserNickName: String?,
    private val mHelpListener: (() -> Unit)?,
) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Coupon types 1–3 equal the getPattern() values they come from, and headers use 11–13, so
     * addPsCoupons can compare getPattern() with TYPE_PS_COUPON directly.
     */
    companion object {
        val TAG = CouponListAdapter::class.java.simpleName
        const val TYPE_SPECIAL_COUPON = 1
        const val TYPE_USER_COUPON = 2
        const val TYPE_PS_COUPON = 3
        const val TYPE_SPECIAL_HEADER = 11
        const val TYPE_USER_HEADER = 12
        const val TYPE_PS_HEADER = 13
    }

    inner class SingleColumnCouponHolder(val binding: LayoutCouponListBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        init {
            // A vertical list with nested scrolling turned off, so the inner list does not scroll
            // apart from the outer one.
            with(binding.rvCouponList) {
                layoutManager = LinearLayoutManager(itemView.context)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                isFocusable = false
                // layoutParams is the view's own params object, so setLayoutMargins changes it in
                // place and sets a 12dp bottom margin, turned into pixels by getDp2PxInt.
                val mLayoutParams = layoutParams
                mLayoutParams.setLayoutMargins(bottom = 12f.getDp2PxInt())
            }
        }

        fun bindCouponData(coupon: MyCouponInfo) {
            // A new adapter is built on every bind. It gets every non-header row of the whole
            // list, not only this section, together with this row's MyCouponInfo and the shared
            // click callback.
            binding.rvCouponList.adapter =
                SingleColumnCouponAdapter(mCouponList.filter { it.isHeader == false }, coupon, mClickListener)
        }
    }


    inner class DoubleColumnCouponHolder(val binding: LayoutCouponListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            with(binding.rvCouponList) {
                layoutManager = GridLayoutManager(context, 2)
                setHasFixedSize(true)
                isNestedScrollingEnabled = false
                isFocusable = false
                // The check keeps the grid to a single item decoration.
                if (itemDecorationCount == 0) {
                    addItemDecoration(getStaggeredGridItemDecoration())
                }
            }

        }

        fun bindCouponData(coupon: MyCouponInfo) {
            binding.rvCouponList.adapter =
                DoubleColumnCouponAdapter(mCouponList.filter { it.isHeader == false }, coupon, mClickListener)
        }
    }

    /**
     * getPattern() picks the section (1 special, 2 user, 3 PS) and isHeader picks header or coupon
     * row. Any other getPattern() yields 2, a two-column coupon row.
     */
    override fun getItemViewType(position: Int): Int {
        val mType = mCouponList[position]
        return when (mType.getPattern()) {
            1 -> {
                if (mType.isHeader == true) {
                    TYPE_SPECIAL_HEADER
                } else {
                    TYPE_SPECIAL_COUPON
                }
            }
            2 -> {
                if (mType.isHeader == true) {
                    TYPE_USER_HEADER
                } else {
                    TYPE_USER_COUPON
                }
            }
            3 -> {
                if (mType.isHeader == true) {
                    TYPE_PS_HEADER
                } else {
                    TYPE_PS_COUPON
                }
            }
            else -> {
                2
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val mInflater = parent.getLayoutInflater()
        return when (viewType) {
            // Special coupons are shown in one column, while user and PS coupons are shown in two.
            TYPE_SPECIAL_COUPON -> {
                SingleColumnCouponHolder(LayoutCouponListBinding.inflate(mInflater, parent, false))
            }

            TYPE_USER_COUPON, TYPE_PS_COUPON -> {

                DoubleColumnCouponHolder(LayoutCouponListBinding.inflate(mInflater, parent, false))
            }

            // Header holders are anonymous ViewHolders around the inflated root. All content and
            // the help click are set up here at creation, because onBindViewHolder does nothing
            // for header types.
            TYPE_SPECIAL_HEADER -> {
                SpecialHeaderOfCouponTabBinding.inflate(mInflater, parent, false).let {
                    it.root.apply {
                        it.layoutCouponHelp.setOnCleanClickListener {
                            mHelpListener?.invoke()
                        }
                    }.let { object : RecyclerView.ViewHolder(it) {} }
                }


            }

            TYPE_USER_HEADER -> {
                UserHeaderOfCouponTabBinding.inflate(mInflater, parent, false).let {
                    it.root.apply {
                        // "<nickname>様" when a nickname is known, otherwise "あなた"
                        it.subHeaderOfCouponForYou.text =
                            "${mUserNickName?.let { name -> name + "様" } ?: "あなた"}限定\nBUYMAクーポン"
                        it.layoutCouponHelp.setOnCleanClickListener {
                            mHelpListener?.invoke()
                        }
                    }.let { object : RecyclerView.ViewHolder(it) {} }

                }
            }

            TYPE_PS_HEADER -> {
                PsHeaderOfCouponTabBinding.inflate(mInflater, parent, false).let {
                    it.root.apply {
                        it.layoutCouponHelp.setOnCleanClickListener {
                            mHelpListener?.invoke()
                        }
                    }.let { object : RecyclerView.ViewHolder(it) {} }
                }
            }

            else -> {
                DoubleColumnCouponHolder(LayoutCouponListBinding.inflate(mInflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only the row at position 0 shows its help layout, and every later row hides it. For
        // example, a PS header at position 2 gets GONE. Holders whose layout has no
        // layout_coupon_help get null from findViewById, and the safe call skips them.
        holder.itemView.findViewById<View?>(R.id.layout_coupon_help)?.visibility =
            if (position == 0) View.VISIBLE else View.GONE
        // Header types match no branch here, so rebinding a header changes nothing except the help
        // visibility set above.
        when (getItemViewType(position)) {
            TYPE_SPECIAL_COUPON -> {
                (holder as SingleColumnCouponHolder).bindCouponData(mCouponList.getCouponInfo(position))
            }

            TYPE_USER_COUPON, TYPE_PS_COUPON -> {
                (holder as CouponListAdapter.DoubleColumnCouponHolder).bindCouponData(
                    mCouponList.getCouponInfo(position)
                )
            }
        }
    }

    /**
     * Relies on every coupon-type row being a MyCouponInfo. The cast throws for any other
     * MyCouponType.
     */
    private fun MutableList<MyCouponType>.getCouponInfo(position: Int) = (get(position) as MyCouponInfo)


    override fun getItemCount() = mCouponList.size


    /**
     * Merges a further page into the last row, and only when that row is a MyCouponInfo whose
     * getPattern() is 3 (PS) and has a coupon list; otherwise nextCoupon is dropped and nothing is
     * notified.
     */
    fun addPsCoupons(nextCoupon: MyCouponInfo) {
        // Gives null when the list is empty, and the merge below is then skipped.
        val lastItem = if (itemCount > 0) mCouponList[itemCount.minus(1)] else null
        ((lastItem as? MyCouponInfo)?.takeIf { it.getPattern() == TYPE_PS_COUPON }?.coupons?.let { oldCoupons ->
            nextCoupon.coupons?.addAll(0, oldCoupons)
            // The last row is swapped for nextCoupon, so the count stays the same and the last
            // index is still valid for the change notice below.
            mCouponList.removeAt(itemCount.minus(1))
            mCouponList.add(nextCoupon)
            // Rebinding the last row builds a new nested adapter over the merged coupon list.
            notifyItemChanged(itemCount.minus(1))
        })
    }

}
