package com.almevan.buymaapp.ui.base

/**
 * Marks a fragment as the root of a tab.
 */
abstract class AlmevanTabRootFragment : AlmevanBaseFragment() {
    /**
     * Every tab root must supply both hooks. Nothing in this class calls them.
     */
    abstract fun onInit()
    abstract fun onReload()
}
