/*
 * Requires implementers to hold a mutable, nullable transition name string.
 */
package com.almevan.buymaapp.ui.base

interface AnimationSourceFragment {

    var sourceTransitionName: String?

}
