/*
 * Open serializable base that holds a deprecated nullable pattern, read with a TYPE_USER fallback,
 * and a header flag that Java serialization skips.
 */
package com.almevan.buymaapp.data.remote.model

import java.io.Serializable

open class MyCouponType(
    /***
     * 1=スペパ、2=アプリ全体、3:purchase_servey(ps)
     * api_v3 から使わない
     */
    @Deprecated("apiのv3から使わない")
    protected var pattern: Int? = null,

    /***
     * 便宜上のヘッダーの有無
     */
    @Transient var isHeader: Boolean? = false
) : Serializable {

    open fun getPattern(): Int {
        // A null pattern yields TYPE_USER, which is 2.
        return pattern ?: TYPE_USER
    }

    /**
     * Takes a non-null Int, so once a pattern is set it cannot be cleared back to the fallback.
     */
    fun setPattern(pattern: Int) {
        this.pattern = pattern
    }

    companion object {
        /**
         * 特別な理由
         */
        const val TYPE_SPECIAL = 1
        /**
         * アプリ全体のクーポン
         */
        const val TYPE_USER = 2
        /**
         * アンケートに回答するとクーポンGETサービス
         */
        const val TYPE_PS = 3
    }
}
