/*
 * Bottom margin edge type; dimension defaults to R.dimen.edge_to_bottom unless overridden.
 */
package com.almevan.buymaapp.extension

import androidx.annotation.DimenRes
import com.almevan.buymaapp.R

class OnMarginBottom(
    @DimenRes dimenRes: Int = R.dimen.edge_to_bottom,
) : EdgeType(dimenRes)
