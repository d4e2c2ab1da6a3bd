/*
 * Holds whether a brand is a favourite, kept as a String rather than a Boolean.
 */
package com.almevan.buymaapp.data.remote.model.brandlist

class IsMyFavBrand(val is_my_favbrand: String)
