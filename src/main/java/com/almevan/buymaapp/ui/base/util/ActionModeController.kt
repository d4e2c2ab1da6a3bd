/*
 * Shows a contextual action mode over a TextView. While the menu from resId is shown, the whole
 * text gets a highlight background. A tapped item is passed, with the TextView, to onAction, and
 * the highlight is reset to transparent when the mode ends. The live mode is kept so that
 * closeActionMode can end it from outside.
 */
package com.almevan.buymaapp.ui.base.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.MenuRes
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.nonFatalExc

class ActionModeController(
    @MenuRes private val resId: Int,
    private val type: Int,
    private val onAction: (MenuItem, TextView) -> Unit
) {
    /**
     * Set in onCreateActionMode and cleared on destroy or close; null means no mode is showing.
     */
    private var actionMode: ActionMode? = null

    /**
     * Does nothing unless view is a TextView; type is passed to the platform as the ActionMode
     * type, such as primary or floating.
     */
    fun startCopyActionMode(view: View) {
        (view as? TextView)?.let { it.startActionMode(createCopyActionModeCallback(it), type) }
    }

    fun closeActionMode() {
        // finish() leads to onDestroyActionMode, which also clears the highlight and this field.
        this.actionMode?.finish()
        actionMode = null
    }

    private fun createCopyActionModeCallback(textView: TextView) =
        object : ActionMode.Callback {
            // Called when the action mode is created; startActionMode() was called
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                try {
                    actionMode = mode
                    // Inflate a menu resource providing context menu items
                    val inflater: MenuInflater = mode.menuInflater
                    inflater.inflate(resId, menu)
                } catch (e: Exception) {
                    nonFatalExc(e)
                }
                // Returns true even when inflation fails, so the mode still starts, possibly with
                // an empty menu.
                return true
            }

            // Called each time the action mode is shown. Always called after onCreateActionMode, but
            // may be called multiple times if the mode is invalidated.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                selectText(AppsUtils.getExColor(R.color.bg_effect_text_selected))
                return false // Return false if nothing is done
            }

            // Called when the user exits the action mode
            override fun onDestroyActionMode(mode: ActionMode) {
                selectText(AppsUtils.getExColor(R.color.transparent))
                actionMode = null
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                try {
                    onAction.invoke(item, textView)
                    // Finishing after the callback ends the mode, so onDestroyActionMode removes
                    // the highlight.
                    mode.finish()
                } catch (e: Exception) {
                    nonFatalExc(e)
                }
                return true
            }

            // The default end is read at each call, so the span covers the current full text; the
            // text is replaced by a copy that carries one background span.
            private fun selectText(bgColor: Int, start: Int=0, end: Int=textView.text.length) {
                try{
                    textView.text = SpannableString(textView.text)
                        .apply {
                            setSpan(
                                BackgroundColorSpan(bgColor),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                } catch (e: Exception) {
                    nonFatalExc(e)
                }
            }
        }
}
