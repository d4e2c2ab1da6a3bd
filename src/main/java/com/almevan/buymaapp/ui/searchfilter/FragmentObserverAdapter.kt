/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes every onChanged value straight to it.
 */
package com.almevan.buymaapp.ui.searchfilter

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FragmentObserverAdapter(
    private val function: (t: Any?) -> Unit
) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Equality follows the wrapped function, not the adapter instance: any Observer that is also a
     * FunctionAdapter with an equal delegate matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash code also comes from the delegate, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(t: Any?) {
        function(t)
    }
}
