// Stand-in for crystalrangeseekbar's OnRangeSeekbarFinalValueListener: told the range chosen when
// the finger leaves the bar.
package com.crystal.crystalrangeseekbar.interfaces

interface OnRangeSeekbarFinalValueListener {
    fun finalValue(minValue: Number, maxValue: Number)
}
