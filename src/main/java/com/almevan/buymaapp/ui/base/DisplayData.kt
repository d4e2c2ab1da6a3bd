/*
 * Holds a screen's display settings (title, menu id, search view, category spinner and toolbar
 * border visibility, spinner position) and can be written to and rebuilt from a Parcel. Booleans
 * are written as ints 1 or 0 and read back as nonzero checks, so the write order must match the
 * constructor order used when reading.
 */
package com.almevan.buymaapp.ui.base

import android.os.Parcel
import android.os.Parcelable

data class DisplayData(
    val title: String? = null,
    val menuId: Int = NaviView.selectedMenuId,
    val isVisibleSearchView: Boolean = false,
    val isVisibleCateSpinner: Boolean = false,
    val isVisibleToolbarBorder: Boolean = true,
    val positionCateSpinner: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(menuId)
        dest.writeInt(if (isVisibleSearchView) 1 else 0)
        dest.writeInt(if (isVisibleCateSpinner) 1 else 0)
        dest.writeInt(if (isVisibleToolbarBorder) 1 else 0)
        dest.writeInt(positionCateSpinner)
    }

    companion object CREATOR : Parcelable.Creator<DisplayData> {
        override fun createFromParcel(parcel: Parcel): DisplayData {
            // Reads fields in the same order writeToParcel wrote them; a null title round-trips as
            // null.
            return DisplayData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<DisplayData?> {
            return arrayOfNulls(size)
        }
    }
}
