/*
 * Top margin edge type; dimension defaults to R.dimen.edge_to_top unless overridden.
 */
package com.almevan.buymaapp.extension

import androidx.annotation.DimenRes
import com.almevan.buymaapp.R

class OnMarginTop(
    @DimenRes dimenRes: Int = R.dimen.edge_to_top,
) : EdgeType(dimenRes)
