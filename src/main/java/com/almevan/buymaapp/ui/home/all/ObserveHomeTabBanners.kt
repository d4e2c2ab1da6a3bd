/*
 * Collects home tab banners for the given gender and passes each emission to displayHomeTabBanner.
 */
package com.almevan.buymaapp.ui.home.all

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.almevan.buymaapp.extension.isMen

internal suspend inline fun TopTabAllFragment.observeHomeTabBanners(gender: String) {
    // Collection is cancelled when the lifecycle drops below CREATED and restarts when it returns,
    // which calls getHomeTabBanners again.
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        homeTabViewModel
            .getHomeTabBanners(gender.isMen())
            .collect { displayHomeTabBanner(it) }
    }
}
