/*
 * Lists the three item layouts of a result list. Each one has a column count that serves as its
 * id, a row layout and the icon of the layout that follows it. The id drives image sizing and page
 * size, and next and get use it to cycle through the layouts.
 */
package com.almevan.buymaapp.ui.itemdetail

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.getGridSize
import com.almevan.buymaapp.extension.isTopVisibleFragment
import com.almevan.buymaapp.ui.categorytab.CatePagerFragment

enum class LayoutType(val sizeId: Int,
                      @LayoutRes val viewResId: Int,
                      @DrawableRes val nextIconResId: Int) {
    TABLE(1, R.layout.search_result_list_item_table, R.drawable.icon_layout_grid2),
    GRID2(2, R.layout.search_result_list_item_grid2, R.drawable.icon_layout_grid3),
    GRID3(3, R.layout.search_result_list_item_grid3, R.drawable.icon_layout_table);
    /**
     * TABLE is sized as two columns with five times the grid spacing, GRID2 as two columns with
     * double spacing, and GRID3 as three columns with plain spacing.
     */
    fun imageSize(): Int {
        var size = this.sizeId
        var spacing = AppsUtils.getRes().getDimensionPixelSize(R.dimen.grid_spacing)
        when (size) {
            TABLE.sizeId -> {
                size = 2
                spacing *= 5
            }
            GRID2.sizeId -> {
                spacing *= 2
            }
        }
        return getGridSize(size, spacing)
    }
    fun displayCount(isCategoryTab: Boolean? = AppsUtils.main(AppsUtils.getCtx())?.isTopVisibleFragment(CatePagerFragment::class.java) == true): Int{
        //読込件数 基本は
        var count = AppsUtils.getRes().getInteger(R.integer.display_count_default)
        // Only GRID3 outside the category tab uses the grid3 count; a true or null flag keeps the
        // default count.
        if (sizeId != GRID3.sizeId || isCategoryTab != false ) return count
        //カテゴリータブ以外のGRID3用の件数
        return AppsUtils.getRes().getInteger(R.integer.display_count_grid3)
    }
    fun next(): LayoutType? {
        val size = LayoutType.values().size
        val next = sizeId + 1
        // Wraps past the last id: from GRID3 next is 4, and 4 % 3 = 1 selects TABLE. This relies
        // on the ids running from 1 up to the number of entries.
        return get( if (next > size) (next %  size) else next)
    }
    companion object {
        /**
         * Returns null when no entry has the given id.
         */
        fun get(sizeId: Int): LayoutType? = LayoutType.values().firstOrNull { sizeId == it.sizeId }
    }
}
