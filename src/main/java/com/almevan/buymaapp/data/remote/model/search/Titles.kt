/*
 * Holds the main and sub title pair for a search result page.
 */
package com.almevan.buymaapp.data.remote.model.search

import java.io.Serializable

data class Titles(var main_title: String? = null, var sub_title: String? = null) : Serializable
