/*
 * Acts as a function of an event name, sending it through sendGA4Event tagged with the item-detail
 * referrer id and a fixed parts label.
 */
package com.almevan.buymaapp.ui.itemdetail

import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam

internal object InquiryListGa4Sender: (String) -> Unit {
    override fun invoke(eventName: String) {
        sendGA4Event(eventName) {
            setParam("from", Referrer.ITEM_DETAIL.id)
            setParam("parts", "ログイン・会員登録_お問い合わせ投稿")
        }
    }
}
