/*
 * Adapts a one-argument lambda into a LiveData Observer whose identity follows the wrapped lambda.
 */
package com.almevan.buymaapp.ui.home.all

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverSamWrapper(private val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Wrappers around the same function delegate compare equal, so a new wrapper of an existing
     * lambda matches the old one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
            other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Uses the delegate's hash so that hashing stays consistent with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
