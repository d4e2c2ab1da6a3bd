/*
 * Resolves a raw status code and a remind flag to a TradeStatus, whose entries carry a title, a
 * bit mask and optional details or complementary text.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

enum class TradeStatus(val status: String, val title: String, val statusActivateMask: Int, val details: String? = null, val complementary: String? = null) {
    ORDERED("0", "買付・発送の準備をしています", 0b00000001),
    SHIPPED("1", "商品が発送されました", 0b00000010, details = "配送について確認する"),
    /**
     * This entry shares code "1" with SHIPPED, so the values() lookup in find always hits SHIPPED
     * first and reaches this entry only through the substitution below.
     */
    REMIND_SHIPPED("1", "商品は届きましたか？", 0b00000010, details = "配送について確認する"),
    FAILED("2", "取引キャンセル", 0b00000000, complementary = "出品者により取引がキャンセルされました"),
    RECEIVED("3", "取引が完了しました", 0b00000100),
    PROVISIONAL_ORDERED("4", "お客様のお支払い待ち", 0b00000001, details = "支払いについて確認する"),
    FORCED_CANCELED("9", "強制キャンセル", 0b00000000, complementary = "支払期限切れ・発送期限切れ・もしくはBUYMA事務局によってキャンセルされました")
    ;

    companion object {
        // Status "1" maps to SHIPPED only when the remind flag is explicitly false
        fun find(value: String?, isRemindOrderSuspend: Boolean?): TradeStatus? = values().find { it.status == value }?.let { tradeStatus ->
            if (tradeStatus.status == SHIPPED.status) {
                // A null flag also gives REMIND_SHIPPED: find("1", null) returns REMIND_SHIPPED.
                if (isRemindOrderSuspend == false) SHIPPED else REMIND_SHIPPED
            } else {
                // Other codes come back unchanged, and an unknown or null code makes find return
                // null.
                tradeStatus
            }
        }
    }
}
