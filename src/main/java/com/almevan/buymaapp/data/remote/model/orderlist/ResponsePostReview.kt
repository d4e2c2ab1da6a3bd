/*
 * Holds the result of posting a review and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always change
 * together.
 */
package com.almevan.buymaapp.data.remote.model.orderlist

import android.os.Parcel
import android.os.Parcelable

data class ResponsePostReview(
    var status: String,
    var message: String,
    var point_granted: String?,
    var points: Int?,
    var itemId: String?,
): Parcelable {
    /**
     * status and message are read with !!, so a parcel that carries null for either of them throws
     * when it is rebuilt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        // A leading 0 marks a null value; otherwise the value follows the marker
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(message)
        parcel.writeString(point_granted)
        parcel.run {
            points?.let {
                writeInt(1)
                writeInt(it)
            } ?: run {
                writeInt(0)
            }
        }
        parcel.writeString(itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponsePostReview> {
        override fun createFromParcel(parcel: Parcel): ResponsePostReview {
            return ResponsePostReview(parcel)
        }

        override fun newArray(size: Int): Array<ResponsePostReview?> {
            return arrayOfNulls(size)
        }
    }
}
