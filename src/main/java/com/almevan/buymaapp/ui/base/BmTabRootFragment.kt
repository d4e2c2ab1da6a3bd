/*
 * Tab root fragments must supply an init hook and a reload hook.
 */
package com.almevan.buymaapp.ui.base

abstract class BmTabRootFragment : BmBaseFragment() {

    abstract fun onInit()
    abstract fun onReload()

}
