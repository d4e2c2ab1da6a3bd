/*
 * Holds an item's header details for the inquiry list and implements Parcelable by hand. Each
 * nullable Int is written as a 0/1 presence flag, followed by the value only when it is present.
 * Strings are written directly, and createFromParcel must read the fields in exactly this order.
 */
package com.almevan.buymaapp.ui.itemdetail.inquirylist

import android.os.Parcel
import android.os.Parcelable

data class ItemDetailInquiryHeader(
    val itemId: Int? = null,
    val title: String? = null,
    val cateInfo: String? = null,
    val brandName: String? = null,
    val imgUrl: String? = null,
    val shopperId: Int? = null,
    var inquiryCount: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, itemId 42 writes 1 then 42, while null writes only 0. The flag tells the
        // reader whether a second Int follows.
        if (itemId ==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(itemId)
        }
        dest.writeString(title)
        dest.writeString(cateInfo)
        dest.writeString(brandName)
        dest.writeString(imgUrl)
        if (shopperId ==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(shopperId)
        }
        if (inquiryCount ==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(inquiryCount as Int)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemDetailInquiryHeader> {
        override fun createFromParcel(parcel: Parcel): ItemDetailInquiryHeader {
            // Kotlin evaluates these arguments left to right, which keeps the reads aligned with
            // the order in which the seven fields were written.
            return ItemDetailInquiryHeader(
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ItemDetailInquiryHeader?> {
            return arrayOfNulls(size)
        }
    }
}
