/*
 * Shows a horizontal carousel of banner images, and any position at or past a threshold read from
 * an integer resource shows a round "more" button instead of a banner. Tapping a banner that has a
 * URL passes its URL and title to the caller. Tapping the more button opens the banner list
 * fragment and sends a "view_more" analytics event. A derived state reads the row's layout and
 * tells an optional listener whether the last visible item is the one at the threshold index.
 */
package com.almevan.buymaapp.ui.mypage.banner

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.remoteconfig.MypageAssortBanner
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.carouselItemSize
import com.almevan.buymaapp.extension.getPx2Dp
import com.almevan.buymaapp.extension.noRippleClickable
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam

@Composable
fun AssortBannerCarouselScreen(
    items: List<MypageAssortBanner.Banner>,
    isVisibleItemMoreListener: ((Boolean) -> Unit)? = null,
    itemClickListener: (url: String, title: String?) -> Unit,
) {
    // The context is captured here so the more button's click handler can use it outside
    // composition.
    val context = LocalContext.current
    val itemSize = carouselItemSize.getPx2Dp().dp
    // Subtracting one makes this a zero-based index: with a resource value of 10, indices 0 to 8
    // are banners and index 9 and above are the more button.
    val moreButtonConditionSize =
        AppsUtils.res.getInteger(R.integer.assort_banner_more_button_condition_size) - 1

    val state = rememberLazyListState()

    // 表示されているアイテムが一番最後かどうか
    val isLastItemVisible = remember {
        // This is recomputed on every layout change but only notifies readers when the boolean
        // flips, so scrolling does not recompose on each frame; an empty layout yields false.
        derivedStateOf {
            val visibleItems = state.layoutInfo.visibleItemsInfo
            visibleItems.isNotEmpty() && visibleItems.last().index == moreButtonConditionSize
        }
    }

    // 一番最後のアイテムの表示状態が変わった時にイベントをトリガーする
    LaunchedEffect(isLastItemVisible.value) {
        // The effect is keyed on the value, so it also runs on first composition and the listener
        // always receives the initial state.
        isVisibleItemMoreListener?.invoke(isLastItemVisible.value)
    }

    LazyRow(
        modifier = Modifier
            .background(colorResource(R.color.white_smoke)),
        state = state,
    ) {
        // Items are laid out by position without keys, so an item's role depends only on its
        // index.
        items(items.size) { index ->
            val banner = items[index]
            // アイテムがモアボタンの表示条件を満たしていなければ、バナーを表示する
            if (index < moreButtonConditionSize) {
                // Padding is 16dp at the row's outer edges and 5.5dp elsewhere; the trailing 16dp
                // applies only when the last item is still a banner, i.e. the list has fewer items
                // than the resource value.
                AsyncImage(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) 16.dp else 5.5.dp,
                            end = if (index + 1 == items.size) 16.dp else 5.5.dp,
                        )
                        .size(itemSize)
                        .border(0.75.dp, colorResource(R.color.gray_img_border), RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .noRippleClickable {
                            // Banners without a URL ignore taps, while a null title is still
                            // passed on.
                            banner.url?.also { url ->
                                itemClickListener.invoke(url, banner.title)
                            }
                        },
                    model = banner.image,
                    contentScale = ContentScale.Crop,
                    contentDescription = null,
                )
            } else {
                // アイテムがモアボタンの表示条件を満たしていれば、バナーの代わりにモアボタンを表示する
                Box(
                    modifier = Modifier
                        .size(itemSize)
                        .padding(start = 5.5.dp, end = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The 88dp button is centered inside a box of the banner's size so it lines up
                    // with the banners, and the 42dp ripple fits inside it.
                    AsyncImage(
                        modifier = Modifier
                            .size(88.dp)
                            .padding(2.dp)
                            .align(Alignment.Center)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(radius = 42.dp, color = colorResource(R.color.bg_effect_ripple))
                            ) {
                                // If no main activity is found, no fragment is added, but the
                                // analytics event below is still sent.
                                AppsUtils.main(context)?.addFragment(AssortBannerListFragment.createInstance(), AssortBannerListFragment.TAG)
                                sendGA4Event("view_more") {
                                    setParam("from", Referrer.MY_PAGE.id)
                                    setParam("position", "カルーセル末")
                                }
                            },
                        model = R.drawable.btn_more_round_gray,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
