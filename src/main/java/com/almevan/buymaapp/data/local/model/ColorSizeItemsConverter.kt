/*
 * Turns a list of color-size items into a JSON string and back using one Moshi adapter built when
 * the instance is created, so toJson and toList share the same list type.
 */
package com.almevan.buymaapp.data.local.model

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.Colorsizes
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class ColorSizeItemsConverter {
  /**
   * The element type must be given explicitly because a List class alone loses its type argument
   * at runtime.
   */
  private val listOfType: ParameterizedType = Types.newParameterizedType(
    MutableList::class.java, Colorsizes.ColorSizesItem::class.java
  )
  private val jsonAdapter: JsonAdapter<List<Colorsizes.ColorSizesItem>> =
    AppsUtils.getMoshi().adapter<List<Colorsizes.ColorSizesItem>>(listOfType)

  fun toJson(list: List<Colorsizes.ColorSizesItem>?): String? = jsonAdapter.toJson(list)

  /**
   * A null string gives null without reaching the adapter.
   */
  fun toList(json: String?): List<Colorsizes.ColorSizesItem>? =
    json?.let { jsonAdapter.fromJson(it) }

}
