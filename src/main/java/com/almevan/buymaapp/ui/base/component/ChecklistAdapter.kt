/*
 * Turns a list of check statuses into checklist rows. Each row view is inflated once, its subviews
 * are cached in a holder kept in the view's tag, and the row is rebound whenever it is reused.
 * Binding shows a separator only where an item's group differs from the row above, and fills in
 * the title and count. Rows with a positive count get a background that differs on the last row
 * and, when the item has a uri, a click that hides the checklist and opens a checklist fragment in
 * the main activity.
 */
package com.almevan.buymaapp.ui.base.component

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

class ChecklistAdapter(context: Context, topicList: ArrayList<CheckList.CheckStatus>) :
    ArrayAdapter<CheckList.CheckStatus>(context, 0, topicList) {

    /**
     * Holds the activity only softly; if it was not found or has been collected, row clicks do
     * nothing.
     */
    private val main: SoftReference<MainActivity>? = AppsUtils.main(context)?.let { SoftReference(it) }
    
    class ChecklistViewHolder {
        var layoutCheckStatus: View? = null
        var line: View? = null
        var label: TextView? = null
        var count: TextView? = null
        var defaultBackground: Drawable? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val checkStatusView: View
        val holder: ChecklistViewHolder

        if (convertView == null) {
            checkStatusView = parent.inflate(R.layout.view_checklist)

            holder = ChecklistViewHolder().also {
                it.layoutCheckStatus = checkStatusView.findViewById(R.id.layout_view_checklist)
                // Saved before any setBackgroundResource call, so a reused row can get its
                // original background back.
                it.defaultBackground = it.layoutCheckStatus?.background
                it.line = checkStatusView.findViewById(R.id.line_checklist)
                it.label = checkStatusView.findViewById(R.id.label_checklist)
                it.count = checkStatusView.findViewById(R.id.count_unchecked)
            }
            checkStatusView.tag = holder
        } else {
            checkStatusView = convertView
            // Every view this adapter inflates carries its holder as the tag, which this cast
            // relies on.
            holder = convertView.tag as ChecklistViewHolder
        }

        getItem(position)?.let { item ->
            if (position > 0 && getItem(position - 1)?.group == item.group) {
                holder.line?.gone()
            } else {
                holder.line?.visible()
            }
            // Position 0 fails the check above and so was made visible; this hides it again.
            // Groups A, A, B give hidden, hidden, shown.
            if (position == 0) {
                holder.line?.gone()
            }
            holder.label?.text = item.title
            holder.count?.text = item.count.toString()

            // Rows with a zero count get the layout's own background and no listener.
            holder.layoutCheckStatus?.setOnClickListener(null)
            if (item.count <= 0) {
                holder.layoutCheckStatus?.background = holder.defaultBackground
            }
            // The last row (position count - 1) gets the shape drawable and all other rows get
            // plain white.
            if (item.count > 0) {
                (if (position == count - 1) R.drawable.shape_checklist_contents else R.color.white).run {
                    holder.layoutCheckStatus?.setBackgroundResource(this)
                }
                // The uri only decides whether a listener is set; the click opens targetUrl.
                item.uri?.let {
                    holder.layoutCheckStatus?.setOnCleanClickListener {
                        main?.get()?.let { fragmentActivity ->
                            fragmentActivity.hideChecklist()
                            fragmentActivity.createChecklistFragment(
                                AppsUtils.getRes().getString(R.string.title_checklist),
                                item.targetUrl
                            )
                        }
                    }
                }
            }
        }
        return checkStatusView
    }
}
