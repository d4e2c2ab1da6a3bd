/*
 * Common supertype for review records, each returning an integer type code.
 */
package com.almevan.buymaapp.data.remote.model.itemdetail

interface Review {
    fun getType(): Int
}
