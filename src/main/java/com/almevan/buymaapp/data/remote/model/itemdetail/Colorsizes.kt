/*
 * Holds an item's color and size data as nullable, mutable, Serializable fields, with nested types
 * for colors, sizes, per-combination items and per-color size stock lists. StockByColor and
 * SizeStock add @Transient state that Java serialization does not write. SizeStock decides if a
 * size can be picked from its buyable text and a domestic-user flag, which is read from login
 * state and preferences when each instance is built.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import java.io.Serializable

class Colorsizes : Serializable {

    var colors: List<Color>? = null

    var sizes: List<Sizes>? = null

    /**
     * Two levels of String keys lead to a ColorSizesItem, and either map level may be null, so
     * readers must check both.
     */
    var colorsizes: Map<String, Map<String, ColorSizesItem>>? = null

    var colors_with_sizes: List<StockByColor>? = null

    class Color : Serializable {
        var id: String? = null
        var color_id: String? = null
        var color_name: String? = null
    }

    class Sizes : Serializable {
        var id: String? = null
        var master: ColorMaster? = null
        var display_name: String? = null
    }

    class ColorMaster : Serializable {
        var size_name: String? = null
    }

    class ColorSizesItem : Serializable {
        var id: Int? = null
        var amount: Int? = null
        var buyable: String? = null
        var selectable: Int? = null
        var spec_color_id: Int? = null
        var spec_size_id: Int? = null
        var stock_list_url: String? = null
    }

    data class StockByColor(
        var color_id: Int? = null,
        var color_master_id: Int? = null,
        var color_name: String? = null,
        var color_name_english: String? = null,
        var sizes: List<SizeStock>? = null,
        @Transient
        var isActivatable: Boolean = true,
        @Transient
        var hasSelectedSize: Boolean = false,
        @Transient
        var isSelected: Boolean = false
    ) : Serializable

    data class SizeStock(
        var size_id: Int? = null,
        var size_master_id: Int? = null,
        var size_name: String? = null,
        var size_master_name: String? = null,
        var buyable: String? = null,
        var amount: Int? = null,
        @Transient
        var buyingSchedule: String? = null,
        @Transient
        var stockListUrl: String? = null,
        @Transient
        var isDomesticUser: Boolean = if (CookieUtils.isLogined()) {
            /**
             * Evaluated once per construction: a logged-in user gets the stored preference and
             * anyone else counts as domestic, so a later login does not update existing instances.
             */
            PrefsUtils.isDomesticUser
        } else {
            true
        },
        @Transient
        var isSelected: Boolean = false,
        @Transient
        var originTag: String? = null
    ) : Serializable {
        fun isBuyable(): Boolean {
            // Only the exact text "unavailability" blocks purchase; null or any other value counts
            // as buyable.
            return buyable != "unavailability"
        }

        fun isSelectable(): Boolean {
            // A non-domestic user sees every size as unselectable, even when it is buyable.
            return isDomesticUser && isBuyable()
        }

        // isDomesticUser, isSelected and originTag are left out of equality and hashing
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as SizeStock
            if (size_id != other.size_id) return false
            if (size_master_id != other.size_master_id) return false
            if (amount != other.amount) return false
            if (size_name != other.size_name) return false
            if (size_master_name != other.size_master_name) return false
            if (buyable != other.buyable) return false
            if (buyingSchedule != other.buyingSchedule) return false
            if (stockListUrl != other.stockListUrl) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the same eight fields as equals, so equal objects hash alike, and nulls count
            // as 0; for example, size_id 2 and size_master_id 3 give 2*31+3 = 65 after two steps.
            var result = size_id ?: 0
            result = 31 * result + (size_master_id ?: 0)
            result = 31 * result + (amount ?: 0)
            result = 31 * result + (size_name?.hashCode() ?: 0)
            result = 31 * result + (size_master_name?.hashCode() ?: 0)
            result = 31 * result + (buyable?.hashCode() ?: 0)
            result = 31 * result + (buyingSchedule?.hashCode() ?: 0)
            result = 31 * result + (stockListUrl?.hashCode() ?: 0)
            return result
        }
    }
}
