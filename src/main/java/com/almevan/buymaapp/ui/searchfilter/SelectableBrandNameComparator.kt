/*
 * Orders brands alphabetically by brand_name, ignoring case.
 */
package com.almevan.buymaapp.ui.searchfilter

import com.almevan.buymaapp.data.remote.model.search.InitialBrands

class SelectableBrandNameComparator : Comparator<InitialBrands.Brand> {

    override fun compare(
        p0: InitialBrands.Brand,
        p1: InitialBrands.Brand
    ): Int {
        // A null brand_name throws NullPointerException, so every brand being sorted needs a name.
        val lhs = p0.brand_name!!.lowercase()
        val rhs = p1.brand_name!!.lowercase()
        return compareValues(lhs, rhs)
    }
}
