/*
 * Wraps a function as an Observer that passes each changed value straight to that function.
 */
package com.almevan.buymaapp.activity

import androidx.lifecycle.Observer

/**
 * 動的に処理を行う Observer
 *
 * @param function (Any?) -> Unit
 */
class FunctionObserver(private val function: (Any?) -> Unit): Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }

    // 同じ処理を包む Observer 同士を等価とみなす
    override fun equals(other: Any?): Boolean {
        // Two wrappers of the same function object compare equal and share a hash code, so a fresh
        // wrapper matches an earlier one in equality-based lookups.
        return other is FunctionObserver && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

}
