/*
 * Shows a horizontal row of portrait video thumbnails, each with its title laid over the bottom of
 * the image. Every item shares one width from the carousel size helper and a height derived from
 * that width. Tapping an item reports its position and may play a click sound. When a thumbnail
 * fails to load, the entry switches to its non-upscaled URL and loads that instead.
 */
package com.almevan.buymaapp.ui.home.article.youtube

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.YoutubeVideos
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.effectSoundClick
import com.almevan.buymaapp.extension.fontSizeOf
import com.almevan.buymaapp.extension.getAsyncImagePainter
import com.almevan.buymaapp.extension.getComposeCarouselItemSize
import com.almevan.buymaapp.extension.getPx2Dp
import com.almevan.buymaapp.extension.soundEffectsEnabled

/**
 * Renders one item per entry. onClickListener gets the tapped item's index in entries, and it may
 * be null, in which case tapping only plays the sound.
 */
@Composable
fun YoutubeShortsCarouselScreen(
    entries: List<YoutubeVideos.Entry>,
    onClickListener: ((location: Int) -> Unit)? = null
) {
    // The item width comes from the carousel helper, called with a span of 3 and an offset of
    // 0.75, then converted from px to dp.
    val width by lazy {
        getComposeCarouselItemSize(
            spanCount = 3,
            offset = 0.75f
        ).getPx2Dp().dp
    }
    // The height gives a 9:16 portrait frame. A width of 100dp, for example, gives a height of
    // about 177.8dp.
    val height by lazy { width * 1.7777f }
    LazyRow {
        // Items are keyed by videoId, which must be unique among the entries, since LazyRow
        // rejects duplicate keys.
        items(
            count = entries.size,
            key = { entries[it].videoId }
        ) { index ->
            val entry = entries[index]
            // Outer edges get 16dp and inner sides 5.5dp, so neighbouring items sit 11dp apart.
            val leftPadding = if (index == 0) 16.dp else 5.5.dp
            // With a single entry, index 0 is also the last, so that item gets 16dp on both sides.
            val rightPadding = if ((index + 1) == entries.size) 16.dp else 5.5.dp
            Column(
                modifier = Modifier
                    .padding(
                        start = leftPadding,
                        top = 16.dp,
                        end = rightPadding
                    )
                    .composed {
                        // composed lets the modifier read LocalContext and remember per item. The
                        // remembered source keeps the same interaction state across
                        // recompositions, and indication = null removes the ripple.
                        val context = LocalContext.current
                        val source = remember { MutableInteractionSource() }
                        clickable(
                            interactionSource = source,
                            indication = null
                        ) {
                            // The listener runs before the optional click sound, and it receives
                            // the item's position rather than its videoId.
                            onClickListener?.invoke(index)
                            if (soundEffectsEnabled) {
                                context.effectSoundClick()
                            }
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The painter's load state decides below whether the thumbnail is drawn directly
                // or reloaded from a fallback URL.
                val painter = getAsyncImagePainter(entry.mediaGroup.thumbnail.getValidUrl())
                val size = Modifier.size(width = width, height = height)
                val border = Modifier
                    .border(
                        BorderStroke(0.75.dp, colorResource(R.color.gray_img_border)),
                        RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                Box(
                    modifier = Modifier.size(width = width, height = height),
                    contentAlignment = Alignment.TopStart
                ) {
                    when (painter.state) {
                        is AsyncImagePainter.State.Error -> {
                            // Retry with the non-upscaled thumbnail URL
                            entry.mediaGroup.thumbnail.disableUpscaling()
                            // After disableUpscaling, getValidUrl is read again, so this load uses
                            // the URL it now returns. It keeps the same size and border as the
                            // other branch, so the frame looks the same either way.
                            AsyncImage(
                                model = entry.mediaGroup.thumbnail.getValidUrl(),
                                contentDescription = null,
                                modifier = size.then(border),
                                contentScale = ContentScale.Crop
                            )
                        }

                        else -> {
                            // Loading, empty and successful states all draw through the shared
                            // painter.
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = size.then(border),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }

                    // The title is drawn after the image, so it sits on top, anchored at the
                    // bottom. Its gradient runs from transparent to half-opaque black to keep the
                    // white text readable. The 12dp clip matches the image corners, and long
                    // titles stop at three lines with an ellipsis.
                    Text(
                        text = entry.mediaGroup.title.decodeHtml(),
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .clip(RoundedCornerShape(12.dp))
                            .background(
                                brush = Brush.verticalGradient(
                                    colors = listOf(
                                        Color.Transparent,
                                        Color(0x80000000)
                                    )
                                )
                            )
                            .padding(8.dp),
                        color = colorResource(R.color.white),
                        fontSize = fontSizeOf(13.dp),
                        fontWeight = FontWeight.Bold,
                        lineHeight = fontSizeOf(16.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                }
            }
        }
    }
}
