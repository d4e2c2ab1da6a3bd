/*
 * Adapts a Kotlin lambda into a Runnable, and each run() invokes it once.
 */
package com.almevan.buymaapp.ui.home.all

internal class HideFabRunnable(private val function: () -> Unit) : Runnable {
    override fun run() {
        function.invoke()
    }
}
