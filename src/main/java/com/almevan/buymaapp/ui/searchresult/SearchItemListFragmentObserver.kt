/*
 * Wraps a lambda as a LiveData observer that forwards each value to it, with equality and hash
 * taken from the wrapped function.
 */
package com.almevan.buymaapp.ui.searchresult

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SearchItemListFragmentObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter is compared by its delegate, so two wrappers
        // around the same lambda are equal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    /**
     * Matches equals: equal delegates give equal hashes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
