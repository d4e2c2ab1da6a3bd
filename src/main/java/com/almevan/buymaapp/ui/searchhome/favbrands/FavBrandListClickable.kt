/*
 * Makes the "see all" control of the favourite-brand list tappable. On tap, it reads the
 * repository's latest hyphen-joined brand ids and keeps the first maxCount of them. If the result
 * is non-empty and hasRemainFavBrand is true, it opens a SearchItemListFragment with a "/r/?br="
 * web-link query and logs "open_item_list". Otherwise it shows a warning snackbar. When the
 * repository value is null, the tap does nothing except play the click sound.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.effectSoundClick
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

internal fun Modifier.favBrandListClickable(
    favBrandListRepo: IFavBrandListRepo,
    maxCount: Int,
    hasRemainFavBrand: Boolean,
    appContext: Context
) = composed {
    // Used only for the click sound at the end of onClick.
    val context = LocalContext.current
    val interactionSource = remember { MutableInteractionSource() }

    this
        .clickable(
            interactionSource = interactionSource,
            indication = null, // click without ripple
            onClick = {
                val brandIds = favBrandListRepo.latestFavBrandIds.value

                if (brandIds != null) {
                    // Example: "3-7-12-5" with maxCount 3 becomes "3-7-12". An empty id string
                    // splits to one empty element and rejoins as "", which leads to the snackbar.
                    // maxCount must not be negative, because take throws on a negative count.
                    val item =
                        brandIds.split("-").take(maxCount).joinToString(separator = "-")

                    // hasRemainFavBrand is captured when the modifier is built, so the click acts
                    // on the value from that composition, not a fresh one.
                    if (item.isNotEmpty() && hasRemainFavBrand) {
                        val query = "/r/?br=" + item

                        val fr: Fragment = SearchItemListFragment.createInstance(
                            query,
                            "WebLink"
                        )
                        // With the safe call, a null main activity skips navigation, but the
                        // analytics event below is still sent.
                        AppsUtils.main(appContext)?.addFragment(
                            fr,
                            SearchItemListFragment.TAG
                        )

                        sendGA4Event("open_item_list") {
                            setParam(
                                "from",
                                Referrer.SEARCH_WISH_BRANDS.id
                            )
                            setParam(
                                "position",
                                "お気に入りブランド一覧_すべて見る"
                            )
                            setParam(
                                "item_list_name",
                                "お気に入りブランドアイテム"
                            )
                        }
                    } else {
                        // Reached when truncation leaves nothing, which includes maxCount 0, or
                        // when hasRemainFavBrand is false.
                        showWarningSnackbar(AppsUtils.main(appContext), "お気に入りブランドを追加してください。")
                    }
                }

                if (soundEffectsEnabled) {
                    // Runs on every tap, including when brandIds is null and nothing else happens.
                    context.effectSoundClick()
                }
            },
        )
}
