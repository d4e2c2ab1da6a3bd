// Stand-in for crystalrangeseekbar's BubbleThumbRangeSeekbar: a CrystalRangeSeekbar whose thumb
// swells into a bubble while it is dragged.
package com.crystal.crystalrangeseekbar.widgets

import android.content.Context
import android.util.AttributeSet

open class BubbleThumbRangeSeekbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CrystalRangeSeekbar(context, attrs) {

    override fun thumbRadius(pressed: Boolean) = (if (pressed) 18 else 10) * density
}
