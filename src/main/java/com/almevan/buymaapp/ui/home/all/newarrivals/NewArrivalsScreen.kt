/*
 * Shows a paged list of new-arrival items, one row each, with an image, an optional coupon badge,
 * the title, the post date and a SALE label. The view model supplies the paging flow for the given
 * type, and the screen turns it into lazy items. After the data rows, footer rows reflect the
 * refresh and append load states: a spinner while loading, or an error item that shows a retry
 * snackbar after a delay. Tapping a row passes its item to the main activity's new-arrival detail
 * opener.
 */
package com.almevan.buymaapp.ui.home.all.newarrivals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import coil.compose.AsyncImage
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.extension.fontSizeOf
import com.almevan.buymaapp.extension.noRippleClickable
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.transformDatePattern
import kotlinx.coroutines.delay

/**
 * Builds one row per loaded item, then adds footer rows for the loading and error states. The
 * activity comes from the current context and may be null, in which case taps and error snackbars
 * get no activity.
 */
@Composable
fun NewArrivalsScreen(
    viewModel: NewArrivalsViewModel,
    type: String
) {
    val context = LocalContext.current
    val activity = AppsUtils.main(context)
    // Keyed on both viewModel and type, so getPagingData runs again only when one of them changes.
    // Without remember, every recomposition would build a new flow and restart collection from the
    // first page.
    val pagingData = remember(viewModel, type) { viewModel.getPagingData(type) }
    val lazyPagingItems = pagingData.collectAsLazyPagingItems()

    LazyColumn {
        // Reading lazyPagingItems[value] also tells paging which index is on screen, and it can
        // return null for a placeholder, so every field access below is null-safe.
        items(lazyPagingItems.itemCount) { value ->
            val item = lazyPagingItems[value]
            // With three items, index 0 gets 16dp on top and 6dp below, index 1 gets 6dp on both
            // sides, and index 2 gets 16dp below. Neighbouring rows are therefore 12dp apart, and
            // the list edges get 16dp. With a single item, both sides are 16dp.
            val topPadding = if (value == 0) 16.dp else 6.dp
            val bottomPadding = if (value + 1 == lazyPagingItems.itemCount) 16.dp else 6.dp

            Row(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = topPadding,
                        end = 16.dp,
                        bottom = bottomPadding
                    )
                    .noRippleClickable {
                        // A tap does nothing if the item is still null or no activity was found.
                        item?.let { activity?.openNewArrivalDetail(it) }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The Box stacks the coupon badge on top of the 125dp image.
                Box(modifier = Modifier.wrapContentSize()){
                    AsyncImage(
                        model = item?.img_url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(125.dp)
                            .border(
                                border = BorderStroke(.75.dp, colorResource(id = R.color.gray_img_border)),
                                shape = RoundedCornerShape(8.dp)
                            )
                            .clip(RoundedCornerShape(8.dp)),
                        contentScale = ContentScale.Crop
                    )


                    // クーポン対象
                    if (item?.coupon_flg == true) {
                        // Modifier order shapes the badge. The first padding moves the pill 10dp
                        // from the image's top edge. Clip and background then draw the rounded red
                        // pill, and the last padding is the space between the pill's edge and its
                        // text.
                        Text(
                            text = "クーポン対象",
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(vertical = 10.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(colorResource(id = R.color.red_300))
                                .padding(horizontal = 10.dp, vertical = 5.dp),
                            fontSize = fontSizeOf(11.dp),
                            fontWeight = FontWeight.Bold,
                            color = colorResource(id = R.color.white)
                        )
                    }
                }

                // The height matches the 125dp image, so the bottom-aligned date row sits level
                // with the image's bottom edge while the title stays vertically centred.
                Box (
                    modifier = Modifier
                        .height(125.dp)
                        .padding(horizontal = 8.dp, vertical = 5.dp)
                ){
                    // The title is limited to four lines and ends in an ellipsis, so it cannot
                    // push into the date row below.
                    Text(
                        text = item?.title.orEmpty(),
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterStart),
                        fontSize = 13.sp,
                        color = colorResource(id = R.color.night_rider),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )

                    // The offset moves the drawn row 5dp down without changing its measured space.
                    Row (
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(vertical = 5.dp)
                            .offset(y = 5.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // date
                        Text(
                            text = transformDatePattern(
                                value = item?.post_date,
                                from = "yyyy-MM-dd'T'HH:mm:ssZZ",
                                to = "yyyy/MM/dd"
                            ),
                            modifier = Modifier
                                .wrapContentWidth()
                                .align(Alignment.Bottom),
                            fontSize = 11.sp,
                            color = colorResource(id = R.color.silver)
                        )

                        // SALE
                        AnimatedVisibility(
                            visible = item?.sale_flg == true
                        ) {
                            // When sale_flg is not true, AnimatedVisibility leaves this label out.
                            // Changing the flag animates the label in or out next to the date.
                            Text(
                                text = "SALE",
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Bottom)
                                    .padding(horizontal = 5.dp),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Bold,
                                color = colorResource(id = R.color.fire_engine_red)
                            )
                        }
                    }
                }
            }
        }

        // These checks add items after the data rows. Refresh and append are checked in separate
        // when blocks, so each state can add its own footer row, which means two rows can appear
        // at once.
        lazyPagingItems.apply {
            when {
                // Loading is checked first. Each when adds at most one item for its state, and any
                // other state adds nothing.
                loadState.refresh is LoadState.Loading -> {
                    item { OnLoading() }
                }

                loadState.refresh is LoadState.Error -> {
                    item { OnError(activity) }
                }
            }

            when {
                loadState.append is LoadState.Loading -> {
                    item { OnLoading() }
                }

                loadState.append is LoadState.Error -> {
                    item { OnError(activity) }
                }
            }
        }
    }
}

/**
 * A centred, thin progress spinner used as a footer item for both refresh and append loading.
 */
@Composable
fun OnLoading(){
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.green_key_transparent),
            strokeWidth = 1.dp
        )
    }
}

/**
 * Shows no UI of its own. It shows the retry snackbar 1000 ms after it enters the composition,
 * once per entry; leaving the composition before then cancels it.
 */
@Composable
fun OnError(activity: MainActivity?) {
    // Because the key is Unit, a later recomposition with a different activity does not restart
    // the effect, and the block keeps the activity it captured when it first launched.
    LaunchedEffect(Unit) {
        delay(1000)
        showWarningSnackbar(activity, R.string.retry_network_connection)
    }
}
