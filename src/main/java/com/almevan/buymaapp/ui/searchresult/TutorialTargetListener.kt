/*
 * Spotlight target listener that fills in the tutorial layout when its target starts. This happens
 * inside the tutorial-check helper: the title is positioned from the vertical offset y and shown,
 * and the message text is set and shown. Nothing happens when the target ends.
 */
package com.almevan.buymaapp.ui.searchresult

import android.view.View
import android.widget.TextView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.visible
import com.takusemba.spotlight.OnTargetListener

internal class TutorialTargetListener(
    private val layoutTutorial: View,
    private val y: Float,
     private val fragment: SearchItemListFragment
) : OnTargetListener {

    override fun onStarted() {
        // The block is passed to showUserTutorialCheckAndGo, whose own code decides whether it
        // runs.
        showUserTutorialCheckAndGo(fragment) {
            layoutTutorial.findViewById<TextView>(R.id.tutorial_title)?.apply {
                // The top margin is y, truncated to Int, plus 70 dp in px. A missing title view
                // is skipped through ?.
                layoutParams.setLayoutMargins(top = y.toInt() + 70f.getDp2PxInt())
                visible()
            }
            // Unlike the title, this lookup has no null check, so the layout must contain
            // tutorial_message or setting the text fails.
            layoutTutorial.findViewById<TextView>(R.id.tutorial_message).apply {
                text = fragment.getString(R.string.search_item_menu_tutorial_message)
                visible()
            }
        }
    }

    override fun onEnded() {
    }
}
