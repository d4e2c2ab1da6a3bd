/*
 * Keeps the minimum and maximum price labels in step with the range slider by passing each thumb's
 * value, truncated to Int, to the label helpers.
 */
package com.almevan.buymaapp.ui.searchresult

import android.widget.TextView

/**
 * 価格スライダーを操作できる
 */
class SearchPriceRangeListener(
    private val labelMin: TextView,
    private val labelMax: TextView,
    private val fragment: SearchItemListFragment,
) : OnCustomRangeSeekbarChangeListener {

    /**
     * Left empty: labels change only through the per-thumb callbacks.
     */
    override fun valueChanged(minValue: Number, maxValue: Number) {}

    override fun onMinValueChange(minValue: Number) {
        displayItemsSetMinLabel(labelMin, minValue.toInt(), true)
    }

    override fun onMaxValueChange(maxValue: Number) {
        displayItemsSetMaxLabel(labelMax, fragment, maxValue.toInt(), true)
    }

    /**
     * The post callbacks pass no value, so the helpers' default arguments apply.
     */
    override fun postMinValueChange() {
        displayItemsSetMinLabel(labelMin)
    }

    override fun postMaxValueChange() {
        displayItemsSetMaxLabel(labelMax, fragment)
    }
}
