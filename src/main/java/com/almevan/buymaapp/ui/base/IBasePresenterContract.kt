/*
 * Requires presenters to provide an unsubscribe operation with no arguments.
 */
package com.almevan.buymaapp.ui.base

interface IBasePresenterContract {

    fun unsubscribe()
}
