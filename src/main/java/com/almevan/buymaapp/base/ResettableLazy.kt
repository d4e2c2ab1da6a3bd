package com.almevan.buymaapp.base

/**
 * A lazy value that [reset] forgets, so the next read runs [initializer] again.
 */
class ResettableLazy<T>(private val initializer: () -> T) {
    @Volatile
    private var holder: Lazy<T> = lazy(initializer)

    val value: T get() = holder.value

    fun reset() {
        holder = lazy(initializer)
    }
}

fun <T> resettableLazy(initializer: () -> T) = ResettableLazy(initializer)
