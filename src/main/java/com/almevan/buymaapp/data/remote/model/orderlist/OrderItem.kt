/*
 * Holds one order record with buyer, item, trade, shipping, payment and permission fields, and
 * shows it as a grid item. It also flattens the record into an Android Parcel and rebuilds it from
 * one. The writer and the parcel constructor walk the fields in the same fixed order. Each
 * nullable Int or Boolean is stored as a presence flag followed by its value, and each list as a
 * flag, a size and then its elements inline. The nested payment-method, status-label and
 * review-campaign types use the same flag scheme, so their bytes can sit inside the parent's
 * stream.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

import android.os.Parcel
import android.os.Parcelable
import com.almevan.buymaapp.ui.base.component.GridItem

/**
 * Only the constructor properties are written to a parcel and used by the data-class equals,
 * hashCode and copy. The GridItem properties declared in the body are left out of both.
 */
data class OrderItem(
    var buyer_id: Int?,
    var buyer_nickname: String?,
    var buyer_image_url: String?,
    var buyer_kbn: String?,
    var buyer_is_internal: Boolean?,
    override var item_id: String?,
    var item_name: String?,
    var item_image_url: String?,
    var total_price: Int?,
    var color_size: String?,
    var trade_id: Int?,
    var trade_status: String?,
    var trade_date: String?,
    var trade_upddate: String?,
    var cancel_date: String?,
    var is_remind_order_suspend: Boolean?,
    var auto_payment_date: String?,
    var send_date: String?,
    var shipping_method_name: String?,
    var tracking_no: String?,
    var shipping_status_url: String?,
    var repayment_key: String?,
    var payment_method_info: List<PaymentMethodInfo>?,
    var payment_term: String?,
    var payment_method_url: String?,
    var status_labels: List<TradeStatusLabel>?,
    var is_order_extensions: Boolean?,
    var due_send_date: String?,
    var duty_repayment_limit_date: String?,
    var repayment_request_id: String?,
    var can_entyou_sinsei_confirm: Boolean?,
    var can_trade_complete: Boolean?,
    var can_order_suspend: Boolean?,
    var can_insurance_request: Boolean?,
    var can_review_post: Boolean?,
    var can_request_item: Boolean?,
    var can_payment_method: Boolean?,
    var can_repayment_regist: Boolean?,
    var can_repayment_confirm: Boolean?,
    var can_duty_repayment_request: Boolean?,
    var can_duty_repayment_request_edit: Boolean?,
    var can_duty_repayment_regist: Boolean?,
    var can_duty_repayment_fix: Boolean?,
    var can_duty_repayment_confirm: Boolean?,
    var review_promotion_enabled: Boolean?
) : GridItem, Parcelable {
    // These body properties are not written by writeToParcel. After a parcel round trip they are
    // back to null, and favChecked is false, whatever they held before.
    override var img_url: String? = null
    override var title: String? = null
    override var brandName: String? = null
    override var priceOff: String? = null
    override var referencePrice: String? = null
    override var price: Int? = null
    override var priceKbn: String? = null
    override var timeSaleInfo: GridItem.TimeSaleInfo? = null
    // This is the one non-null GridItem property here, so it needs a real default rather than
    // null.
    override var favChecked: Boolean = false
    override var category: String? = null

    // Delegates to the default body declared on GridItem, so a change there changes this output
    // too.
    override fun convertString(): String {
        return super<GridItem>.convertString()
    }

    // One label and text pair. It is written as two strings, and writeString already records null,
    // so no flag int is needed.
    data class PaymentMethodInfo(
        var label: String?,
        var text: String?
    ) : Parcelable {
        /**
         * A companion object named CREATOR becomes a static CREATOR field on the class, which is
         * where the Android framework looks for the Creator.
         */
        companion object CREATOR : Parcelable.Creator<PaymentMethodInfo> {
            override fun createFromParcel(parcel: Parcel): PaymentMethodInfo {
                return PaymentMethodInfo(parcel)
            }

            /**
             * Used when a typed array is read from a parcel; each slot starts as null until it is
             * filled.
             */
            override fun newArray(size: Int): Array<PaymentMethodInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Must read the strings in the order writeToParcel writes them: label first, then text.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Zero means the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeString(text)
        }
    }


    // A status label with an optional caution flag. Its parceled size varies: a string plus one
    // int when caution is null, or two ints when it is set.
    data class TradeStatusLabel(
        var title: String?,
        var caution: Boolean?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<TradeStatusLabel> {
            override fun createFromParcel(parcel: Parcel): TradeStatusLabel {
                return TradeStatusLabel(parcel)
            }

            override fun newArray(size: Int): Array<TradeStatusLabel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The lambda parameter isEmpty actually holds the presence flag. A 0 means caution was
         * null and no second int follows; any other value means the next int is read, and nonzero
         * there gives true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readInt().let { isEmpty -> if (isEmpty == 0) null else parcel.readInt() != 0 }
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            // The argument is evaluated before the outer writeInt runs, so the inner writeInt(1)
            // goes in first. For caution = true the stream gets 1 then 1, for false it gets 1 then
            // 0, and for null only the elvis 0.
            parcel.writeInt(caution?.let { it1 ->
                parcel.writeInt(1)
                if (it1) 1 else 0
            } ?: 0)
        }
    }


    // Not referenced by any OrderItem field in this file. It is a self-contained parcelable with
    // the same flag-then-value layout.
    data class ReviewCampaign(
        var in_progress: Boolean?,
        var point: Int?,
        var text: String?
    ) : Parcelable {
        companion object CREATOR : Parcelable.Creator<ReviewCampaign> {
            override fun createFromParcel(parcel: Parcel): ReviewCampaign {
                return ReviewCampaign(parcel)
            }

            override fun newArray(size: Int): Array<ReviewCampaign?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads are in write order: the in_progress flag and value, the point flag and value, then
         * text.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Same evaluation-order trick as TradeStatusLabel. in_progress = false with point = 0
            // writes 1, 0, 1, 0 before the text, while both null writes just 0, 0.
            parcel.writeInt(in_progress?.let { it1 ->
                parcel.writeInt(1)
                if (it1) 1 else 0
            } ?: 0)
            // The flag is what tells a point of 0 apart from a missing point, because both would
            // otherwise be a single 0.
            parcel.writeInt(point?.let { it1 ->
                parcel.writeInt(1)
                it1
            } ?: 0)
            parcel.writeString(text)
        }
    }

    // Static CREATOR that the framework uses to rebuild an OrderItem from a parcel.
    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            return OrderItem(parcel)
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }

    // Each read here must match the matching write in writeToParcel. One skipped or swapped read
    // shifts every later field and misreads the rest of the stream.
    constructor(parcel: Parcel) : this(
        // 1 buyer_id
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        // 2 buyer_nickname
        parcel.readString(),
        // 3 buyer_image_url
        parcel.readString(),
        // 4 buyer_kbn
        parcel.readString(),
        // 5 buyer_is_internal
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 6 item_id
        parcel.readString(),
        // 7 item_name
        parcel.readString(),
        // 8 item_image_url
        parcel.readString(),
        // 9 total_price
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        // 10 color_size
        parcel.readString(),
        // 11 trade_id
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        // 12 trade_status
        parcel.readString(),
        // 13 trade_date
        parcel.readString(),
        // 14 trade_upddate
        parcel.readString(),
        // 15 cancel_date
        parcel.readString(),
        // 16 is_remind_order_suspend
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 17 auto_payment_date
        parcel.readString(),
        // 18 send_date
        parcel.readString(),
        // 19 shipping_method_name
        parcel.readString(),
        // 20 tracking_no
        parcel.readString(),
        // 21 shipping_status_url
        parcel.readString(),
        // 22 repayment_key
        parcel.readString(),
        // 23 payment_method_info
        parcel.readInt().let { isEmpty ->
            if (isEmpty != 0) {
                // The size is only present when the flag was nonzero. A null list writes nothing
                // after its 0 flag.
                val size = parcel.readInt()
                // IntRange(1, size) yields exactly size elements, so a size of 0 gives an empty
                // list, which is kept distinct from null. Each createFromParcel call consumes
                // exactly the two strings one PaymentMethodInfo wrote.
                IntRange(1, size).map { PaymentMethodInfo.CREATOR.createFromParcel(parcel) }
            } else null
        },
        // 24 payment_term
        parcel.readString(),
        // 25 payment_method_url
        parcel.readString(),
        // 26 status_labels
        parcel.readInt().let { isEmpty ->
            if (isEmpty != 0) {
                // Read right after the nonzero flag, as with payment_method_info above.
                val size = parcel.readInt()
                // Each TradeStatusLabel read consumes a string plus one or two ints, depending on
                // its own caution flag. The elements must therefore be read one after another, in
                // order.
                IntRange(1, size).map { TradeStatusLabel.CREATOR.createFromParcel(parcel) }
            } else null
        },
        // 27 is_order_extensions
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 28 due_send_date
        parcel.readString(),
        // 29 duty_repayment_limit_date
        parcel.readString(),
        // 30 repayment_request_id
        parcel.readString(),
        // 31 can_entyou_sinsei_confirm
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 32 can_trade_complete
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 33 can_order_suspend
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 34 can_insurance_request
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 35 can_review_post
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 36 can_request_item
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 37 can_payment_method
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 38 can_repayment_regist
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 39 can_repayment_confirm
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
// 40 can_duty_repayment_request
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 41 can_duty_repayment_request_edit
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 42 can_duty_repayment_regist
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 43 can_duty_repayment_fix
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 44 can_duty_repayment_confirm
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        // 45 review_promotion_enabled
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )


    // Zero means the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes every constructor property in the numbered order that the parcel constructor reads
    // them. Strings rely on writeString's own null handling, and every nullable Int and Boolean
    // gets an explicit flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // 1 buyer_id
        buyer_id?.let {
            // The let block returns Unit, which is non-null, so the elvis branch runs only when
            // buyer_id is null. For example, 42 writes 1 then 42, and null writes only 0.
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // 2 buyer_nickname
        parcel.writeString(buyer_nickname)
        // 3 buyer_image_url
        parcel.writeString(buyer_image_url)
        // 4 buyer_kbn
        parcel.writeString(buyer_kbn)
        // 5 buyer_is_internal
        buyer_is_internal?.let {
            parcel.writeInt(1)
            // A Boolean is stored as int 1 or 0 after its presence flag. The reader turns any
            // nonzero value back into true.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 6 item_id
        parcel.writeString(item_id)
        // 7 item_name
        parcel.writeString(item_name)
        // 8 item_image_url
        parcel.writeString(item_image_url)
        // 9 total_price
        total_price?.let {
            parcel.writeInt(1)
            // total_price follows the same flag-then-value layout, so a price of 0 is written as
            // 1, 0 and stays apart from null.
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // 10 color_size
        parcel.writeString(color_size)
        // 11 trade_id
        trade_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        // 12 trade_status
        parcel.writeString(trade_status)
        // 13 trade_date
        parcel.writeString(trade_date)
        // 14 trade_upddate
        parcel.writeString(trade_upddate)
        // 15 cancel_date
        parcel.writeString(cancel_date)
        // 16 is_remind_order_suspend
        is_remind_order_suspend?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 17 auto_payment_date
        parcel.writeString(auto_payment_date)
        // 18 send_date
        parcel.writeString(send_date)
        // 19 shipping_method_name
        parcel.writeString(shipping_method_name)
        // 20 tracking_no
        parcel.writeString(tracking_no)
        // 21 shipping_status_url
        parcel.writeString(shipping_status_url)
        // 22 repayment_key
        parcel.writeString(repayment_key)
        // 23 payment_method_info
        payment_method_info?.let {
            // Elements are written inline through their own writeToParcel, with no class name. The
            // reader has to know the element type, which the constructor fixes as
            // PaymentMethodInfo.
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // The caller's flags are passed through unchanged to each element.
            it.forEach { parcelable: PaymentMethodInfo ->
                parcelable.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // 24 payment_term
        parcel.writeString(payment_term)
        // 25 payment_method_url
        parcel.writeString(payment_method_url)
        // 26 status_labels
        status_labels?.let {
            // For labels [("A", true), ("B", null)] the stream is 1, 2, "A", 1, 1, "B", 0. The
            // reader rebuilds both labels from exactly that sequence.
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { parcelable: TradeStatusLabel ->
                parcelable.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        // 27 is_order_extensions
        is_order_extensions?.let {
            parcel.writeInt(1)
            // From here to the end, every Boolean field repeats the flag, 1-or-0 pattern. Adding a
            // field means adding it in the same position in both this method and the parcel
            // constructor.
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 28 due_send_date
        parcel.writeString(due_send_date)
        // 29 duty_repayment_limit_date
        parcel.writeString(duty_repayment_limit_date)
        // 30 repayment_request_id
        parcel.writeString(repayment_request_id)
        // 31 can_entyou_sinsei_confirm
        can_entyou_sinsei_confirm?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 32 can_trade_complete
        can_trade_complete?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 33 can_order_suspend
        can_order_suspend?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 34 can_insurance_request
        can_insurance_request?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 35 can_review_post
        can_review_post?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 36 can_request_item
        can_request_item?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 37 can_payment_method
        can_payment_method?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 38 can_repayment_regist
        can_repayment_regist?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 39 can_repayment_confirm
        can_repayment_confirm?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 40 can_duty_repayment_request
        can_duty_repayment_request?.let {
            // Three states survive the round trip: true as 1, 1, false as 1, 0 and null as 0.
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 41 can_duty_repayment_request_edit
        can_duty_repayment_request_edit?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 42 can_duty_repayment_regist
        can_duty_repayment_regist?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 43 can_duty_repayment_fix
        can_duty_repayment_fix?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 44 can_duty_repayment_confirm
        can_duty_repayment_confirm?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        // 45 review_promotion_enabled
        review_promotion_enabled?.let {
            // This is the last field written. The parcel constructor's final read must also be
            // review_promotion_enabled, or the stream ends misaligned.
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }
}
