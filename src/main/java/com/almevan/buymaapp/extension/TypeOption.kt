package com.almevan.buymaapp.extension

import androidx.core.view.WindowInsetsCompat

/**
 * Window inset types for [controlWindowInsets], named like [BehaviorOption].
 */
enum class TypeOption(val title: String, val value: Int) {
    SystemBars("TYPE_SYSTEM_BARS", WindowInsetsCompat.Type.systemBars())
}
