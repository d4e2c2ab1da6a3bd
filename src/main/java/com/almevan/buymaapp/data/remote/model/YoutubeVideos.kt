/*
 * Models a YouTube feed parsed from XML through TikXml annotations: a feed root holds entries, and
 * each entry holds a link, an author and a media group with content, thumbnail, description and
 * community data. Every nested type is Parcelable and writes its fields, children included, in
 * constructor order, and its CREATOR reads them back in that same order, so the two sides must
 * change together. analyzeThumbnail loads each entry's thumbnail in the background and, when the
 * bitmap looks like a Shorts frame, appends a Shorts tag to the media group title. MediaThumbnail
 * derives alternate thumbnail URLs by swapping the size name inside its url.
 */
package com.almevan.buymaapp.data.remote.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.extension.getBitmap
import com.almevan.buymaapp.extension.isShortsThumbnail
import com.almevan.buymaapp.extension.log
import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.PropertyElement
import com.tickaroo.tikxml.annotation.Xml
import kotlinx.coroutines.launch

private const val UPSCALE_NAME = "maxresdefault"
private const val DOWNSCALE_NAME = "default"
private const val DEFAULT_NAME = "hqdefault"
private const val TAG_SHORTS = "#shorts"

/**
 * Maps the feed root element; entryList collects each entry child element as an Entry.
 */
@Xml(name = "feed")
data class YoutubeVideos (
    @Element val entryList: MutableList<Entry>
) {
    // Tags entries whose thumbnail looks like a Shorts video; falls back to the original thumbnail if the downscaled one can't be loaded
    fun analyzeThumbnail(context: Context) {
        // Runs on the IO scope and returns at once, so titles change after the call returns; code
        // that reads titles straight away can still see them untagged.
        AppsUtils.getIoScope().launch {
            // Entries whose title already contains the tag are skipped, so a repeated call does
            // not append the tag a second time.
            entryList.filter { !it.mediaGroup.isShorts() }.forEach {
                // The smaller default-size image is tried first, and the full thumbnail url is
                // loaded only when this one yields no bitmap.
                val target = it.mediaGroup.thumbnail.getDownscaleUrl()
                context.getBitmap(target)?.also { bitmap ->
                    if (bitmap.isShortsThumbnail()) {
                        it.mediaGroup.appendShortsTag()
                    }
                } ?: run {
                    context.getBitmap(it.mediaGroup.thumbnail.url)?.let { bitmap ->
                        if (bitmap.isShortsThumbnail()) {
                            it.mediaGroup.appendShortsTag()
                        }
                    }
                }
            }
        }
    }

    /**
     * One feed entry: PropertyElement fields take the text of child elements, and Element fields
     * are nested objects with their own mappings.
     */
    @Xml(name = "entry")
    data class Entry(
        @PropertyElement(name = "id") val id: String,
        @PropertyElement(name = "yt:videoId") val videoId: String,
        @PropertyElement(name = "yt:channelId") val channelId: String,
        @Element(name = "link") val link: Link,
        @PropertyElement(name = "title") val title: String,
        @Element(name = "author") val author: Author,
        @PropertyElement(name = "published") val published: String,
        @PropertyElement(name = "updated") val updated: String,
        @Element(name = "media:group") val mediaGroup: MediaGroup
    ): Parcelable {
        /**
         * Zero, because none of these parcelled objects carry file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nested objects are written inline through their own writeToParcel, with no class marker,
         * so createFromParcel must call each child's CREATOR at the same position.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(videoId)
            dest.writeString(channelId)
            link.writeToParcel(dest, flags)
            dest.writeString(title)
            author.writeToParcel(dest, flags)
            dest.writeString(published)
            dest.writeString(updated)
            mediaGroup.writeToParcel(dest, flags)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that Android's
         * Parcelable lookup needs.
         */
        companion object CREATOR : Parcelable.Creator<Entry> {
            /**
             * Reads fields in exactly writeToParcel's order; each readString() is asserted
             * non-null, so a parcel written in another order throws or assigns values to the wrong
             * fields.
             */
            override fun createFromParcel(parcel: Parcel): Entry {
                return Entry(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    Link.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    Author.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    MediaGroup.CREATOR.createFromParcel(parcel)
                )
            }

            /**
             * Returns an array of nulls for the platform to fill when unparcelling arrays.
             */
            override fun newArray(size: Int): Array<Entry?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Both values come from attributes of the link element, not from child text.
     */
    @Xml(name = "link")
    data class Link(
        @Attribute(name = "rel") val rel: String,
        @Attribute(name = "href") val href: String
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(rel)
            dest.writeString(href)
        }

        companion object CREATOR : Parcelable.Creator<Link> {
            override fun createFromParcel(parcel: Parcel): Link {
                return Link(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Link?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * name and uri come from child element text, and both are required non-null strings.
     */
    @Xml(name = "author")
    data class Author(
        @PropertyElement(name = "name") val name: String,
        @PropertyElement(name = "uri") val uri: String
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(uri)
        }

        companion object CREATOR : Parcelable.Creator<Author> {
            override fun createFromParcel(parcel: Parcel): Author {
                return Author(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Author?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * title is mutable so the Shorts tag can be appended after parsing; the other fields stay as
     * parsed.
     */
    @Xml(name = "media:group")
    data class MediaGroup(
        @PropertyElement(name = "media:title") var title: String,
        @Element(name = "media:content") val content: MediaContent,
        @Element(name = "media:thumbnail") val thumbnail: MediaThumbnail,
        @PropertyElement(name = "media:description") val description: String,
        @Element(name = "media:community") val community: MediaCommunity
    ): Parcelable {
        /**
         * A case-sensitive substring test, so a title holding only "#Shorts" returns false.
         */
        fun isShorts(): Boolean {
            return title.contains("#shorts")
        }

        /**
         * Appends " #shorts", so isShorts returns true afterwards; for example "My clip" becomes
         * "My clip #shorts".
         */
        fun appendShortsTag() {
            title = StringBuffer(title)
                .append(" #shorts")
                .toString()
            log("Youtube", "appendShortsTag($title)")
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The current title is written, so a tag appended before parcelling survives in the
            // copy.
            dest.writeString(title)
            content.writeToParcel(dest, flags)
            thumbnail.writeToParcel(dest, flags)
            dest.writeString(description)
            community.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<MediaGroup> {
            override fun createFromParcel(parcel: Parcel): MediaGroup {
                return MediaGroup(
                    parcel.readString()!!,
                    MediaContent.CREATOR.createFromParcel(parcel),
                    MediaThumbnail.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    MediaCommunity.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MediaGroup?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Every attribute, width and height included, is kept as a string and not parsed to a number.
     */
    @Xml(name = "media:content")
    data class MediaContent(
        @Attribute(name = "url") val url: String,
        @Attribute(name = "type") val type: String,
        @Attribute(name = "width") val width: String,
        @Attribute(name = "height") val height: String
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(type)
            dest.writeString(width)
            dest.writeString(height)
        }

        companion object CREATOR : Parcelable.Creator<MediaContent> {
            override fun createFromParcel(parcel: Parcel): MediaContent {
                return MediaContent(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MediaContent?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Xml(name = "media:thumbnail")
    data class MediaThumbnail(
        @Attribute(name = "url") val url: String,
        @Attribute(name = "width") val width: String,
        @Attribute(name = "height") val height: String
    ): Parcelable {
        /**
         * Not a constructor property, so the data class equals, hashCode and copy ignore it, and
         * it is not parcelled; an unparcelled thumbnail starts with upscaling enabled again.
         */
        private var canUpscaling = true

        /**
         * A one-way switch: nothing in this class sets the flag back to true, so every later
         * getValidUrl call returns the plain url.
         */
        fun disableUpscaling() {
            canUpscaling = false
        }

        private fun getUpscaleUrl(): String {
            // Replaces every occurrence; for example "…/hqdefault.jpg" becomes
            // "…/maxresdefault.jpg", and a url without "hqdefault" comes back unchanged.
            return url.replace("hqdefault", "maxresdefault")
        }

        fun getDownscaleUrl(): String {
            // Same substitution to the smaller size name, for example "…/hqdefault.jpg" becomes
            // "…/default.jpg"; analyzeThumbnail loads this url first.
            return url.replace("hqdefault", "default")
        }

        /**
         * Returns the upscaled url until disableUpscaling is called, then the url as parsed.
         */
        fun getValidUrl(): String {
            return if (canUpscaling) {
                getUpscaleUrl()
            } else {
                url
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * canUpscaling is left out, matching the three reads in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeString(width)
            dest.writeString(height)
        }

        companion object CREATOR : Parcelable.Creator<MediaThumbnail> {
            override fun createFromParcel(parcel: Parcel): MediaThumbnail {
                return MediaThumbnail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MediaThumbnail?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Written as starRating then statistics, and createFromParcel reads them back in that order.
     */
    @Xml(name = "media:community")
    data class MediaCommunity(
        @Element(name = "media:starRating") val starRating: MediaCommunityStarRating,
        @Element(name = "media:statistics") val statistics: MediaCommunityStatistics
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            starRating.writeToParcel(dest, flags)
            statistics.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<MediaCommunity> {
            override fun createFromParcel(parcel: Parcel): MediaCommunity {
                return MediaCommunity(
                    MediaCommunityStarRating.CREATOR.createFromParcel(parcel),
                    MediaCommunityStatistics.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<MediaCommunity?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Count, average, min and max stay as the raw attribute strings.
     */
    @Xml(name = "media:starRating")
    data class MediaCommunityStarRating(
        @Attribute(name = "count") val count: String,
        @Attribute(name = "average") val average: String,
        @Attribute(name = "min") val min: String,
        @Attribute(name = "max") val max: String
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(count)
            dest.writeString(average)
            dest.writeString(min)
            dest.writeString(max)
        }

        companion object CREATOR : Parcelable.Creator<MediaCommunityStarRating> {
            override fun createFromParcel(parcel: Parcel): MediaCommunityStarRating {
                return MediaCommunityStarRating(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MediaCommunityStarRating?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * The view count is kept as the raw attribute string.
     */
    @Xml(name = "media:statistics")
    data class MediaCommunityStatistics(
        @Attribute(name = "views") val views: String
    ): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(views)
        }

        companion object CREATOR : Parcelable.Creator<MediaCommunityStatistics> {
            override fun createFromParcel(parcel: Parcel): MediaCommunityStatistics {
                return MediaCommunityStatistics(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MediaCommunityStatistics?> {
                return arrayOfNulls(size)
            }
        }

    }
}
