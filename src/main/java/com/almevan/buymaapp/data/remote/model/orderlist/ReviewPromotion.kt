/*
 * Holds a review promotion's point count, message and optional banner URL, and makes it Parcelable
 * so it can be passed between Android components. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

import android.os.Parcel
import android.os.Parcelable

data class ReviewPromotion(
    var points: Int,
    var message: String,
    var banner_url: String?,

):Parcelable {
    /**
     * message is read with !!, so a null message in the parcel throws when it is rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(points)
        parcel.writeString(message)
        parcel.writeString(banner_url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReviewPromotion> {
        override fun createFromParcel(parcel: Parcel): ReviewPromotion {
            return ReviewPromotion(parcel)
        }

        override fun newArray(size: Int): Array<ReviewPromotion?> {
            return arrayOfNulls(size)
        }
    }

}
