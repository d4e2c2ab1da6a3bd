/*
 * Holds one page of search results and lets it travel between Android components as a Parcelable,
 * while also staying Java Serializable. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order, so adding or reordering a field
 * means changing both together. Nullable enum, list and map values are framed with a 0/1 presence
 * flag, followed by a size and the entries.
 */
package com.almevan.buymaapp.data.remote.model.search

import android.os.Parcel
import android.os.Parcelable
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Condition
import com.almevan.buymaapp.data.remote.model.search.conditionfacet.Facets
import com.almevan.buymaapp.ui.itemdetail.LayoutType
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

data class Items(
    var pages: Pages? = null,
    val title: Titles? = null,
    val url: String? = null,
    @Transient var layoutType: LayoutType? = null,
    var condition: Condition? = null,
    val items: List<ItemDetail>? = null,
    val condition_for_track: Map<String, Any>? = null,
    @Transient var facets: Facets? = null,
    val banner: SearchListBanner? = null
) : Serializable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Items> = Creator()
    }

    class Creator : Parcelable.Creator<Items> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): Items {
            val pages = source.readSerializable() as Pages?
            val title = source.readSerializable() as Titles?
            val url = source.readString()
            val layoutTypeFlag = source.readInt()
            val type: LayoutType? = if (layoutTypeFlag == 0) {
                null
            } else {
                // The enum name written by writeToParcel is mapped back here, and an unknown name
                // makes valueOf throw.
                LayoutType.valueOf(source.readString()!!)
            }
            val condition = source.readSerializable() as Condition?
            val readInt = source.readInt()
            val list: ArrayList<ItemDetail>?
            list = if (readInt == 0) {
                null
            } else {
                val size = source.readInt()
                val items = ArrayList<ItemDetail>(size)
                for (i in 0 until size) {
                    items.add(source.readSerializable() as ItemDetail)
                }
                items
            }
            val conditionForTrack = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // LinkedHashMap keeps the keys in the order they were written, and values are read
                // with this class's loader so their classes resolve.
                val map = LinkedHashMap<String?, Any?>(size)
                for (i in 0 until size) {
                    map[source.readString()] = source.readValue(Items::class.java.classLoader)
                }
                map
            }
            val facets = source.readSerializable() as Facets?
            val banners = source.readSerializable() as SearchListBanner?
            return Items(
                pages,
                title,
                url,
                type,
                condition,
                list,
                conditionForTrack as Map<String, Any>?,
                facets,
                banners
            )
        }

        override fun newArray(size: Int): Array<Items?> {
            return arrayOfNulls(size)
        }

    }

    // Copies pages, title, condition and facets; the remaining fields are shared.
    fun copy(): Items {
        // Named arguments send this call to the generated data-class copy, not back into this
        // method.
        return this.copy(
            pages = this.pages?.copy(),
            title = this.title?.copy(),
            condition = this.condition?.copy(),
            facets = this.facets?.copy()
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(pages)
        dest.writeSerializable(title)
        dest.writeString(url)
        if (layoutType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(layoutType!!.name)
        }
        dest.writeSerializable(condition)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            for (item in items) {
                dest.writeSerializable(item)
            }
        }
        if (condition_for_track == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(condition_for_track.size)
            for ((key, value) in condition_for_track) {
                dest.writeString(key)
                // writeValue only handles types that Parcel knows how to marshal, and any other
                // value makes it throw.
                dest.writeValue(value)
            }
        }
        dest.writeSerializable(facets)
        dest.writeSerializable(banner)
    }
}
