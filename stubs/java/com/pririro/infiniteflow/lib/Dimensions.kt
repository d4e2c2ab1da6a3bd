// Stand-in for infiniteflow's toPx: density-independent pixels to pixels for this view's screen.
package com.pririro.infiniteflow.lib

import android.view.View

fun View.toPx(dp: Int): Float = dp * resources.displayMetrics.density
