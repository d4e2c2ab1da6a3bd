/*
 * Holds one wish-list item with its API field names, shows it as a GridItem, and moves it through
 * an Android Parcel with hand-written code. The constructor values fill the GridItem display
 * properties once, when the object is built. writeToParcel and CREATOR.createFromParcel must visit
 * fields in the same order with the same encoding. Each nullable number or flag is preceded by a
 * 0/1 presence int, while strings rely on writeString's own null handling. The nested ReturnPolicy
 * and ReviewSummary are written inline using the same scheme, so the outer reader calls their
 * creators at the matching point.
 */
package com.almevan.buymaapp.data.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.component.GridItem.TimeSaleInfo

class WishItem(
    @Transient val isHeader: Boolean = false,
    val brand_id: Int? = null,
    val brand_name_english: String? = null,
    val brand_name_japanese: String? = null,
    val buyer_id: Int? = null,
    val buyer_nickname: String? = null,
    val buyer_image_url: String? = null,
    override var item_id: String? = null,
    val item_name: String? = null,
    override var price: Int? = null,
    val watch_cnt: Int? = null,
    val reference_price: Int = 0,
    val discount: Int = 0,
    val available_until: String? = null,
    val stock: Int = 0,
    val buyable: Int = 0,
    val item_image_url: String? = null,
    val unlimited: Int? = null,
    val days_left: Int? = null,
    val coupon_code: String? = null,
    val coupon_discounted_price: Int? = null,
    val without_duty: Boolean? = null,
    val tag_id: MutableList<Int>? = null,
    val buyer_kbn: String? = null,
    val deliveryflg: Int? = null,
    private val return_policy: ReturnPolicy? = null,
    val review_summary: ReviewSummary? = null,
    val accessible_request: String? = null,
    val timesale_start_date_utc: String? = null,
    val timesale_end_date_utc: String? = null,
    val timesale_with_shipping: Int? = null,
    val timesale_discount_percentage: Int? = null,
    override var timeSaleInfo: TimeSaleInfo? = TimeSaleInfo(
        timesale_start_date_utc,
        timesale_end_date_utc,
        timesale_with_shipping,
        price
    ),
    override var favChecked: Boolean = true
) : GridItem, Parcelable {
    // GridItem表示用の値（APIの値から初期化）
    override var category: String? = null

    // These display properties are copied from constructor values only once. Later changes to
    // them, or to price, do not flow back into each other, and none of them are parcelled, so they
    // are recomputed from the constructor values after a round trip.
    override var img_url: String? = item_image_url

    // discount is non-null with a default of 0, so priceOff starts as a decimal string: a discount
    // of 15 gives "15", and the default gives "0".
    override var priceOff: String? = discount.toString()
    override var priceKbn: String? = ""

    override var title: String? = item_name
    override var brandName: String? = brand_name_english
    // A reference_price of 12000 gives "12000". With the default of 0 it is "0", never null at
    // construction.
    override var referencePrice: String? = reference_price.toString()

    // Two nullable return flags. Each one is encoded as a single 0 for null, or as 1 followed by 1
    // or 0 for true or false.
    class ReturnPolicy(
        val can_apply_item_return_to_premium_member: Boolean? = null,
        val can_apply_item_return_to_normal_member: Boolean? = null
    ) : Parcelable {

        // Writes between two and four ints. For example, premium true and normal null write 1, 1,
        // 0.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (this.can_apply_item_return_to_premium_member == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (this.can_apply_item_return_to_premium_member) 1 else 0)
            }
            if (this.can_apply_item_return_to_normal_member == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(if (this.can_apply_item_return_to_normal_member) 1 else 0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // The second int for a flag is read only when its presence int is non-zero, which mirrors
        // writeToParcel. Any non-zero value reads back as true.
        companion object CREATOR : Parcelable.Creator<ReturnPolicy> {
            public override fun createFromParcel(parcel: Parcel): ReturnPolicy {
                val canReturnToPremium = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0
                val canReturnToNormal = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0
                return ReturnPolicy(canReturnToPremium, canReturnToNormal)
            }

            public override fun newArray(size: Int): Array<ReturnPolicy?> {
                return arrayOfNulls(size)
            }
        }
    }

    // A rating and a review count, each written as a presence int followed by a float or an int
    // when the value is present.
    class ReviewSummary(
        val average_rating: Float? = null,
        val current_syo_review_count: Int? = null
    ) : Parcelable {

        /**
         * For example, a rating of 4.5 with a null count writes int 1, float 4.5, int 0. The
         * reader must use readFloat for the rating to stay aligned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (this.average_rating == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeFloat(this.average_rating)
            }
            if (this.current_syo_review_count == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(this.current_syo_review_count)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ReviewSummary> {
            public override fun createFromParcel(parcel: Parcel): ReviewSummary {
                val averageRating = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readFloat()
                val currentSyoReviewCount = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
                return ReviewSummary(averageRating, currentSyoReviewCount)
            }

            public override fun newArray(size: Int): Array<ReviewSummary?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Returns true only when a coupon price exists and is positive. A price that is null, 0 or
    // negative gives false.
    fun getHaveCoupon(): Boolean {
        return coupon_discounted_price != null && coupon_discounted_price > 0
    }

    // Both flags must be exactly true. A null policy, or either flag being null or false, gives
    // false. The second access needs no safe call because the first comparison only passes when
    // return_policy is non-null.
    fun canReturn(): Boolean {
        return return_policy?.can_apply_item_return_to_normal_member == true && return_policy.can_apply_item_return_to_premium_member == true
    }

    // Fields with a non-null type, such as reference_price, discount, stock and buyable, are
    // written without a presence int. Every nullable Int or Boolean gets one. Reordering or adding
    // a write here needs the same change in createFromParcel, or every later read shifts.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The header flag is always the first int in the stream.
        dest.writeInt(if (this.isHeader) 1 else 0)

        if (this.brand_id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.brand_id)
        }
        dest.writeString(this.brand_name_english)
        dest.writeString(this.brand_name_japanese)

        if (this.buyer_id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.buyer_id)
        }
        dest.writeString(this.buyer_nickname)
        dest.writeString(this.buyer_image_url)

        dest.writeString(this.item_id)
        dest.writeString(this.item_name)
        if (this.price == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // price is an overridable var, so the null check does not smart-cast it, and an
            // explicit cast is used instead.
            dest.writeInt(this.price as Int)
        }
        if (this.watch_cnt == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.watch_cnt)
        }

        dest.writeInt(this.reference_price)
        dest.writeInt(this.discount)
        dest.writeString(this.available_until)

        dest.writeInt(this.stock)
        dest.writeInt(this.buyable)

        dest.writeString(this.item_image_url)

        if (this.unlimited == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.unlimited)
        }
        if (this.days_left == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.days_left)
        }

        dest.writeString(this.coupon_code)
        if (this.coupon_discounted_price == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.coupon_discounted_price)
        }
        if (this.without_duty == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (this.without_duty) 1 else 0)
        }

        // The list is written as a presence int, then its size, then each element. For example,
        // [3, 7] writes 1, 2, 3, 7, and an empty list writes 1, 0.
        if (this.tag_id == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            val tagIds = tag_id
            dest.writeInt(tagIds.size)
            for (item in tagIds) {
                dest.writeInt(item)
            }
        }

        dest.writeString(buyer_kbn)
        if (this.deliveryflg == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.deliveryflg)
        }

        if (this.return_policy == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The nested policy is written in place with no length prefix. The reader must call
            // ReturnPolicy.createFromParcel exactly here.
            this.return_policy.writeToParcel(dest, flags)
        }

        if (this.review_summary == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            this.review_summary.writeToParcel(dest, flags)
        }

        dest.writeString(this.accessible_request)

        dest.writeString(timesale_start_date_utc)
        dest.writeString(timesale_end_date_utc)
        if (this.timesale_with_shipping == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.timesale_with_shipping)
        }
        if (this.timesale_discount_percentage == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(this.timesale_discount_percentage)
        }
        // This relies on TimeSaleInfo being Serializable. A null value is written as null and
        // comes back as null.
        dest.writeSerializable(this.timeSaleInfo)
        // category, img_url, title and the other display properties are not written. Only
        // constructor values are parcelled.
        dest.writeInt(if (this.favChecked) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WishItem> {
        /**
         * Reads in exactly the order writeToParcel writes. Each presence int is read before
         * deciding whether a value follows.
         */
        override fun createFromParcel(parcel: Parcel): WishItem {
            val isHeader = parcel.readInt() != 0
            val brand_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val brand_name_english = parcel.readString()
            val brand_name_japanese = parcel.readString()

            val buyer_id = if (parcel.readInt() == 0) null else parcel.readInt()
            val buyer_nickname = parcel.readString()
            val buyer_image_url = parcel.readString()

            val item_id = parcel.readString()
            val item_name = parcel.readString()

            val price = if (parcel.readInt() == 0) null else parcel.readInt()
            val watch_cnt = if (parcel.readInt() == 0) null else parcel.readInt()
            val reference_price = parcel.readInt()
            val discount = parcel.readInt()
            val available_until = parcel.readString()
            val stock = parcel.readInt()
            val buyable = parcel.readInt()

            val item_image_url = parcel.readString()
            val unlimited = if (parcel.readInt() == 0) null else parcel.readInt()
            val days_left = if (parcel.readInt() == 0) null else parcel.readInt()
            val coupon_code = parcel.readString()
            val coupon_discounted_price =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val without_duty = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // MutableList(size) reads the size first, then calls readInt once per element in index
            // order, which matches the write loop.
            val tag_id =
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readInt() }

            val buyer_kbn = parcel.readString()
            val deliveryflg =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val return_policy =
                if (parcel.readInt() == 0) null else ReturnPolicy.createFromParcel(parcel)
            val review_summary =
                if (parcel.readInt() == 0) null else ReviewSummary.createFromParcel(parcel)
            val accessible_request = parcel.readString()

            val timesale_start_date_utc = parcel.readString()
            val timesale_end_date_utc = parcel.readString()
            val timesale_with_shipping =
                if (parcel.readInt() == 0) null else parcel.readInt()
            val timesale_discount_percentage =
                if (parcel.readInt() == 0) null else parcel.readInt()

            // The cast is to a nullable type, so a null written by writeSerializable is restored
            // as null. A stored object of another type would fail here.
            val timeSaleInfo = parcel.readSerializable() as TimeSaleInfo?
            val favChecked = parcel.readInt() != 0

            // The arguments are positional and must follow the constructor's parameter order.
            // Passing timeSaleInfo explicitly overrides its default. category, priceKbn and the
            // other display properties are re-derived from these values, not restored.
            return WishItem(
                isHeader,
                brand_id,
                brand_name_english,
                brand_name_japanese,
                buyer_id,
                buyer_nickname,
                buyer_image_url,
                item_id,
                item_name,
                price,
                watch_cnt,
                reference_price,
                discount,
                available_until,
                stock,
                buyable,
                item_image_url,
                unlimited,
                days_left,
                coupon_code,
                coupon_discounted_price,
                without_duty,
                tag_id,
                buyer_kbn,
                deliveryflg,
                return_policy,
                review_summary,
                accessible_request,
                timesale_start_date_utc,
                timesale_end_date_utc,
                timesale_with_shipping,
                timesale_discount_percentage,
                timeSaleInfo,
                favChecked
            )
        }

        /**
         * Fills an array of the requested size with nulls, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<WishItem?> {
            return arrayOfNulls(size)
        }
    }
}
