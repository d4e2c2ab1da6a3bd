/*
 * Forwards each network state: true calls onNetworkRevive, false calls onNetworkLost.
 */
package com.almevan.buymaapp.activity

/**
 * ネットワークのオンライン／オフライン状態を監視する
 */
suspend fun observeNetworkStatus(activity: MainActivity) {
    activity.homeViewModel.observeNetworkStatus {
        if (it) activity.onNetworkRevive() else activity.onNetworkLost()
    }
}
