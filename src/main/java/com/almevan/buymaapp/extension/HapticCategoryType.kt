package com.almevan.buymaapp.extension

/**
 * HapticCategoryType is a category of haptic feedback.
 */
internal enum class HapticCategoryType {

    /**
     * Predefined hapticConstants
     */
    PREDEFINED_EFFECTS,

    /**
     * Composition Primitives.
     */
    COMPOSITION_PRIMITIVES,
}
