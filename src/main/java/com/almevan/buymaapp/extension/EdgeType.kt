/*
 * Sealed base type whose subclasses each carry one dimension resource id.
 */
package com.almevan.buymaapp.extension

import androidx.annotation.DimenRes

sealed class EdgeType(
    @DimenRes val dimenRes: Int,
)
