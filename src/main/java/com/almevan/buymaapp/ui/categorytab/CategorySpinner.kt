/*
 * A ConstraintLayout that works as a dropdown: a touch opens a full-width PopupWindow listing
 * titles from a string array, and picking one marks it, updates the shown title and closes the
 * popup. The shared categoryList of CategoryItem holds the selection as checked flags, which the
 * inner Adapter reads when binding rows and the spinner rewrites on every change. A user pick also
 * swaps in a new CatePagerFragment for that position if one is already in the fragment manager,
 * and sends an analytics event. refreshSpinner sets the same state from code without the fragment
 * swap or the event.
 */
package com.almevan.buymaapp.ui.categorytab

import android.content.Context
import android.transition.TransitionInflater
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visibleIf

class CategorySpinner(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * checked is mutable so selection changes rewrite these objects in place; after any refresh or
     * click exactly one item is checked, before that none is.
     */
    data class CategoryItem(val title: String, var checked: Boolean)
    private val popUp = PopupWindow(context)
    private val spinnerTitle: TextView? by lazy { findViewById<TextView?>(R.id.spinner_title) }
    private val arrowImage: ImageView? by lazy { findViewById<ImageView?>(R.id.spinner_arrow_image) }
    private val listView = RecyclerView(context)
    private val categoryList: List<CategoryItem> =
        context.resources.getStringArray(R.array.category_spinner_titles).map { CategoryItem(it, false) }

    /**
     * Rows are built from the same list instance the spinner mutates, so notifyDataSetChanged is
     * enough to redraw the checkmarks.
     */
    private class Adapter(val list: List<CategoryItem>, val listener: (pos: Int, isUserOperation: Boolean) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Holds only the holder created most recently, overwritten on each onCreateViewHolder
         * call.
         */
        private var mHolder: RecyclerView.ViewHolder? = null
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = object : RecyclerView.ViewHolder(parent.inflate(R.layout.category_spinner_item)) {}
            mHolder = holder
            return holder
        }
        override fun getItemCount(): Int = list.size
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = holder.itemView.run {
            findViewById<TextView>(R.id.spinner_category_title).text = list[position].title
            findViewById<ImageView>(R.id.spinner_category_checked).visibility = visibleIf(list[position].checked)
            // The click reports the position captured at bind time with isUserOperation true, so
            // taps always count as user operations.
            setOnClickListener { listener(position, true) }
        }
        /**
         * Applies list[position].checked to the checkmark of the single stored holder, whatever
         * row that holder is currently bound to.
         */
        fun setChecked(position: Int) {
            mHolder?.itemView?.run {
                findViewById<ImageView?>(R.id.spinner_category_checked)?.visibility = visibleIf(list[position].checked)
            }
        }
    }

    init {
        listView.adapter = Adapter(categoryList, ::onItemClicked)
        listView.layoutManager = LinearLayoutManager(context)

        popUp.contentView = listView
        popUp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Outside touches dismiss the popup, and the dismiss listener below rotates the arrow
        // back, so both tap-away and selection reset the arrow.
        popUp.isOutsideTouchable = true
        // Focusable lets the popup take touches and the back key instead of the views under it.
        popUp.isFocusable = true
        @Suppress("DEPRECATION")
        popUp.setBackgroundDrawable(AppsUtils.getExDrawable(R.color.white_transparent))
        popUp.setOnDismissListener {
            arrowImage?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_0))
        }
        popUp.enterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.slide_top)
        popUp.exitTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.slide_top)
    }

    /**
     * position must be a valid index into categoryList, or setTitle throws. Example:
     * refreshSpinner(2) checks only index 2 and shows its title.
     */
    fun refreshSpinner(position: Int) {
        setTitle(position)
        categoryList.forEachIndexed {i, item ->
            item.checked = i == position
            (listView.adapter as? Adapter)?.setChecked(i)
            // Runs once per item because it sits inside the loop; the final call already sees the
            // finished flags.
            listView.adapter?.notifyDataSetChanged()
        }
    }

    fun onItemClicked(position: Int, isUserOperation: Boolean) {
        categoryList.forEachIndexed { i, item ->
            item.checked = i == position
        }
        arrowImage?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_0))
        listView.adapter?.notifyDataSetChanged()
        setTitle(position)
        // Dismissing also fires the dismiss listener, so the rotate_0 animation is started a
        // second time.
        popUp.dismiss()
        context?.let { AppsUtils.main(it) }?.supportFragmentManager?.let { supportFragmentManager ->
            val tag = CatePagerFragment.TAG
            // Nothing is swapped unless a fragment with this tag is already present; otherwise
            // only the spinner itself changes.
            if (supportFragmentManager.findFragmentByTag(tag) != null) {
                // Pops the top back-stack entry before adding the new instance under the same tag,
                // so repeated picks do not stack up copies.
                supportFragmentManager.popBackStackImmediate()
                supportFragmentManager.beginTransaction().run {
                    add(R.id.fragment_container, CatePagerFragment.createInstance(position), tag)
                    addToBackStack(tag)
                    commitAllowingStateLoss()
                }
            }
        }
        // Calls from code pass false and skip the event.
        if (isUserOperation) {
            sendGA4Event("select_spinner") {
                setParam("from", Referrer.CATEGORY.id)
                setParam("position", "画面上部")
                setParam("status", categoryList[position].title)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Opens only on ACTION_DOWN while closed; other events are still consumed because the
        // method always returns true.
        if (event?.action == MotionEvent.ACTION_DOWN && !popUp.isShowing) {
            arrowImage?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_180))
            popUp.showAsDropDown(this)
            // Since at most one item is checked, this sends zero or one open event, and none
            // before the first selection.
            categoryList.forEachIndexed { i, item ->
                if (item.checked) {
                    sendGA4Event("open_spinner") {
                        setParam("from", Referrer.CATEGORY.id)
                        setParam("position", "画面上部")
                        setParam("status", categoryList[i].title)
                    }
                }
            }
        }
        return true
    }

    private fun setTitle(position: Int) {
        spinnerTitle?.text = categoryList[position].title
    }
}
