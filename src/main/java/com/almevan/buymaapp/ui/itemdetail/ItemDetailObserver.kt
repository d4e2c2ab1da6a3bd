/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it, and bases equality and
 * hash code on that lambda.
 */
package com.almevan.buymaapp.ui.itemdetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ItemDetailObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate counts as equal, even
     * when it is a different wrapper instance.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
