package com.almevan.buymaapp.activity

import android.view.View

/**
 * パネル非表示クリックリスナ
 *
 * @param activity MainActivity
 * @param tag パネルのタグ
 */
class HidePanelClickListener(private val activity: MainActivity, private val tag: String) : (View) -> Unit {
    /**
     * The clicked view is ignored, and the panel with this tag is always hidden.
     */
    override fun invoke(view: View) {
        activity.hidePanelView(tag)
    }
}
