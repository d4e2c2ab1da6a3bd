/*
 * Shows new-arrival items as a horizontally scrolling row of cards, each with a cropped image, an
 * optional coupon badge, a title of up to three lines, a reformatted post date and an optional
 * SALE label. Data flows one way: the caller passes the list and an optional tap callback, and
 * each card reads only its own item. A tap hands the item to the callback and then, if sound
 * effects are on, plays a click sound.
 */
package com.almevan.buymaapp.ui.home.all.newarrivals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.NewArrivalItem
import com.almevan.buymaapp.extension.effectSoundClick
import com.almevan.buymaapp.extension.fontSizeOf
import com.almevan.buymaapp.extension.newArrivalsItemSize
import com.almevan.buymaapp.extension.getPx2Dp
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.extension.transformDatePattern

/**
 *
 * @param items 表示するアイテム
 * @param onClickListener タップ時の処理
 */
@Composable
fun NewArrivalsCarouselScreen(items: List<NewArrivalItem>, onClickListener: ((NewArrivalItem) -> Unit)? = null) {
    LazyRow {
        // Items are looked up by index so the first and last positions can be detected for edge
        // padding.
        items(items.size) {
            val item = items[it]
            // Edge items get 16dp on their outer side and 8dp elsewhere, so neighbours sit
            // 8+8=16dp apart and a single item gets 16dp on both sides.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (it == 0) 16.dp else 8.dp,
                        top = 16.dp,
                        end = if (it + 1 == items.size) 16.dp else 8.dp,
                        bottom = 16.dp
                    )
                    .composed {
                        val context = LocalContext.current
                        // Click without ripple, plays the click sound when enabled
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // The callback runs before the sound; a null callback still plays the
                            // sound when enabled.
                            onClickListener?.invoke(item)
                            if (soundEffectsEnabled) {
                                context.effectSoundClick()
                            }
                        }
                    }
            ) {
                // The box, image and title all take the same width from newArrivalsItemSize
                // through getPx2Dp, so the columns line up.
                Box(modifier = Modifier.size(newArrivalsItemSize.getPx2Dp().dp)) {
                    AsyncImage(
                        model = item.img_url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(newArrivalsItemSize.getPx2Dp().dp)
                            .border(BorderStroke(0.75.dp, colorResource(id = R.color.gray_img_border)), RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // The badge is drawn over the image's top-left corner only for coupon items;
                    // the outer padding offsets the pill from the corner and the inner padding
                    // spaces the text inside it.
                    if (item.coupon_flg) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(horizontal = 8.dp, vertical = 8.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(colorResource(id = R.color.red_300))
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            text = "クーポン対象",
                            color = colorResource(R.color.white),
                            fontSize = fontSizeOf(10.dp),
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // The fixed 75dp height includes the 16dp top padding, leaving 59dp for up to
                // three ellipsized lines, so the date row sits at the same height whatever the
                // title length.
                Text(
                    text = item.title,
                    modifier = Modifier
                        .size(
                            width = newArrivalsItemSize.getPx2Dp().dp,
                            height = 75.dp
                        )
                        .padding(top = 16.dp),
                    color = colorResource(id = R.color.night_rider),
                    fontSize = 13.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,

                    )
                Row(
                    modifier = Modifier
                        .padding(top = 8.dp),
                    verticalAlignment = Alignment.Bottom
                ) {
                    // The post date is parsed with a zoned timestamp pattern and shown as
                    // year/month/day separated by slashes.
                    Text(
                        text = transformDatePattern(item.post_date, "yyyy-MM-dd'T'HH:mm:ssZZ", "yyyy/MM/dd"),
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.Bottom),
                        color = colorResource(id = R.color.silver),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // The SALE label appears next to the date only when sale_flg is true, and a
                    // change in the flag is animated.
                    AnimatedVisibility(visible = item.sale_flg) {
                        Text(
                            text = "SALE",
                            modifier = Modifier
                                .wrapContentWidth()
                                .align(Alignment.Bottom)
                                .padding(horizontal = 6.dp),
                            color = colorResource(id = R.color.fire_engine_red),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
