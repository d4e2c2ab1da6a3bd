/*
 * Carries a review together with the reviewed item's id, image, price and name, as a Parcelable
 * and Serializable record. Its Parcel layout differs from ItemReviews: item_id, price and rating
 * use the flagged-Int framing, and review_images is written as a string list. getType returns 200
 * against ItemReviews' 100, so code holding a Review can tell the two apart.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import android.os.Parcel
import android.os.Parcelable
import com.almevan.buymaapp.extension.transformDatePattern
import java.io.Serializable

class RelatedReviews(
    val item_id: Int? = null,
    val image: String? = null,
    val price: Int? = null,
    val item_name: String? = null,
    val review_text: String? = null,
    val review_images: List<String>? = null,
    val rating: Int? = null,
    val insdate: String? = null,
    val upddate: String? = null,
    val nickname: String? = null,
    val color_size: String? = null,
    val size_feeling_text: String? = null,
) : Review, Serializable, Parcelable {

    /**
     * The order must mirror writeToParcel. For example, a null item_id with price 3000 reads 0,
     * then image, then 1 and 3000. A new field has to be inserted at the same position in both
     * places.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    /**
     * Writes 1 then the value for a present Int and a single 0 for null, which the Parcel
     * constructor relies on when deciding whether to read again.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        item_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(image)
        price?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(item_name)
        parcel.writeString(review_text)
        parcel.writeStringList(review_images)
        rating?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(insdate)
        parcel.writeString(upddate)
        parcel.writeString(nickname)
        parcel.writeString(color_size)
        parcel.writeString(size_feeling_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getType(): Int {
        return 200
    }

    /**
     * Uses the same fallback as ItemReviews: upddate if non-null, otherwise insdate, passed along
     * with the source and target patterns.
     */
    fun getReviewDate() =
        (upddate ?: insdate).transformDatePattern(
            "yyyy-MM-dd'T'HH:mm:ssZZ",
            "yyyy/MM/dd"
        )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RelatedReviews> = object : Parcelable.Creator<RelatedReviews> {
            override fun createFromParcel(parcel: Parcel): RelatedReviews  = RelatedReviews(parcel)

            override fun newArray(size: Int): Array<RelatedReviews?> {
                return arrayOfNulls(size)
            }
        }
    }
}
