/*
 * Makes one detail section of an item page expand and collapse when the RelativeLayout around its
 * arrow image is tapped. Each tap animates a height change of detailLayout between 0 and
 * WRAP_CONTENT and swaps the arrow icon to match. It then looks up the section by layout id and
 * new open state, and sends a GA4 event with that section's title. Sections whose id has no
 * matching entry still toggle, but send no event.
 */
package com.almevan.buymaapp.ui.itemdetail.customview

import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam

/**
 * 色・サイズなど各項目ごとに、開くボタン・閉じるボタンを作成する
 */
class ToggleView(private val detailLayout: LinearLayout?, private val ivBtn: ImageView?) {

    /**
     * Each section has an OPEN and a CLOSE entry that share a layout id and title; isOpen tells
     * which analytics event name to send.
     */
    private enum class ToggleEvent(
        private val layoutId: Int,
        val title: String,
        val isOpen: Boolean
    ) {
        COLORSIZE_OPEN(R.id.colorsize_window, "サイズ", true),
        COLORSIZE_CLOSE(R.id.colorsize_window, "サイズ", false),

        INFORMATION_OPEN(R.id.wrap_content, "商品情報", true),
        INFORMATION_CLOSE(R.id.wrap_content, "商品情報", false),

        DELIVERY_OPEN(R.id.wrap_hasso, "配送方法・送料", true),
        DELIVERY_CLOSE(R.id.wrap_hasso, "配送方法・送料", false),

        SUPPLEMENT_OPEN(R.id.wrap_about_deal, "お取引について", true),
        SUPPLEMENT_CLOSE(R.id.wrap_about_deal, "お取引について", false);

        companion object {
            fun find(id: Int?, isOpen: Boolean?): ToggleEvent? {
                // Returns null for an unknown id or a null argument, and that skips the event.
                return entries.firstOrNull { id == it.layoutId && isOpen == it.isOpen }
            }
        }
    }

    init {
        // Only a RelativeLayout parent gets the click listener. A null button or any other parent
        // type leaves the section with no toggle.
        ivBtn?.parent.let {
            when (it) {
                is RelativeLayout -> {
                    it
                }
                else -> {
                    null
                }
            }
        }?.setOnClickChatbotListener {
            // Must run before the layoutParams change so the transition can capture the current
            // bounds and animate the 333 ms resize.
            TransitionManager.beginDelayedTransition(
                detailLayout as ViewGroup,
                AutoTransition().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = 333
                })
            // A height of 0 means the section is collapsed. Expanding sets WRAP_CONTENT and points
            // the arrow up, while collapsing sets the height to 0 and points the arrow down.
            if (detailLayout.height == 0) {
                detailLayout.layoutParams =
                    (detailLayout.layoutParams as LinearLayout.LayoutParams).also {
                        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                ivBtn?.setImageResource(R.drawable.arrow_top)
            } else {
                detailLayout.layoutParams =
                    (detailLayout.layoutParams as LinearLayout.LayoutParams).also {
                        it.height = 0
                    }
                ivBtn?.setImageResource(R.drawable.arrow_bottom)
            }
            // The new height is not measured yet, so a zero height means the layout is being opened
            val event = ToggleEvent.find(detailLayout.id, detailLayout.height <= 0)

            // For example, tapping a collapsed wrap_hasso section finds DELIVERY_OPEN and sends
            // open_accordion_menu with position 配送方法・送料.
            event?.let {
                sendGA4Event(if (event.isOpen) "open_accordion_menu" else "close_accordion_menu") {
                    setParam("from", Referrer.ITEM_DETAIL.id)
                    setParam("position", event.title)
                }
            }
        }
    }
}
