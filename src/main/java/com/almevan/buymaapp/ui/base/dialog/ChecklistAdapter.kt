/*
 * Renders checklist status rows, reusing row views through a holder stored in each view's tag.
 * Each row shows a title and an unchecked count. A divider appears when the row's group differs
 * from the row above. Rows with a positive count and a uri get a click that hides the checklist
 * and opens a checklist fragment on the main activity. The activity is held through a soft
 * reference, so clicks do nothing once that reference is cleared.
 */
package com.almevan.buymaapp.ui.base.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.remote.model.CheckList
import com.almevan.buymaapp.extension.createChecklistFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible

import java.lang.ref.SoftReference

class ChecklistAdapter(context: Context, topicList: ArrayList<CheckList.CheckStatus?>) :
    ArrayAdapter<CheckList.CheckStatus?>(context, 0, topicList) {
    class ChecklistViewHolder {
        var layoutCheckStatus: View? = null
        var line: View? = null
        var label: TextView? = null
        var count: TextView? = null
        var defaultBackground: Drawable? = null
    }

    /**
     * Stays null when AppsUtils.getMain finds no activity for this context, in which case clicks
     * are no-ops.
     */
    private val main: SoftReference<MainActivity?>? = AppsUtils.getMain(context)?.let {
        SoftReference(
            it
        )
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: ChecklistViewHolder
        if (view == null) {
            val mainView = parent
            view = mainView.inflate(R.layout.view_checklist)
            viewHolder = ChecklistViewHolder()
            viewHolder.layoutCheckStatus =
                view.findViewById(R.id.layout_view_checklist)
            // The layout's original background is captured once per inflated view, so recycled
            // rows can be restored to it.
            viewHolder.defaultBackground = viewHolder.layoutCheckStatus?.background
            viewHolder.line = view.findViewById(R.id.line_checklist)
            viewHolder.label = view.findViewById(R.id.label_checklist)
            viewHolder.count = view.findViewById(R.id.count_unchecked)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ChecklistViewHolder
        }
        val item = getItem(position)
        if (item != null) {
            // The first row never shows a divider. A later row shows one when the previous item is
            // null or in another group; for example, groups 1, 1, 2 give gone, gone, visible.
            if (position > 0) {
                val prev = getItem(position - 1)
                if (prev == null || item.group != prev.group) {
                    viewHolder.line?.visible()
                } else {
                    viewHolder.line?.gone()
                }
            } else {
                viewHolder.line?.gone()
            }
            viewHolder.label?.text = item.title
            viewHolder.count?.text = item.count.toString()
            // Background and click state are reset before styling, because a recycled view may
            // still carry them from a row with a positive count.
            viewHolder.layoutCheckStatus?.background = viewHolder.defaultBackground
            viewHolder.layoutCheckStatus?.setOnClickListener(null)
            viewHolder.layoutCheckStatus?.isClickable = false
            if (item.count > 0) {
                // The last row gets the shape drawable and the others get plain white; with 4
                // rows, only position 3 uses the shape.
                val bgId =
                    if (position == count - 1) R.drawable.shape_checklist_contents else R.color.white
                viewHolder.layoutCheckStatus?.setBackgroundResource(bgId)
                // Clicks are attached only when uri is set; the opened fragment uses
                // item.targetUrl under the checklist title.
                if (item.uri != null) {
                    viewHolder.layoutCheckStatus?.setOnCleanClickListener {
                            main?.get()?.let { activity ->
                                activity.hideChecklist()
                                activity.createChecklistFragment(
                                    AppsUtils.getRes().getString(R.string.title_checklist),
                                    item.targetUrl
                                )
                            }
                        }
                }
            }

        }

        // The view is non-null here, because the null branch above inflated it.
        return view!!
    }


}
