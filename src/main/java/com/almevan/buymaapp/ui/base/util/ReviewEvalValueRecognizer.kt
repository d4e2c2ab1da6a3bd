package com.almevan.buymaapp.ui.base.util

import androidx.annotation.DrawableRes
import com.almevan.buymaapp.R
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Turns a review rating (0 to 5) into its display text and the star image for it, in half-star
 * steps. A null rating has no text and shows the empty stars.
 */
class ReviewEvalValueRecognizer(private val rating: Float?) {

    /** The rating with one decimal, e.g. 4.25 gives "4.3". */
    val evalValue: String?
        get() = rating?.let { String.format(Locale.US, "%.1f", it) }

    /** 4.3 rounds to 4.5 stars, 4.2 to 4 stars. */
    @get:DrawableRes
    val starDrawableRsrcId: Int
        get() = STAR_DRAWABLES[((rating ?: 0f) * 2).roundToInt().coerceIn(0, STAR_DRAWABLES.lastIndex)]

    companion object {
        private val STAR_DRAWABLES = intArrayOf(
            R.drawable.review_star_0_0, R.drawable.review_star_0_5,
            R.drawable.review_star_1_0, R.drawable.review_star_1_5,
            R.drawable.review_star_2_0, R.drawable.review_star_2_5,
            R.drawable.review_star_3_0, R.drawable.review_star_3_5,
            R.drawable.review_star_4_0, R.drawable.review_star_4_5,
            R.drawable.review_star_5_0,
        )
    }
}
