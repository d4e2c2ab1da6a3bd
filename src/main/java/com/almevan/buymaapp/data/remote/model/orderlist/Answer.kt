/*
 * Pairs each numeric reason code, 1 through 9, with a Japanese caption, and offers a lookup from a
 * code back to its entry.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

enum class Answer(var answer: Int, var caption: String) {
    NOT_ARRIVED (1, "商品が届いていないため"),
    WRONG_COLOR (2, "届いた商品の色が注文内容と異なるため"),
    WRONG_SIZE (3, "届いた商品のサイズが注文内容と異なるため"),
    BROKEN (4, "届いた商品が一部破損していたため"),
    DIRTY (5, "届いた商品が汚れていたため"),
    WRONG_ITEM (6, "届いた商品が全く異なるものだったため"),
    NOT_GENUINE (7, "届いた商品が正規品であることか確認できないため"),
    NOT_REACHED (8, "バイヤーと話し合いがつかないため"),
    OTHER (9, "その他")
    ;

    companion object {
        /**
         * Returns null for any code outside 1 to 9, such as 0 or 10.
         */
        fun find(value: Int): Answer? = entries.find { value == it.answer }
    }
}
