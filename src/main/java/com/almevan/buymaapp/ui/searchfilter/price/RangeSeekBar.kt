/*
 * Draws a two-thumb range selector over a list of discrete values and turns horizontal drags into
 * indices into valueList. ACTION_DOWN picks a thumb, and ACTION_MOVE moves its pixel edge while
 * keeping the thumbs from crossing. Each Thumb turns its edge into an index and reports changes
 * through ChangedListener. On the first draw each thumb places itself from an index set by
 * setValue, or at its rail end if none was set, and the rails are then drawn from the thumbs'
 * rectangles.
 */
package com.almevan.buymaapp.ui.searchfilter.price

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.check
import com.almevan.buymaapp.extension.log

class RangeSeekBar(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * getCoordinateUnit divides by this list's size, so positions can only be computed for a
     * non-empty list, which is also the only case onDraw draws.
     */
    var valueList: List<Any> = mutableListOf()
        set(value) {
            invalidate()
            field = value
        }

    lateinit var leftThumb: Thumb
    lateinit var rightThumb: Thumb

    private var activeRail: Drawable? = null
    private var leftNotActiveRail: Drawable? = null
    private var rightNotActiveRail: Drawable? = null

    private var railHeight: Int? = null

    private var currentSelectedThumb: Thumb? = null
    private var currentNotSelectedThumb: Thumb? = null

    // つまみのタッチ・インデックス変更時に呼ばれるリスナー
    var listener: ChangedListener? = null

    init {
        // recycle in finally returns the TypedArray even if a lookup throws; missing thumb sizes
        // default to 100 pixels and the rail height to 20.
        with(context.theme.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar, 0, 0)) {
            try {
                val thumbHeight = getDimension(R.styleable.RangeSeekBar_thumbHeight, 100f).toInt()
                val thumbWidth = getDimension(R.styleable.RangeSeekBar_thumbWidth, 100f).toInt()

                leftThumb = Thumb(
                    drawable = getDrawable(R.styleable.RangeSeekBar_leftThumb),
                    isLeft = true,
                    thumbWidth = thumbWidth,
                    thumbHeight = thumbHeight
                )
                rightThumb = Thumb(
                    drawable = getDrawable(R.styleable.RangeSeekBar_rightThumb),
                    isLeft = false,
                    thumbWidth = thumbWidth,
                    thumbHeight = thumbHeight
                )
                activeRail = getDrawable(R.styleable.RangeSeekBar_activeRail)
                railHeight = getDimension(R.styleable.RangeSeekBar_railHeight, 20f).toInt()
                // Two separate getDrawable calls give each inactive rail its own Drawable, so
                // setting one's bounds does not move the other.
                leftNotActiveRail = getDrawable(R.styleable.RangeSeekBar_notActiveRail)
                rightNotActiveRail = getDrawable(R.styleable.RangeSeekBar_notActiveRail)
            } finally {
                recycle()
            }
        }
    }

    /**
     * Gives the pixels per list entry: with width 300, thumbs 20 wide and 5 values, (300 - 19 -
     * 19) / 5 = 52.
     */
    fun getCoordinateUnit(): Int =
        (width - (leftThumb.thumbWidth - 1) - (rightThumb.thumbWidth - 1)) / valueList.size

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        val actionX = event?.x?.toInt()
        val actionY = event?.y?.toInt()

        event?.also { motionEvent ->
            if (actionX != null && actionY != null) {
                when (motionEvent.actionMasked) {
                    // 指を画面に触れたとき
                    MotionEvent.ACTION_DOWN -> {
                        // A hit stores the gap between the finger and the edge that setPositionX
                        // treats as the thumb position, so ACTION_MOVE keeps that gap instead of
                        // snapping the edge under the finger. A miss returns false, which declines
                        // the gesture so its later events are not delivered here.
                        getSelectedThumb(actionX, actionY)?.also { (thumb, notSelectedThumb) ->
                            thumb.offset = if (thumb.isLeft) {
                                // Ex. 左が選ばれて、15がaction.xの場合、23 - 15 = 8
                                thumb.rect.right - actionX
                            } else {
                                // Ex. 右が選ばれて、76がaction.xの場合、76 - 60 = 16
                                actionX - thumb.rect.left
                            }

                            currentSelectedThumb = thumb
                            currentNotSelectedThumb = notSelectedThumb
                            listener?.onThumbTouched(thumb)
                            // Stops a scrolling parent from taking over the drag; ACTION_UP hands
                            // this back.
                            parent.requestDisallowInterceptTouchEvent(true)
                            return true
                        } ?: return false
                    }

                    // 指が画面から離れたとき
                    MotionEvent.ACTION_UP -> {
                        currentSelectedThumb?.also { currentThumb ->
                            // ここでリスナーでインデックス更新を通知する
                            listener?.onThumbUntouched(currentThumb)
                        }
                        parent.requestDisallowInterceptTouchEvent(false)
                    }

                    // 指が画面に触れている状態のとき
                    MotionEvent.ACTION_MOVE -> {
                        val thumb = currentSelectedThumb
                        val notSelectedThumb = currentNotSelectedThumb
                        val offset = thumb?.offset
                        if (thumb != null && notSelectedThumb != null && offset != null) {
                            // The left thumb's right edge stays between leftThumb.thumbWidth (its
                            // left edge at 0 or more) and the right thumb's left edge. The right
                            // thumb's left edge stays between the left thumb's right edge and
                            // width minus its width. Example: with the right thumb's left edge at
                            // 200, a finger at 195 with offset 8 gives 203, clamped to 200.
                            val newPositionX = if (thumb.isLeft) {
                                val possiblePositionX = actionX + offset
                                when {
                                    possiblePositionX > notSelectedThumb.rect.left -> notSelectedThumb.rect.left
                                    possiblePositionX < leftThumb.thumbWidth -> leftThumb.thumbWidth
                                    else -> possiblePositionX
                                }
                            } else {
                                val possiblePositionX = actionX - offset
                                when {
                                    possiblePositionX > width - rightThumb.thumbWidth -> width - rightThumb.thumbWidth
                                    possiblePositionX < notSelectedThumb.rect.right -> notSelectedThumb.rect.right
                                    else -> possiblePositionX
                                }
                            }
                            thumb.setPositionX(newPositionX)
                            invalidate()
                        }
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        if (valueList.isNotEmpty()) {
            // Thumbs are drawn first because the first Thumb.draw sets the rectangles that
            // drawRail reads. The right thumb goes first so that its index exists before the left
            // thumb's setPositionX clamps against it.
            rightThumb.draw(canvas)
            leftThumb.draw(canvas)
            drawRail(canvas)
        }
    }

    private fun drawRail(canvas: Canvas) {

        // With height 100 and railHeight 20 the rail spans 40 to 60; init always assigns
        // railHeight.
        val railTop = (height / 2) - (this.railHeight!! / 2)
        val railBottom = railTop + this.railHeight!!

        drawActiveRail(railTop, railBottom, canvas)
        drawNotActiveRail(railTop, railBottom, canvas)
    }

    private fun drawActiveRail(railTop: Int, railBottom: Int, canvas: Canvas) {
        activeRail?.apply {
            // Spans between the thumbs' inner edges, widened at both ends by fixed pixel amounts.
            val railLeft = leftThumb.rect.right - 7
            val railRight = rightThumb.rect.left + 9

            setBounds(railLeft, railTop, railRight, railBottom)
            draw(canvas)
        }
    }

    private fun drawNotActiveRail(railTop: Int, railBottom: Int, canvas: Canvas) {
        leftNotActiveRail?.also { it.setBounds(0, railTop, leftThumb.rect.left, railBottom) }
        rightNotActiveRail?.also { rail ->
            rail.setBounds(rightThumb.rect.right, railTop, width, railBottom)
            rail.draw(canvas)
        }

        leftNotActiveRail?.draw(canvas)
    }

    // left or right の選ばれたthumb(つまみ)を返す
    private fun getSelectedThumb(x: Int, y: Int): Pair<Thumb, Thumb>? {

        // The left thumb is tested first, so where both hit areas contain the point the left one
        // wins. Each area widens the rectangle by one thumb width per side, goes through check
        // with the plain edge and a condition, and needs y inside the view's height.
        leftThumb.run {
            val leftlowerLimit =
                (rect.left - thumbWidth).check(rect.left) { this > 0 }
            val leftUpperlimit =
                (rect.right + thumbWidth).check(rect.right) { this < rightThumb.rect.left }

            // y はViewの縦の長さ内にあればfalseとなる
            val yOutOfRange = y < 0 || y > height
            if (x in leftlowerLimit..leftUpperlimit && !yOutOfRange) {
                return Pair(leftThumb, rightThumb)
            }
        }

        rightThumb.run {
            val rightlowerLimit =
                (rect.left - thumbWidth).check(rect.left) { leftThumb.rect.right < this }
            val rightupperLimit =
                (rect.right + thumbWidth).check(rect.right) { this < width }

            val yOutOfRange = y < 0 || y > height
            if (x in rightlowerLimit..rightupperLimit && !yOutOfRange) {
                return Pair(rightThumb, leftThumb)
            }
        }
        return null
    }

    /**
     * Holds one thumb's rectangle and its index into valueList; setValue sets the index directly,
     * and setPositionX derives it from the pixel edge.
     */
    inner class Thumb(
        val drawable: Drawable?,
        val isLeft: Boolean,
        val thumbWidth: Int,
        private val thumbHeight: Int
    ) {

        /**
         * INDEX_INITIAL means no value was set, and draw then puts the thumb at its end of the
         * rail.
         */
        var currentValueListIndex: Int = INDEX_INITIAL

        val rect = Rect()

        /**
         * Set only on ACTION_DOWN, so a thumb that was never touched is not moved by ACTION_MOVE.
         */
        var offset: Int? = null

        private var isPositionXInitialized = false
        private var isPositionYInitialized = false

        /**
         * indexOfFirst returns -1, equal to INDEX_INITIAL, when nothing matches. Elements must be
         * Int to equal value, so a Long 5 never matches. After the first draw this changes only
         * the index, not the position.
         */
        fun setValue(value: Int) {
            currentValueListIndex = valueList.indexOfFirst { thumbValue ->
                thumbValue == value
            }
        }

        fun setPositionX(actionX: Int) {
            // Uses the same unit as draw: with unit 52 and thumbs 20 wide, an edge at 125 gives
            // (125 - 19) / 52 = 2. Results below 0 or past the end are clamped.
            val coordinateUnit =
                (actionX - (leftThumb.thumbWidth - 1)) / getCoordinateUnit()
            var adjustIndex = when {
                coordinateUnit < 0 -> {
                    0
                }
                coordinateUnit >= valueList.size -> {
                    valueList.size - 1
                }
                else -> {
                    coordinateUnit
                }
            }

            log(TAG, "adjustIndex = $adjustIndex")

            // Keeps the left index below the right one: if the right thumb is on 2 and the left
            // lands on 2, the left becomes 1, and the pixel position is not changed.
            if (isLeft) {
                if (adjustIndex >= rightThumb.currentValueListIndex) {
                    adjustIndex = rightThumb.currentValueListIndex - 1
                }
            } else {
                if (adjustIndex <= leftThumb.currentValueListIndex) {
                    adjustIndex = leftThumb.currentValueListIndex + 1
                }
            }

            // 値が変更されたときにコールする
            if (adjustIndex != currentValueListIndex) {
                currentValueListIndex = adjustIndex
                listener?.onThumbIndexChanged(this)
            }
            val top = rect.top
            val bottom = rect.bottom

            // Each thumb extends away from the other, and the vertical extent from setPositionY is
            // kept.
            if (isLeft) rect.set(actionX - thumbWidth, top, actionX, bottom)
            else rect.set(actionX, top, thumbWidth + actionX, bottom)
            drawable?.setBounds(rect.left, rect.top, rect.right, rect.bottom)
            isPositionXInitialized = true
        }

        /**
         * The defaults centre the thumb: height 100 and thumbHeight 40 give 30 to 70.
         */
        private fun setPositionY(
            top: Int = (height - thumbHeight) / 2,
            bottom: Int = top + thumbHeight
        ) =
            rect.set(rect.left, top, rect.right, bottom)
                .also { isPositionYInitialized = true }

        fun draw(canvas: Canvas) {
            if (!isPositionYInitialized) setPositionY()
            if (!isPositionXInitialized) {
                // 一回目の初期設定(setValue() -> draw() -> ...の順で呼ばれるイメージ)
                if (currentValueListIndex != INDEX_INITIAL) {
                    // Inverse of the mapping in setPositionX: index 3 with unit 52 gives 19 + 156
                    // = 175, and (175 - 19) / 52 = 3 maps back.
                    setPositionX(leftThumb.thumbWidth - 1 + (currentValueListIndex * getCoordinateUnit()))
                }
                // デフォルト設定
                else {
                    // setPositionX then derives indices from these end positions, so
                    // onThumbIndexChanged fires during this first draw.
                    if (isLeft) setPositionX(thumbWidth) else setPositionX(width - thumbWidth)
                }
            }
            drawable?.draw(canvas)
        }
    }

    companion object {
        val TAG: String = RangeSeekBar::class.java.simpleName
        private const val INDEX_INITIAL = -1
    }

    /**
     * onThumbTouched follows a hit on ACTION_DOWN, and onThumbUntouched follows ACTION_UP.
     * onThumbIndexChanged follows any setPositionX call that changes the index.
     */
    interface ChangedListener {
        fun onThumbTouched(thumb: Thumb)
        fun onThumbUntouched(thumb: Thumb)
        fun onThumbIndexChanged(thumb: Thumb)
    }
}
