// Stand-in for Spotlight's listeners: told when a spotlight, or one of its targets, starts and ends.
package com.takusemba.spotlight

interface OnSpotlightListener {
    fun onStarted()

    fun onEnded()
}

interface OnTargetListener {
    fun onStarted()

    fun onEnded()
}
