/*
 * Pairs each behavior option title string with a fixed integer value.
 */
package com.almevan.buymaapp.extension

enum class BehaviorOption(val title: String, val value: Int) {
    ShowBarsBySwipe("BEHAVIOR_SHOW_BARS_BY_SWIPE", 1),
    ShowTransientBarsBySwipe("BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE", 2)
}
