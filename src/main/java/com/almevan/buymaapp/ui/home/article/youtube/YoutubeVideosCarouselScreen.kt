/*
 * Draws a horizontally scrolling row of video cards, one per entry, each with a cropped thumbnail,
 * a two-line title and a publish date. The thumbnail size is worked out from a carousel width
 * helper, and each card and image uses it. A tap reports the tapped entry's index to an optional
 * callback. If a thumbnail fails to load, the card asks the thumbnail object to stop upscaling and
 * loads its URL again with AsyncImage.
 */
package com.almevan.buymaapp.ui.home.article.youtube

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.fontSizeOf
import com.almevan.buymaapp.extension.getAsyncImagePainter
import com.almevan.buymaapp.extension.getComposeCarouselItemSize
import com.almevan.buymaapp.extension.getPx2Dp
import com.almevan.buymaapp.extension.noRippleClickable
import com.almevan.buymaapp.extension.transformDatePattern

/**
 * YouTube影片横向列表
 */
@Composable
fun YoutubeVideosCarouselScreen(
    entries: List<YoutubeVideos.Entry>,
    onClickListener: ((Int) -> Unit)? = null,

    ) {
    // The width comes from getComposeCarouselItemSize with 2 and an offset of 0.6, passed through
    // getPx2Dp; lazy defers this work until the first read in this call.
    val thumbnailWidth by lazy {
        getComposeCarouselItemSize(2, offset = 0.6f).getPx2Dp().dp
    }
    // The height is the width times 0.5629, so a 200dp-wide thumbnail is about 112.6dp tall.
    val thumbnailHeight by lazy {
        (thumbnailWidth.value * 0.5629f).dp
    }
    LazyRow {
        // Items are keyed by videoId, and LazyRow throws if two entries share one, so the ids must
        // be unique.
        items(entries.size, key = { entries[it].videoId }) {
            // The first card gets 16dp on the left and the last gets 16dp on the right, while
            // inner edges get 5.5dp each, giving an 11dp gap between neighbours; a single card
            // gets 16dp on both sides.
            Column(
                modifier = Modifier
                    .width(thumbnailWidth.value.dp)
                    .padding(
                        start = if (it == 0) 16.dp else 5.5.dp,
                        top = 16.dp,
                        end = if (it + 1 == entries.size) 16.dp else 5.5.dp
                    )
                    .noRippleClickable {
                        // The index is passed, not the entry; with no listener, a tap does
                        // nothing.
                        onClickListener?.invoke(it)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val image =
                    getAsyncImagePainter(
                        entries[it].mediaGroup.thumbnail.getValidUrl()
                    )
                // The border is drawn before the clip with the same 12dp rounded shape, so the
                // outline follows the cropped corners.
                val imgModifier = Modifier
                    .size(thumbnailWidth.value.dp, thumbnailHeight.value.dp)
                    .border(BorderStroke(0.75.dp, colorResource(id = R.color.gray_img_border)), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                Box(
                    modifier = Modifier
                        .size(thumbnailWidth.value.dp, thumbnailHeight.value.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // On a failed load, disableUpscaling runs before getValidUrl is read again, so
                    // the fallback AsyncImage requests whatever URL the thumbnail returns after
                    // that call.
                    if (image.state is AsyncImagePainter.State.Error) {
                        entries[it].mediaGroup.thumbnail.disableUpscaling()
                        AsyncImage(
                            model = entries[it].mediaGroup.thumbnail.getValidUrl(),
                            modifier = imgModifier,
                            contentDescription = null,
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = image,
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = imgModifier
                        )
                    }
                }
                // The title is HTML-decoded and cut to two lines with an ellipsis.
                Text(
                    text = entries[it].mediaGroup.title.decodeHtml(),
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = colorResource(id = R.color.black),
                    fontSize = fontSizeOf(13.dp),
                    lineHeight = fontSizeOf(20.dp)
                )
                // The published string is parsed with a dashed date-time-zone pattern and shown as
                // year/month/day separated by slashes.
                Text(
                    text = entries[it].published.transformDatePattern("yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd"),
                    modifier = Modifier.padding(start = 4.dp),
                    color = colorResource(id = R.color.silver),
                    fontSize = fontSizeOf(11.dp),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }

}
