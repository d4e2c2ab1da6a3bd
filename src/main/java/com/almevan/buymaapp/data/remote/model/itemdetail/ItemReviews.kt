/*
 * Holds one item review whose nullable fields can pass between Android components as a Parcel or
 * through Java serialization. writeToParcel and the Parcel constructor must stay in lockstep,
 * because every field is written and read in the same order. Each nullable Int is framed by a
 * presence flag so that null survives the round trip. getReviewDate chooses one of the two stored
 * timestamps and hands it to transformDatePattern.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import android.os.Parcel
import android.os.Parcelable
import com.almevan.buymaapp.extension.transformDatePattern
import java.io.Serializable

class ItemReviews(
    val review_text: String? = null,
    val rating: Int? = null,
    private val insdate: String? = null,
    private val upddate: String? = null,
    val size_feeling: Int? = null,
    val nickname: String? = null,
    val vote_count: Int? = null,
    val images: List<String>? = null,
    val color_size: String? = null,
    val size_feeling_text: String? = null,
) : Review, Serializable, Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each Int first reads a flag,
     * and only a non-zero flag consumes a second Int. A rating of 4 therefore arrives as 1 then 4,
     * while a null rating arrives as a lone 0. Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString()
    )

    override fun getType(): Int {
        return 100
    }

    /**
     * Uses upddate when it is non-null and otherwise insdate, converting it from the first pattern
     * to the second.
     */
    fun getReviewDate() =
        (upddate ?: insdate).transformDatePattern(
            "yyyy-MM-dd'T'HH:mm:ssZZ",
            "yyyy/MM/dd"
        )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(review_text)
        rating?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeString(insdate)
        parcel.writeString(upddate)

        size_feeling?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        parcel.writeString(nickname)

        vote_count?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }

        parcel.writeStringList(images)
        parcel.writeString(color_size)
        parcel.writeString(size_feeling_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemReviews> = object : Parcelable.Creator<ItemReviews> {
            override fun createFromParcel(parcel: Parcel): ItemReviews = ItemReviews(parcel)

            override fun newArray(size: Int): Array<ItemReviews?> {
                return arrayOfNulls(size)
            }
        }
    }
}
