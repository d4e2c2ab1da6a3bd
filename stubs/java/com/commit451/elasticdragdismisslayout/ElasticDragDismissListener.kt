// Stand-in for ElasticDragDismissLayout's listener: told how far the layout is dragged and when a
// drag goes far enough to dismiss it.
package com.commit451.elasticdragdismisslayout

interface ElasticDragDismissListener {
    /**
     * [elasticOffset] is the drag's share of the dismiss distance after elastic damping (0 at rest),
     * [elasticOffsetPixels] the damped distance the layout moved; [rawOffset] and [rawOffsetPixels]
     * the same before damping (rawOffset capped at 1).
     */
    fun onDrag(elasticOffset: Float, elasticOffsetPixels: Float, rawOffset: Float, rawOffsetPixels: Float)

    fun onDragDismissed()
}
