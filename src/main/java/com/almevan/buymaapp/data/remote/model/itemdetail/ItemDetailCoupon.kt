package com.almevan.buymaapp.data.remote.model.itemdetail

import java.io.Serializable

/**
 * 商品ID_クーポン
 */
data class ItemDetailCoupon(
    var code: String?, // クーポンコード
    var price: Int?, // クーポン割引額
    var expire: String?, // クーポン有効期限
    var useful_count: String?, // 残り有効枚数
    var publisher_kbn: Int?, // 発行元区分
) : Serializable
