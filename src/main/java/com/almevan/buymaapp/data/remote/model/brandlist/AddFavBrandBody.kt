/*
 * Holds the single brand id for adding a brand to favourites.
 */
package com.almevan.buymaapp.data.remote.model.brandlist

class AddFavBrandBody(val brand_id: Int)
