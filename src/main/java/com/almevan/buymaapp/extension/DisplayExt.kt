/*
 * Top-level helpers and extension functions for Android view work: dp/sp/px conversion,
 * screen-derived item widths, visibility and layout-param shortcuts, visibility checks against the
 * band between the top tab bar and bottom navigation, animations, drawables, RecyclerView item
 * decorations, hex color normalization and edge-to-edge inset sizing. The cached size properties
 * all build on screenWidth, which is read once from the system display metrics. Color strings
 * always go through checkAndConvertColorHexCodes before Color.parseColor, so malformed input
 * becomes transparent instead of throwing. The edge-to-edge helpers resolve a dimension resource,
 * add MainActivity insets when AppsUtils.isAboveOS15() holds, and then write the result into
 * padding, margin or height.
 */
package com.almevan.buymaapp.extension

import android.animation.ArgbEvaluator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.Transformation
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.Px
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.ui.base.NaviView
import com.google.android.material.imageview.ShapeableImageView
import com.zhpan.bannerview.BannerViewPager
import kotlin.math.roundToInt

/**
 * Computed on first read with the default span count and margin, then cached for the life of the
 * process.
 */
val gridItemSize by lazy { getGridSize() }
val gridLargeItemSize by lazy { getLargeGridSize() }
val carouselItemSize by lazy { getCarouselItemSize() }
/**
 * Same formula as carouselItemSize, but divides by the subcategory span count resource instead of
 * the default grid span count.
 */
val subCateCarouselItemSize by lazy { getCarouselItemSize(AppsUtils.getRes().getInteger(R.integer.subcate_grid_list_span_count)) }
val newArrivalsItemSize by lazy { getComposeCarouselItemSize() }
/**
 * Reads the system Resources' metrics rather than the app's, and lazy caches the first value, so a
 * later orientation or size change does not update this or any size derived from it.
 */
val screenWidth: Int by lazy { Resources.getSystem().displayMetrics.widthPixels }

val screenHeight: Int by lazy { Resources.getSystem().displayMetrics.heightPixels }
/**
 * Compares raw pixels, not dp, so the threshold does not scale with density.
 */
val isSmallDevice by lazy { (screenHeight <= 1280) }

/**
 * Rounds to the nearest pixel; e.g. 1.5f dp at densityDpi 480 gives 4.5, which roundToInt turns
 * into 5.
 */
fun Float.getDp2PxInt() = ((this.getDp2Px()).roundToInt())

/**
 * The property getter and the getLayoutInflater() extension below would both compile to a static
 * getLayoutInflater(ViewGroup); the JvmName gives the getter a distinct JVM name so both can
 * exist.
 */
@get:JvmName("layoutInflaterOf")
val ViewGroup.layoutInflater: LayoutInflater get() = getLayoutInflater()

/**
 * Scale is densityDpi / 160; e.g. at 480 dpi the factor is 3.0, so 12f dp becomes 36f px.
 */
fun Float.getDp2Px() = this * (AppsUtils.getRes().displayMetrics.densityDpi / 160f)

fun Float.getSp2PxInt(): Int = getSp2Px().roundToInt()

/**
 * Goes through TypedValue with the SP unit, so the result also follows the user's font scale,
 * unlike the dp helpers.
 */
fun Float.getSp2Px(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, AppsUtils.getRes().displayMetrics)
}

/**
 * Inverse of getDp2Px, rounded; e.g. 100 px at 420 dpi gives 100 / 2.625 = 38.09, returned as 38.
 */
fun Int.getPx2Dp() = (this / (AppsUtils.getRes().displayMetrics.densityDpi / 160f)).roundToInt()

/**
 * Treats the receiver with the DIP unit, so it multiplies by display density before rounding; e.g.
 * 10f at density 3.0 returns 30.
 */
fun Float.getPx2DpInt(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this, AppsUtils.getRes().displayMetrics
    ).roundToInt()
}

/**
 * Coordinates are relative to the view's window, not the physical screen, returned as (x, y).
 */
fun View.locationInWindow(): Pair<Int, Int> {
    val position = IntArray(2)
    getLocationInWindow(position)
    return position[0] to position[1]
}

/**
 * Same as locationInWindow but in absolute screen coordinates, which differ when the window does
 * not start at the screen's top-left.
 */
fun View.locationOnScreen(): Pair<Int, Int> {
    val position = IntArray(2)
    getLocationOnScreen(position)
    return position[0] to position[1]
}

/**
 * True when y lies in [top, bottom - offset); e.g. top 100, bottom 300, offset 20 accepts 279 but
 * not 280. A negative y also counts as inside when this view's top is 0.
 */
fun View.isInsideVertical(y: Int, offset: Int): Boolean {
    val top = this.top
    return (y < this.bottom - offset && top <= y) || (y < 0 && this.top == 0)
}

/**
 * Returns (bottom edge of tab_layout_top, top edge of bottom_navi) in window coordinates, both
 * looked up in the MainActivity root found through AppsUtils.main. A view that is not found
 * contributes 0, so a missing bottom_navi makes the lower boundary 0.
 */
fun View.getVisibleContentsPositions(): Pair<Int, Int> {
    val topView = AppsUtils.main(context)?.rootView?.findViewById<View>(R.id.tab_layout_top)
    val topOfTop = topView?.locationInWindow()?.second ?: 0
    val topBoundary = topOfTop + (topView?.height ?: 0)

    val navBottomView = AppsUtils.main(context)?.rootView?.findViewById<View>(R.id.bottom_navi)
    val navBottomY = navBottomView?.locationInWindow()?.second ?: 0

    return topBoundary to navBottomY
}

/**
 * Fully visible means the top is at or below the top boundary plus offsetTop and the bottom is at
 * or above navBottomY minus offsetBottom; e.g. boundaries 200 and 1800, view top 250 and height
 * 300 gives 550 <= 1800 and 250 >= 200, so true.
 */
fun View.isInVisibleFully(offsetTop: Int = 0, offsetBottom: Int = 0): Boolean {
    if (!isShown) return false
    val (topBoundary, navBottomY) = getVisibleContentsPositions()
    val viewTop = locationInWindow().second
    return viewTop + this.height <= (navBottomY - offsetBottom) && viewTop >= (topBoundary + offsetTop)
}

/**
 * Partly visible means the view's on-screen visible rectangle overlaps a full-width band between
 * the two boundaries. Rect.intersect also overwrites visibleRect, but only its boolean result is
 * used.
 */
fun View.isInVisiblePartly(): Boolean {
    if (!isShown) return false
    val (topBoundary, navBottomY) = getVisibleContentsPositions()
    val visibleRect = Rect()
    getGlobalVisibleRect(visibleRect)
    val scrollBounds = Rect(0, topBoundary, screenWidth, navBottomY)
    return visibleRect.intersect(scrollBounds)
}

/**
 * Walks up from this view and returns the first CoordinatorLayout. If none is found, it returns
 * the android.R.id.content FrameLayout when reached. Otherwise it returns the last other
 * FrameLayout seen, which is the highest one because each new match overwrites fallback. A null
 * receiver returns null.
 */
fun View?.findSuitableParent(): ViewGroup? {
    var view = this
    var fallback: ViewGroup? = null
    do {
        if (view is CoordinatorLayout) {
            // We've found a CoordinatorLayout, use it
            return view
        } else if (view is FrameLayout) {
            if (view.id == android.R.id.content) {
                // If we've hit the decor content view, then we didn't find a CoL in the
                // hierarchy, so use it.
                return view
            } else {
                // It's not the content view but we'll use it as our fallback
                fallback = view
            }
        }

        if (view != null) {
            // Else, we will loop and crawl up the view hierarchy and try to find a parent
            val parent = view.parent
            // The top of the hierarchy has a parent that is a ViewParent but not a View, which
            // ends the loop.
            view = if (parent is View) parent else null
        }
    } while (view != null)

    // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
    return fallback
}

/**
 * Does nothing unless AppsUtils.isBelowOS15(). In staging, server or debug builds with
 * PrefsUtils.fakeTime set, key_color_red replaces the requested color.
 */
fun Activity.setStatusBarColor(@ColorRes resId: Int) {
    if (AppsUtils.isBelowOS15()) {
        this.window?.let {
            val colorRes = if (AppsUtils.isBuildTypes("staging", "server", "debug")
                && PrefsUtils.fakeTime != null
            ) {
                R.color.key_color_red
            } else {
                resId
            }
            it.statusBarColor = AppsUtils.getExColor(colorRes)
        }
    }
}

/**
 * Uses the top of the window's visible display frame as the status bar height, so the value
 * depends on the decor view already being laid out.
 */
fun Activity.getSystemStatusBarHeight(): Int {
    val rectangle = Rect()
    window.decorView.getWindowVisibleDisplayFrame(rectangle)
    return rectangle.top
}

/**
 * Looks the framework dimension up by name at runtime and falls back to 0 when the identifier is
 * absent; this is the resource value, not a check that a navigation bar is shown.
 */
fun Context.getSystemNavigationHeight(): Int {
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/**
 * Only builds the dialog; the caller must show it. A negative button is added only when both its
 * title and its action are non-null.
 */
fun WebView.createAlertDialog(
    title: String? = null,
    message: String,
    isCancelable: Boolean = true,
    titlePositive: String,
    actionPositive: DialogInterface.OnClickListener,
    titleNegative: String? = null,
    actionNegative: DialogInterface.OnClickListener? = null,
    @ColorRes
    btnColorRes: Int = R.color.key_color_red
): androidx.appcompat.app.AlertDialog {
    val builder = androidx.appcompat.app.AlertDialog.Builder(context)
    title?.let {
        builder.setTitle(it)
    }
    builder.setMessage(message)
    builder.setCancelable(isCancelable)
    builder.setPositiveButton(titlePositive, actionPositive)
    if (titleNegative != null && actionNegative != null)
        builder.setNegativeButton(titleNegative, actionNegative)
    val dialog = builder.create()
    // Button colors are applied on show because getButton only returns the buttons once the
    // dialog's views exist. The negative button is recolored under the same condition that added
    // it.
    dialog.setOnShowListener {
        // Set the new color
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.setTextColor(AppsUtils.getExColor(btnColorRes))
        if (titleNegative != null && actionNegative != null) {
            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.setTextColor(AppsUtils.getExColor(btnColorRes))
        }
    }
    return dialog
}

/**
 * true makes the view visible and starts a new infinite alpha blink; false sets GONE and removes
 * any running animation.
 */
fun View.blink(flag: Boolean) {
    this.visibility = if (flag) View.VISIBLE else View.GONE
    if (flag) this.startAnimation(getBlinkAnimation())
    else this.clearAnimation()
}

/**
 * ArgbEvaluator interpolates each ARGB channel separately, so halfway between opaque red and
 * opaque blue the background is an even purple. Each call starts its own animator and does not
 * cancel earlier ones.
 */
fun View.animateBgColor(fromColor: Int, toColor: Int, duration: Long = 1000) {
    ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)?.also { objectAnimator ->
        objectAnimator.addUpdateListener { animator ->
            setBackgroundColor(animator.animatedValue as Int)
        }
        objectAnimator.duration = duration
        objectAnimator.start()
    }
}

/**
 * radius is in dp and converted to pixels; the String overload below takes its radius in raw
 * pixels.
 */
fun View.setRoundedBackground(@ColorRes colorResId: Int, radius: Float = 5f) {
    val backgroundDrawable = GradientDrawable().apply {
        setColor(AppsUtils.getExColor(colorResId))
        // Set the radius based on the desired rounding amount
        cornerRadius = radius.getDp2Px()
    }
    background = backgroundDrawable
}

/**
 * An invalid colorCode does not throw: it is normalized to #00000000, giving a fully transparent
 * background.
 */
fun View.setRoundedBackground(colorCode: String, radius: Float = 10f) {
    val backgroundDrawable = GradientDrawable().apply {
        setColor(colorCode.parseColor())
        // Set the radius based on the desired rounding amount
        cornerRadius = radius
    }
    background = backgroundDrawable
}

/**
 * Color.parseColor only sees '#' plus 6 or 8 uppercase hex digits, because the normalizer maps
 * every other input to #00000000.
 */
fun String.parseColor() = Color.parseColor(checkAndConvertColorHexCodes(this))

fun ViewGroup.getLayoutInflater(): LayoutInflater {
    return LayoutInflater.from(this.context)
}

/**
 * With attachToRoot false, this group only supplies layout params and the inflated view is
 * returned unattached.
 */
fun ViewGroup.inflate(@LayoutRes resId: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(this.context).inflate(resId, this, attachToRoot)
}

/**
 * By default this toggles: isVisible is true when the group is not currently VISIBLE. The default
 * duration is 0 for a Fade and 100 ms otherwise. When showing, a TransitionDrawable background
 * runs forward over twice the duration and the group becomes visible after the duration. When
 * hiding, the background reverses over one duration, and after that delay the status bar goes
 * transparent and the group is set to GONE.
 */
fun ViewGroup.bgTransition(
    isVisible: Boolean = this.visibility != View.VISIBLE,
    transition: Transition? = Slide(),
    duration: Long = if (transition is Fade) 0 else 100,
    activity: MainActivity? = null
) {
    if (isVisible) {
        (this.background as? TransitionDrawable)?.startTransition(2 * duration.toInt())
        postDelayed({ visible() }, duration)
        // The transition and the status-bar listener are used only when an activity is passed. The
        // listener turns the status bar black one duration after the transition starts.
        activity?.also {
            transition?.apply {
                interpolator = AccelerateDecelerateInterpolator()
                addListener(object : TransitionListenerAdapter() {
                    override fun onTransitionStart(transition: Transition) {
                        postDelayed({
                            activity.drawStatusBarColor(R.color.black)
                        }, duration)
                    }
                })
            }
            TransitionManager.beginDelayedTransition(this, transition)
        }
    } else {
        (this.background as? TransitionDrawable)?.reverseTransition(duration.toInt())
        postDelayed({
            activity?.drawStatusBarColor(R.color.transparent)
            gone()
        }, duration)
    }
}

/**
 * Shrinks the width to 0 and the height by a third over the duration; e.g. 300x90 ends at 0x60. On
 * a TextView, maxLines is forced to 1 before starting and is not restored.
 */
fun View.animateShrink(duration: Long = 500, block: ((view: View) -> Unit)? = null) {
    val animator = object : Animation() {
        // Start sizes are captured when the animation is created. For a view not yet laid out both
        // are 0, so nothing changes and the end handler sets it GONE.
        var startWidth = width
        var startHeight = height
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            layoutParams.width = startWidth - (startWidth * interpolatedTime).toInt()
            layoutParams.height = startHeight - (startHeight * interpolatedTime / 3).toInt()
            requestLayout()
        }

        // Declaring bound changes tells the animation system that the view's layout size changes
        // each frame.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }
    animator.duration = duration
    animator.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // The width reaches exactly 0 only after the final frame at interpolatedTime 1; e.g.
            // 300 - (300 * 1.0) = 0, so the view becomes GONE before the callback runs.
            this@animateShrink.visibility = if (layoutParams.width == 0) View.GONE else View.VISIBLE
            block?.invoke(this@animateShrink)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    })
    if (this is TextView) {
        this.maxLines = 1
    }
    this.startAnimation(animator)
}

/**
 * All three visibility helpers accept a null receiver and do nothing. Passing false inverts the
 * action, so gone(false) shows the view.
 */
fun View?.visible(flag: Boolean = true) {
    this?.visibility = if (flag) View.VISIBLE else View.GONE
}

fun View?.gone(flag: Boolean = true) {
    this?.visibility = if (flag) View.GONE else View.VISIBLE
}

fun View?.invisible(flag: Boolean = true) {
    this?.visibility = if (flag) View.INVISIBLE else View.VISIBLE
}

/**
 * The ids are searched under this view's parent, so they usually name siblings. Ids that are not
 * found are skipped, and without a ViewGroup parent only this view changes.
 */
fun View?.setVisibleWith(flag: Boolean, vararg ids: Int) {
    this?.apply {
        visibility = if (flag) View.VISIBLE else View.GONE
        ids.forEach { childId ->
            val childView = (this.parent as? ViewGroup)?.findViewById<View>(childId)
            childView?.apply {
                visibility = if (flag) View.VISIBLE else View.GONE
            }
        }
    }
}

/**
 * The extra views are updated only when this view has a ViewGroup parent; they do not have to be
 * children of that parent.
 */
fun View?.setVisibleWith(flag: Boolean, vararg views: View?) {
    this?.apply {
        visibility = if (flag) View.VISIBLE else View.GONE
        views.forEach { view ->
            if (this.parent is ViewGroup) {
                view?.apply {
                    visibility = if (flag) View.VISIBLE else View.GONE
                }
            }
        }
    }
}

/**
 * The ids are searched under this view, and visible is a raw View visibility constant applied to
 * each match.
 */
fun View?.setViewVisibility(resources: Set<Int>, visible: Int) {
    resources.forEach {
        this?.findViewById<View>(it)?.visibility = visible
    }
}

/**
 * These return visibility constants for assignment and touch no view.
 */
fun visibleIfNot(condition: Boolean): Int = visibleIf(!condition)

fun visibleIf(condition: Boolean): Int = if (condition) View.VISIBLE else View.GONE

fun visibleIfOrInvisible(condition: Boolean): Int = if (condition) View.VISIBLE else View.INVISIBLE

/**
 * Writes straight into layoutParams, so the view must already have layout params, either from
 * being attached or from an explicit assignment.
 */
fun View.setSizeByPx(width: Int, height: Int) {
    layoutParams.width = width
    layoutParams.height = height
    requestLayout()
}

/**
 * Both arguments are dp, rounded to pixels with getDp2PxInt.
 */
fun View.setSizeByDp(width: Float, height: Float) {
    layoutParams.width = width.getDp2PxInt()
    layoutParams.height = height.getDp2PxInt()
    requestLayout()
}

fun View.setSizeHeightByPixel(@Px size: Int) {
    layoutParams.height = size
    requestLayout()
}

/**
 * A null argument keeps the existing margin, so setMargins(top = 16) changes only the top. This is
 * a silent no-op when the params are not MarginLayoutParams.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    if (layoutParams is MarginLayoutParams) {
        val params = layoutParams as MarginLayoutParams
        params.setMargins(
            left ?: params.leftMargin,
            top ?: params.topMargin,
            right ?: params.rightMargin,
            bottom ?: params.bottomMargin
        )
        requestLayout()
    }
}

/**
 * The default 0 clears all four margins, while passing null keeps them all.
 */
fun ViewGroup.LayoutParams.setLayoutMargin(margin: Int? = 0) {
    setLayoutMargins(margin, margin, margin, margin)
}

/**
 * Changes the params in place without requestLayout, so on a laid-out view the change shows only
 * after something triggers a layout pass.
 */
fun ViewGroup.LayoutParams.setLayoutMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    (this as? MarginLayoutParams)?.apply {
        setMargins(
            left ?: leftMargin,
            top ?: topMargin,
            right ?: rightMargin,
            bottom ?: bottomMargin
        )
    }
}

/**
 * Only reaches the children of the first child. A long-click listener that returns true consumes
 * long presses, so the default long-press handling, including tooltips, does not run.
 */
fun ViewGroup.disableTooltip() {
    getChildAt(0)?.apply {
        (this as? ViewGroup)?.apply {
            children.forEach { child ->
                with(child) {
                    isHapticFeedbackEnabled = false
                    isSoundEffectsEnabled = soundEffectsEnabled
                    setOnLongClickListener { true }
                }
            }
        }
    }
}

/**
 * Based on measuredHeight, so it is only meaningful after a measure pass; margins are added only
 * for MarginLayoutParams.
 */
fun View.calculateHeight(): Int {
    val layoutParams = this.layoutParams as? MarginLayoutParams
    val topMargin = layoutParams?.topMargin ?: 0
    val bottomMargin = layoutParams?.bottomMargin ?: 0
    return this.measuredHeight + topMargin + bottomMargin
}

/**
 * Sums the children as if stacked vertically; e.g. children of 100 with 8+8 margins and 50,
 * padding 10+10 and edgeSize 20 give 116 + 50 + 20 + 20 = 206.
 */
fun ViewGroup.calculateTotalHeight(edgeSize: Int = 0): Int {
    var rowHeight = 0
    children.forEach { view ->
        rowHeight += view.calculateHeight()
    }

    return rowHeight + paddingTop + paddingBottom + edgeSize
}

/**
 * Posted so the refresh runs after pending layout work. this[0] throws when the banner has no
 * child, and that exception is caught and reported through nonFatalExc.
 */
fun <T> BannerViewPager<T>.refreshBanner(list: List<T>) {
    this.post {
        this.refreshData(list)

        try {
            val viewPager: ViewPager2? = this[0] as? ViewPager2
            val recyclerView: RecyclerView? = viewPager?.getChildAt(0) as? RecyclerView
            // The listener removes itself after the first pre-draw. Ten ms later the inner
            // RecyclerView is nudged by a net 1 px round trip, so scroll handling runs again
            // without an intended move.
            OneShotPreDrawListener.add(this) {
                this.postDelayed({
                    recyclerView?.adjustScrollX(1)
                }, 10)
            }
        } catch (e: Exception) {
            e.nonFatalExc()
        }
    }
}

/**
 * Handles one axis only: a positive x wins over y, and non-positive values do nothing. It scrolls
 * back first and then forward by the same amount.
 */
private fun RecyclerView.adjustScrollBy(x: Int = 0, y: Int = 0) {
    if (x > 0) {
        scrollBy(-x, 0)
        scrollBy(x, 0)
    } else if (y > 0) {
        scrollBy(0, -y)
        scrollBy(0, y)
    }
}

fun RecyclerView.adjustScrollX(x: Int = 1) {
    adjustScrollBy(x, 0)
}

fun RecyclerView.adjustScrollY(y: Int = 1) {
    adjustScrollBy(0, y)
}

/**
 * A ripple background is replaced by its layer with id 0. findDrawableByLayerId returns null when
 * no layer has that id, which leaves the checkbox with no background.
 */
fun CheckBox.disableRippleEffect() {
    background.let {
        if (it is RippleDrawable) {
            background = it.findDrawableByLayerId(0)
        }
    }
    isSoundEffectsEnabled = soundEffectsEnabled
}

/**
 * Enqueues an asynchronous Coil request. An error shows ps_no_image. On success the scale type is
 * picked from the drawable's width/height ratio: 1200x400 (3.0) uses FIT_CENTER and 800x600 uses
 * CENTER_CROP. Drawables with no intrinsic size report -1 for both sides, which gives 1.0 and
 * CENTER_CROP.
 */
fun ShapeableImageView.loadPsImage(imgUrl: String?) {
    Coil.imageLoader(this.context).enqueue(ImageRequest.Builder(this.context).data(imgUrl)
        .target(this)
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                log(
                    "OkHttp",
                    "==> loadPsImage(start): " + if (!imgUrl.isNullOrEmpty()) imgUrl else "NO ProfileImage"
                )
            }

            override fun onCancel(request: ImageRequest) {
                log("OkHttp", "<== loadPsImage(cancel): $imgUrl")
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                this@loadPsImage.setImageResource(R.drawable.ps_no_image)
                log(
                    "OkHttp",
                    "<== loadPsImage(error): " + if (!imgUrl.isNullOrEmpty()) imgUrl else "NO ProfileImage"
                )
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                val aspectRatio =
                    result.drawable.intrinsicWidth.toFloat() / result.drawable.intrinsicHeight
                this@loadPsImage.scaleType = if (aspectRatio > 2.0f)
                    ImageView.ScaleType.FIT_CENTER else
                    ImageView.ScaleType.CENTER_CROP
                this@loadPsImage.setImageDrawable(result.drawable)
                log(
                    "OkHttp",
                    "<== loadPsImage(success[${this@loadPsImage.scaleType.name}]): $imgUrl"
                )
            }
        })
        .build())
}

/**
 * color is a color resource id, resolved through AppsUtils.getExColor. stroke and size are pixels.
 * The drawable is returned unattached and starts spinning after delayMillis via this view's
 * postDelayed.
 */
fun ImageView.getCircularProgressDrawable(
    stroke: Float,
    size: Float,
    delayMillis: Long = 1000,
    color: Int = R.color.green_key_transparent
) = CircularProgressDrawable(context).apply {
    this.strokeWidth = stroke
    this.centerRadius = size
    setColorSchemeColors(AppsUtils.getExColor(color))
    postDelayed({ start() }, delayMillis)
}

/**
 * Takes a color resource id; SRC_IN repaints every non-transparent pixel in that color and keeps
 * its alpha.
 */
fun ImageView.colorFilter(@ColorRes color: Int) {
    this.setColorFilter(ContextCompat.getColor(this.context, color), PorterDuff.Mode.SRC_IN)
}

/**
 * Takes a resolved color int, not a resource. mutate() stops the tint from spreading to other
 * drawables that share the same constant state.
 */
fun Drawable.colorFilter(color: Int): Drawable {
    return DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, color)
    }
}

/**
 * Draws only layer 0, clipped to the oval inscribed in the bounds, so non-square bounds give an
 * ellipse; the transparent mask layer is never drawn. The canvas state is restored in finally so
 * the clip cannot leak into later drawing.
 */
fun Drawable.clipOval(): Drawable {
    val mask = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.TRANSPARENT) // Mask color: Transparent
    }

    return object : LayerDrawable(arrayOf(this@clipOval, mask)) {
        override fun draw(canvas: Canvas) {
            val bounds = bounds
            val path = Path().apply {
                addOval(
                    bounds.left.toFloat(),
                    bounds.top.toFloat(),
                    bounds.right.toFloat(),
                    bounds.bottom.toFloat(),
                    Path.Direction.CW
                )
            }

            val save = canvas.save()
            canvas.clipPath(path) // Apply clipping path
            try {
                getDrawable(0).draw(canvas) // Draw the image
            } finally {
                canvas.restoreToCount(save)
            }
        }
    }
}

/**
 * Replaces any listener already set on the animation. On enter, the snackbar and NaviView hide at
 * the start and the toolbar hides at the end. On exit, the toolbar and NaviView show at the start.
 * extraEndCallback runs last with the same flag.
 */
fun Animation.setFullScreenAnimation(
    activity: Activity?,
    enter: Boolean,
    extraEndCallback: ((enter: Boolean) -> Unit)? = null
) {
    this.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            if (enter) {
                hideSnackbar()
                NaviView.hide()
            } else {
                activity?.let {
                    AppsUtils.main(it)?.showToolbar()
                }
                NaviView.show()
            }
        }

        override fun onAnimationEnd(animation: Animation) {
            if (enter) {
                activity?.let {
                    AppsUtils.main(it)?.hideToolbar()
                }
            }
            extraEndCallback?.invoke(enter)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    })
}

/**
 * The first item gets full space on the left, the last gets it on the right, and every other side
 * gets space / spanCount. With space 16 and spanCount 2, offsets are 16|8, 8|8, 8|16, so
 * neighbours are 16 apart. A positive itemSize fixes which position counts as last, whatever the
 * adapter's real count.
 */
fun getDefaultCarouselItemDecoration(
    itemSize: Int = AppsUtils.getRes().getInteger(R.integer.carousel_items_place_holder_display_size),
    spanCount: Int = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count)
): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        private val space: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // If itemSize is not positive and there is no adapter, getItemOffsets returns early
            // and outRect keeps the values it came with.
            val finalItemSize = if (itemSize <= 0) parent.adapter?.itemCount ?: return else itemSize
            val position = parent.getChildAdapterPosition(view)
            // Branches are tested in order, so a lone item at position 0 takes the first-item
            // branch and gets only space / spanCount on its right.
            when (position) {
                0 -> {// First item
                    outRect.left = space
                    outRect.right = space / spanCount
                }

                finalItemSize.minus(1) -> {// Last item
                    outRect.left = space / spanCount
                    outRect.right = space
                }

                else -> {
                    outRect.left = space / spanCount
                    outRect.right = space / spanCount
                }
            }
        }
    }
}

/**
 * Like the default decoration but with fixed halves: space 16 gives 16|8, 8|8, 8|16. With an empty
 * adapter the last-item branch matches position -1.
 */
fun getSubCateCarouselItemDecoration(): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        private val space: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
        private val diff: Int = space / 2
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val finalItemSize = parent.adapter?.itemCount ?: 0
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                0 -> {// First item
                    outRect.left = space
                    outRect.right = diff
                }

                finalItemSize.minus(1) -> {// Last item
                    outRect.left = diff
                    outRect.right = space
                }

                else -> {
                    outRect.left = diff
                    outRect.right = diff
                }
            }
        }
    }
}

/**
 * Every item gets half the margin on each side and the full margin below; 12dp at density 3.0 is
 * 36 px, so neighbours are 36 apart while the outer edges get only 18.
 */
fun getStaggeredGridItemDecoration(margin: Float = 12f): RecyclerView.ItemDecoration {
    return object : RecyclerView.ItemDecoration() {
        private val space = margin.getDp2PxInt()
        private val diff = space / 2
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            with(outRect) {
                top = 0// For top padding
                left = diff
                right = diff
                bottom = space
            }
        }
    }
}

/**
 * Truncates toward zero; e.g. screen 1080 and width 300 give 390.
 */
fun getCenteringStartMargin(width: Float): Int = ((screenWidth - width) / 2).toInt()

/**
 * The view is made visible before sliding so the entry can be seen; translationY 0 is its laid-out
 * position.
 */
fun View.slideTopDown(duration: Long = 205) {
    if (visibility == View.GONE) visible()
    slideAnimator(0, duration, DecelerateInterpolator())
}

/**
 * Slides up by its own height plus margins. Visibility is checked at call time, so GONE is
 * scheduled only if the view was VISIBLE then.
 */
fun View.slideTopUp(duration: Long = 155) {
    slideAnimator(-this.calculateHeight(), duration, AccelerateInterpolator())
    if (visibility == View.VISIBLE) postDelayed({ gone() }, duration)
}

fun View.slideBottomUp(duration: Long = 205) {
    if (visibility == View.GONE) visible()
    slideAnimator(0, duration, DecelerateInterpolator())
}

/**
 * Mirror of slideTopUp: slides down by height plus margins, then is set GONE after the duration if
 * it was visible.
 */
fun View.slideBottomDown(duration: Long = 155) {
    slideAnimator(this.calculateHeight(), duration, AccelerateInterpolator())
    if (visibility == View.VISIBLE) postDelayed({ gone() }, duration)
}

/**
 * Returns '#' plus uppercase hex. "#f0a" becomes #FF00AA, or #80FF00AA with alphaStr "80". An
 * 8-digit code has its first two digits replaced by a valid alpha, e.g. "12345678" with "ff"
 * becomes #FF345678. An alpha that is not exactly two hex digits is ignored. Any other length or a
 * non-hex code such as "red" becomes #00000000.
 */
fun checkAndConvertColorHexCodes(colorStr: String, alphaStr: String? = null): String {
    // Initialize colorHexCode with the input color without the leading '#'
    var colorHexCode = colorStr.replaceFirst("#", "")

    // Determine whether it's a 3-digit, 6-digit, or 8-digit hex code
    colorHexCode = when (colorHexCode.length) {
        3 -> {
            // Expand 3-digit to 6-digit, prefixed with the alpha when it is valid
            if (colorHexCode.matches(Regex("[0-9A-Fa-f]{3}"))) {
                val redPart = "${colorHexCode[0]}${colorHexCode[0]}"
                val greenPart = "${colorHexCode[1]}${colorHexCode[1]}"
                val bluePart = "${colorHexCode[2]}${colorHexCode[2]}"

                if (!alphaStr.isNullOrEmpty() && alphaStr.matches(Regex("[0-9A-Fa-f]{2}")))
                    "$alphaStr$redPart$greenPart$bluePart"
                else "$redPart$greenPart$bluePart"
            } else "00000000"
        }

        6 -> {
            // Try to convert from 6-digit to 8-digit
            if (colorHexCode.matches(Regex("[0-9A-Fa-f]{6}"))) {
                if (!alphaStr.isNullOrEmpty() && alphaStr.matches(Regex("[0-9A-Fa-f]{2}")))
                    "$alphaStr$colorHexCode"
                else colorHexCode
            } else "00000000"
        }

        8 -> {
            // Replace the first 2 digits with the alpha when it is valid
            if (colorHexCode.matches(Regex("[0-9A-Fa-f]{8}"))) {
                if (!alphaStr.isNullOrEmpty() && alphaStr.matches(Regex("[0-9A-Fa-f]{2}")))
                    "$alphaStr${colorHexCode.substring(2)}"
                else colorHexCode
            } else "00000000"
        }

        else -> "00000000"
    }

    return "#${colorHexCode.uppercase()}"
}

/**
 * Reports whether both side strips, each sideAreaWidthPercent of the width, average darker than
 * darkThreshold while the centre is brighter than brightnessRatio times each side. Widths under 32
 * are rejected. Each pixel is read with getPixel, so the cost grows with the bitmap's area.
 */
fun Bitmap.isShortsThumbnail(
    sideAreaWidthPercent: Float = 0.295f,
    darkThreshold: Int = 72,
    brightnessRatio: Float = 1.55f,
): Boolean {
    if (width < 32) return false

    val sideAreaWidth = (width * sideAreaWidthPercent).toInt()
    // Guards small custom percentages; with the default 0.295, any width of at least 32 gives at
    // least 9.
    if (sideAreaWidth == 0) return false

    val centerAreaWidth = width - (sideAreaWidth * 2)
    val leftSideBrightness = calcAverageBrightness(0, 0, sideAreaWidth, height)
    val rightSideBrightness = calcAverageBrightness(width - sideAreaWidth, 0, sideAreaWidth, height)
    val centerBrightness = calcAverageBrightness(sideAreaWidth, 0, centerAreaWidth, height)

    // E.g. left 40, right 50, centre 90: both sides are under 72, and 90 exceeds 62 and 77.5, so
    // true.
    return leftSideBrightness < darkThreshold && rightSideBrightness < darkThreshold &&
            centerBrightness > leftSideBrightness * brightnessRatio && centerBrightness > rightSideBrightness * brightnessRatio
}

/**
 * Averages the per-pixel mean of red, green and blue and ignores alpha. The Long total keeps large
 * areas from overflowing, and an empty area returns 0.
 */
private fun Bitmap.calcAverageBrightness(
    startX: Int,
    startY: Int,
    areaWidth: Int,
    areaHeight: Int
): Int {
    var total = 0L
    for (y in startY until (startY + areaHeight)) {
        for (x in startX until (startX + areaWidth)) {
            val pixel = getPixel(x, y)
            val red = Color.red(pixel)
            val green = Color.green(pixel)
            val blue = Color.blue(pixel)
            // Integer division truncates per pixel, e.g. (255 + 0 + 1) / 3 = 85.
            val brightness = (red + green + blue) / 3
            total += brightness
        }
    }

    val areaSize = (areaWidth * areaHeight).toLong()
    return if (areaSize != 0L) (total / areaSize).toInt() else 0
}

/**
 * targetY is an absolute translation, not a delta. ViewPropertyAnimator starts on its own, and
 * withLayer uses a hardware layer only while it runs.
 */
fun View.slideAnimator(targetY: Int, duration: Long, interpolator: TimeInterpolator) {
    animate().withLayer().translationY(targetY.toFloat()).setInterpolator(interpolator)
        .setDuration(duration)
}

/**
 * Returns early when already in place; otherwise it cancels any running hide before sliding back.
 */
fun View.showFab() {
    if (translationX == 0f) return
    animate().cancel()
    animate().withLayer().translationX(0f).setDuration(205).start()
}

/**
 * Slides right by the measured width, so a view that has not been measured does not move.
 */
fun View.hideFab() {
    animate().cancel()
    animate().withLayer().translationX(measuredWidth.toFloat()).setDuration(155).start()
}

/**
 * Builds a new animation on each call: alpha pulses between 0.1 and 1.0 over 1500 ms each way,
 * reversing forever, after a 50 ms start offset.
 */
fun getBlinkAnimation(): Animation {
    return AlphaAnimation(0.1f, 1.0f).apply {
        duration = 1500
        startOffset = 50
        repeatMode = Animation.REVERSE
        repeatCount = Animation.INFINITE
    }
}

/**
 * Reserves spanCount + 1 gaps (both edges and between items); e.g. 1080 px, 2 spans and 16 px
 * spacing give (1080 - 48) / 2 = 516.
 */
fun getGridSize(
    spanCount: Int = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count),
    spacing: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
): Int {
    return (screenWidth.minus((spanCount + 1) * spacing)).div(spanCount)
}

/**
 * Dividing by spanCount * offset makes items wider than an even split; e.g. (1080 - 32) / 1.7 =
 * 616.47, truncated to 616.
 */
fun getComposeCarouselItemSize(
    spanCount: Int = 2,
    spacing: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin),
    offset: Float = 0.85f
): Int {
    return (screenWidth.minus(spanCount * spacing)).div(spanCount * offset).toInt()
}

/**
 * Reserves only spanCount gaps, so items are slightly larger than getGridSize: (1080 - 32) / 2 =
 * 524.
 */
private fun getLargeGridSize(
    spanCount: Int = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count),
    space: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
): Int {
    return (screenWidth.minus(spanCount * space)).div(spanCount)
}

/**
 * Same idea with a fixed 0.9 factor: (1080 - 32) / 1.8 = 582.2, truncated to 582.
 */
fun getCarouselItemSize(
    spanCount: Int = AppsUtils.getRes().getInteger(R.integer.grid_list_span_count),
    space: Int = AppsUtils.getRes().getDimensionPixelSize(R.dimen.default_margin)
): Int = (screenWidth.minus(spanCount * space)).div(spanCount * 0.9).toInt()

/**
 * Screen height minus the toolbar height plus the top inset and minus the navi height plus the
 * bottom inset.
 */
fun getScreenContentsHeight(context: Context?) =
    screenHeight - (edgeInsetsTop(context, R.dimen.toolbar_height) + edgeInsetsBottom(context, R.dimen.navi_height))

/**
 * Uses the inset-adjusted top from MainActivity when the context resolves to one; otherwise,
 * including for a null context, it returns the bare dimension.
 */
fun edgeInsetsTop(context: Context?, @DimenRes dimenRes: Int = R.dimen.edge_to_top): Int {
    return context?.let {
        AppsUtils.main(it)?.getEdgeInsetsPair(dimenRes)?.first
    } ?: AppsUtils.getRes().getDimensionPixelSize(dimenRes)
}

/**
 * Bottom counterpart of edgeInsetsTop, taking the second value of the pair.
 */
fun edgeInsetsBottom(context: Context?, @DimenRes dimenRes: Int = R.dimen.edge_to_bottom): Int {
    return context?.let {
        AppsUtils.main(it)?.getEdgeInsetsPair(dimenRes)?.second
    } ?: AppsUtils.getRes().getDimensionPixelSize(dimenRes)
}

/**
 * Above the OS15 threshold, adds the activity's top inset and adjusted bottom inset to the
 * resource size, with a missing insets value adding 0; e.g. 56 + 72 gives 128 for the top.
 * Otherwise both values are the bare size.
 */
private fun MainActivity.getEdgeInsetsPair(@DimenRes defaultDimenRes: Int): Pair<Int, Int> {
    val targetSize = resources.getDimensionPixelSize(defaultDimenRes)
    return if (AppsUtils.isAboveOS15()) {
        (targetSize + (insets?.top ?: 0)) to
                (targetSize + (insets?.adjustedBottom() ?: 0))
    } else {
        targetSize to targetSize
    }
}

/**
 * Same computation, but the size is resolved from this view's resources and the activity is found
 * through its context.
 */
private fun View.getEdgeInsetsPair(@DimenRes defaultDimenRes: Int): Pair<Int, Int> {
    val targetSize = resources.getDimensionPixelSize(defaultDimenRes)
    return if (AppsUtils.isAboveOS15()) {
        val activity = context?.let { AppsUtils.main(it) }
        (targetSize + (activity?.insets?.top ?: 0)) to
                (targetSize + (activity?.insets?.adjustedBottom() ?: 0))
    } else {
        targetSize to targetSize
    }
}

/**
 * Each type resolves its own dimension; top types use the first value and bottom types the second.
 * Padding is replaced rather than added to, margins keep their other sides, and types are applied
 * in the order given.
 */
fun View.requestEdgeToEdge(vararg types: EdgeType) {
    types.forEach { type ->
        val edgeSize = getEdgeInsetsPair(type.dimenRes)
        when (type) {
            is OnPaddingTop -> {
                setPadding(
                    paddingLeft,
                    edgeSize.first,
                    paddingRight,
                    paddingBottom
                )
            }

            is OnMarginTop -> {
                setMargins(top = edgeSize.first)
            }

            is OnHeightTop -> {
                this.setSizeHeightByPixel(size = edgeSize.first)
            }

            is OnPaddingBottom -> {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    edgeSize.second
                )
            }

            is OnMarginBottom -> {
                setMargins(bottom = edgeSize.second)
            }

            is OnHeightBottom -> {
                this.setSizeHeightByPixel(size = edgeSize.second)
            }
        }
    }
}

/**
 * Applies one fixed pixel value to every listed type and does no resource or inset lookup.
 */
fun View.requestEdgeToEdge(edgeSize: Int, vararg types: EdgeType) {
    types.forEach { type ->
        when (type) {
            is OnPaddingTop -> {
                setPadding(
                    paddingLeft,
                    edgeSize,
                    paddingRight,
                    paddingBottom
                )
            }

            is OnMarginTop -> {
                setMargins(top = edgeSize)
            }

            is OnHeightTop -> {
                this.setSizeHeightByPixel(size = edgeSize)
            }

            is OnPaddingBottom -> {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    edgeSize
                )
            }

            is OnMarginBottom -> {
                setMargins(bottom = edgeSize)
            }

            is OnHeightBottom -> {
                this.setSizeHeightByPixel(size = edgeSize)
            }
        }
    }
}
