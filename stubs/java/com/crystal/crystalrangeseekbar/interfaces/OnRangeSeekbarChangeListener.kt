// Stand-in for crystalrangeseekbar's OnRangeSeekbarChangeListener: told the range chosen.
package com.crystal.crystalrangeseekbar.interfaces

interface OnRangeSeekbarChangeListener {
    fun valueChanged(minValue: Number, maxValue: Number)
}
