/*
 * Screen inset values, with the bottom padding scaled down by navigation mode.
 */
package com.almevan.buymaapp.data.local.model

data class InsetsInfo(val top: Int, val bottom: Int, val imeBottom: Int, val isGestureMode: Boolean) {

    /**
     * ジェスチャーモードにより値変わる
     * @return adjustedに調整された下部のパディング
     */
    fun adjustedBottom() = if (isGestureMode) {
        // Integer division comes first, so bottom 10 gives 10/4=2, times 3 is 6. Non-gesture mode
        // with 10 gives 8.
        bottom / 4 * 3
    } else {
        bottom / 5 * 4
    }

    fun isImeShown() = imeBottom > 0

    /**
     * ime(キーボード)の高さ
     * @return ime以外のパディングを考慮した実際のime高さ
     */
    fun imeHeight(): Float = if (isImeShown()) {
        (imeBottom - adjustedBottom()).toFloat()
    } else {
        0f
    }
}
