/*
 * Makes a favourite-brand cell tappable without a ripple. On tap, it builds a brand search
 * condition from the item's brand_id and pushes a SearchItemListFragment onto the main screen. It
 * then logs a "search" analytics event with the brand's id, name and 1-based position, and plays a
 * click sound when sound effects are on. The modifier is built with composed so that remember and
 * LocalContext are read per call site.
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
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.effectSoundClick
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.soundEffectsEnabled
import com.almevan.buymaapp.ui.base.querycondition.NestedCondition
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment

/**
 * item may be null; in that case brand_id.toString() yields the string "null", and navigation and
 * logging still run.
 */
internal fun Modifier.favBrandItemClickable(
    item: FavBrandItem?,
    appContext: Context,
    index: Int
) = composed {
    // The composition's context is used only for the click sound; navigation goes through
    // appContext.
    val context = LocalContext.current
    // Remembered so that the same interaction source survives recomposition of this cell.
    val interactionSource = remember { MutableInteractionSource() }

    this
        .clickable(
            interactionSource = interactionSource,
            indication = null, // click without ripple
            onClick = {
                val query = NestedCondition.BRAND.getParam(item?.brand_id.toString())

                val fr: Fragment =
                    SearchItemListFragment.createInstance(query, "Brand")
                AppsUtils.main(appContext).addFragment(
                    fr,
                    SearchItemListFragment.TAG
                )

                sendGA4Event("search") {
                    setParam(
                        "search_type",
                        AppsUtils.getRes().getString(R.string.search_wish_brand)
                    )
                    setParam(
                        "from",
                        Referrer.SEARCH_WISH_BRANDS.id
                    )
                    setParam("position", "お気に入りブランド一覧")
                    setParam("item_brand_id", item?.brand_id)
                    setParam("item_brand", item?.brand_name)
                    // index counts from zero, so the logged position is 1-based; the first cell,
                    // with index 0, reports 1.
                    setParam("index", index.plus(1))
                }

                if (soundEffectsEnabled) {
                    context.effectSoundClick()
                }
            },
        )
}
