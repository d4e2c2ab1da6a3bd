package com.almevan.buymaapp.ui.home.all.newarrivals

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Shared list items that show the loading indicator in the new arrivals list.
 */
object ComposableSingletonsNewArrivalsScreen {

    /**
     * Kept as object values so each use reuses one lambda instance instead of creating a new one.
     */
    internal val refreshLoadingItem: @Composable LazyItemScope.() -> Unit = {
        OnLoading()
    }

    internal val appendLoadingItem: @Composable LazyItemScope.() -> Unit = {
        OnLoading()
    }
}
