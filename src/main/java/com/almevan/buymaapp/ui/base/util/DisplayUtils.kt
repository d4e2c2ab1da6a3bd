package com.almevan.buymaapp.ui.base.util

import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.screenWidth
import java.util.Locale

object DisplayUtils {

    /**
     * RecyclerViewのスペースをもとに画面幅に応じたサイズを算出
     * Returns the size of a RecyclerView item according to a spacing and grid span count
     *
     * @param spanCount
     * @param spacing
     */
    fun getGridSize(
            spanCount: Int = AppsUtils.res.getInteger(R.integer.grid_list_span_count),
            spacing: Int = AppsUtils.res.getDimensionPixelSize(R.dimen.default_margin)
    ): Int = (screenWidth - spacing * (spanCount + 1)) / spanCount

    /**
     * Unlike getGridSize, only spanCount gaps are removed. With a 1080px screen, spacing 16 and 2
     * spans: (1080 - 32) / 2 = 524, where getGridSize gives 516. Integer division drops the
     * remainder.
     */
    fun getLargeGridSize(
            spanCount: Int = AppsUtils.res.getInteger(R.integer.grid_list_span_count),
            spacing: Int = AppsUtils.res.getDimensionPixelSize(R.dimen.default_margin)
    ): Int = (screenWidth - spacing * spanCount) / spanCount

    /**
     * Dividing by spanCount * 0.9 makes items wider than one span. (1080 - 32) / 1.8 = 582, and
     * two items (1164) exceed the screen width.
     */
    fun getCarouselItemSize(
            spanCount: Int = AppsUtils.res.getInteger(R.integer.grid_list_span_count),
            spacing: Int = AppsUtils.res.getDimensionPixelSize(R.dimen.default_margin)
    ): Int = ((screenWidth - spacing * spanCount) / (spanCount * 0.9)).toInt()

    /**
     * The span count defaults to 2 rather than the resource value. With offset 0.85: (1080 - 32) /
     * 1.7 = 616.
     */
    fun getComposeCarouselItemSize(
        spanCount: Int = 2,
        spacing: Int = AppsUtils.res.getDimensionPixelSize(R.dimen.default_margin),
        offset: Float = .85f
    ): Int = ((screenWidth - spacing * spanCount) / (spanCount * offset)).toInt()

    /**
     * The result is negative when width exceeds the screen width.
     */
    fun getCenteringStartMargin(width: Float): Int = ((screenWidth - width) / 2).toInt()

    /**
     * 上にスライドしてくるアニメーションをつけるメソッド.
     * Make view slide down from the top.
     *
     * @param child View to animate
     * @param duration 205ms
     */
    fun slideTopDown(child: View, duration: Long = 205) = slideAnimator(child, 0, duration, DecelerateInterpolator())

    /**
     * 上にスライドしていくアニメーションをつけるメソッド.
     * Make view slide up out of the screen.
     *
     * @param child View to animate
     * @param duration 155ms
     */
    fun slideTopUp(child: View, duration: Long = 155) {
        // The child must have MarginLayoutParams, otherwise the cast throws.
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        // The negative offset moves the view above its position by its height plus top margin.
        // measuredHeight is 0 before the first measure pass.
        val y = -(child.measuredHeight + params.topMargin)
        slideAnimator(child, y, duration, FastOutLinearInInterpolator())
    }

    /**
     * 下から上にスライドするアニメーション.
     * Make view slide up from the bottom.
     *
     * @param child View to animate
     * @param duration 205ms
     */
    fun slideBottomUp(child: View, duration: Long = 205) {
        // translationY 0 returns the view to its laid-out position.
        slideAnimator(child, 0, duration, DecelerateInterpolator())
        if (child.visibility == View.GONE) {
            // アニメーションのduration経過後にVisibleにする
            child.postDelayed({ child.visibility = View.VISIBLE }, duration)
        }
    }

    /**
     * 上から下にスライドしていくアニメーションをつけるメソッド.
     * Make view slide down out of the screen.
     *
     * @param child View to animate
     * @param duration 155ms
     */
    fun slideBottomDown(child: View, duration: Long = 155) {
        val params = child.layoutParams as ViewGroup.MarginLayoutParams
        // The positive offset moves the view below its position by its height plus bottom margin.
        val y = child.measuredHeight + params.bottomMargin
        slideAnimator(child, y, duration, FastOutLinearInInterpolator())
    }

    /**
     * Returns "#" plus 6 or 8 uppercase hex digits; anything invalid gives "#00000000". A bad
     * alphaStr is ignored. Example: "#abc" with "80" gives "#80AABBCC".
     */
    fun checkAndConvertColorHexCodes(colorStr: String, alphaStr: String? = null): String {
        // Only the first "#" is removed, so "##fff" has length 4 and is rejected.
        val rawColorStr = colorStr.replaceFirst("#", "")
        val color = when (rawColorStr.length) {
            0 -> "00000000"
            3 -> {
                if (rawColorStr.matches("[0-9A-Fa-f]{3}".toRegex())) {
                    val rawAlpha = if (alphaStr?.matches("[0-9A-Fa-f]{2}".toRegex()) == true) alphaStr else null
                    (rawAlpha ?: "") +
                        "${rawColorStr[0]}${rawColorStr[0]}" +
                        "${rawColorStr[1]}${rawColorStr[1]}" +
                        "${rawColorStr[2]}${rawColorStr[2]}"
                } else {
                    "00000000"
                }
            }
            6 -> {
                if (rawColorStr.matches("[0-9A-Fa-f]{6}".toRegex())) {
                    val rawAlpha = if (alphaStr?.matches("[0-9A-Fa-f]{2}".toRegex()) == true) alphaStr else null
                    (rawAlpha ?: "") + rawColorStr
                } else {
                    "00000000"
                }
            }
            8 -> {
                if (rawColorStr.matches("[0-9A-Fa-f]{8}".toRegex())) {
                    val rawAlpha = if (alphaStr?.matches("[0-9A-Fa-f]{2}".toRegex()) == true) alphaStr else null
                    // The first two digits are taken as alpha and replaced. "#11223344" with "80"
                    // gives "#80223344".
                    if (rawAlpha != null) rawAlpha+rawColorStr.substring(2) else rawColorStr
                } else {
                    "00000000"
                }
            }
            else -> "00000000"
        }
        // Locale.ROOT keeps the casing independent of the device locale.
        return "#${color}".uppercase(Locale.ROOT)
    }

    /**
     * 共通のスライドアニメーションを取り出したメソッド
     *
     * @param child View to animate
     * @param targetY y coordinate to animate to
     * @param duration animation duration
     * @param interpolator Interpolator for the animation
     *
     */
    private fun slideAnimator(
            child: View,
            targetY: Int,
            duration: Long,
            interpolator: TimeInterpolator
    ) {
        // ViewPropertyAnimator starts on its own, without start(). withLayer renders through a
        // hardware layer only while the animation runs.
        child
            .animate()
            .withLayer().translationY(targetY.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
    }

    /**
     * ブリンクアニメーション
     *
     * @return blink animation
     */
    fun getBlinkAnimation(): Animation = AlphaAnimation(0.1f, 1.0f).apply {
        duration = 1500
        startOffset = 50
        repeatMode = Animation.REVERSE
        // The alpha runs 0.1 to 1 over 1500ms, then back, forever, so the caller has to stop it.
        repeatCount = Animation.INFINITE
    }

}
