/*
 * Adds separate callbacks for each thumb of the range seekbar: one carrying that thumb's new
 * value, and one taking no value.
 */
package com.almevan.buymaapp.ui.searchresult

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener

interface OnCustomRangeSeekbarChangeListener : OnRangeSeekbarChangeListener {
    fun onMinValueChange(minValue: Number)

    fun onMaxValueChange(maxValue: Number)

    fun postMinValueChange()

    fun postMaxValueChange()
}
