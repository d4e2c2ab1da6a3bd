/*
 * Wraps a non-null list of favourite brand entries in one object.
 */
package com.almevan.buymaapp.data.remote.model.brandlist

data class FavBrandList (val favbrands: List<FavBrandItem>) {
}
