/*
 * Shows banners as a two-column grid of images, each cropped into a rounded, bordered tile on a
 * light background and loaded asynchronously from the banner's image. Tapping a tile passes the
 * banner's url and title to the optional listener and plays a click sound when sound effects are
 * enabled. The composable holds no state of its own beyond one remembered interaction source per
 * tile.
 */
package com.almevan.buymaapp.ui.mypage.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.remoteconfig.MypageAssortBanner
import com.almevan.buymaapp.extension.effectSoundClick
import com.almevan.buymaapp.extension.gridLargeItemSize
import com.almevan.buymaapp.extension.getPx2Dp
import com.almevan.buymaapp.extension.soundEffectsEnabled

@Composable
fun AssortBannerListScreen(
    items: List<MypageAssortBanner.Banner>,
    itemClickListener: ((link: String, title: String?) -> Unit)? = null,
) {
    // Computed once per composition from gridLargeItemSize through getPx2Dp, and used below only
    // as the minimum width and height of every tile.
    val itemSize = gridLargeItemSize.getPx2Dp().dp
    LazyVerticalGrid(
        GridCells.Fixed(2),
        modifier = Modifier.background(colorResource(R.color.white_smoke)),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // One tile per banner, looked up by position; an empty list leaves only the padded
        // background.
        items(items.size) {
            val item = items[it]
            AsyncImage(
                model = item.image,
                contentDescription = null,
                modifier = Modifier
                    .sizeIn(minWidth = itemSize, minHeight = itemSize)
                    .border(BorderStroke(0.25.dp, colorResource(R.color.gray_img_border)), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    // Click without ripple; plays the click sound when sound effects are enabled
                    .composed {
                        // The context is read here, while still in composition, because the click
                        // lambda below cannot read composition locals and needs it to play the
                        // sound.
                        val context = LocalContext.current
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // A banner with a null url, or a null listener, triggers no callback,
                            // yet the tap still plays the sound.
                            item.url?.let { url -> itemClickListener?.invoke(url, item.title) }
                            // The flag is checked at tap time, so a changed setting applies to the
                            // next click without recomposition.
                            if (soundEffectsEnabled) {
                                context.effectSoundClick()
                            }
                        }
                    },
                contentScale = ContentScale.Crop
            )
        }
    }
}
