/*
 * Supplies a carousel with a fixed number of skeleton items that show animated gradient
 * placeholders instead of real content. The item count comes only from the constructor size, so no
 * data is ever bound. Each holder is created with a square image area. On every bind, a fresh
 * Broccoli instance covers the image, price and brand views and starts showing.
 */
package com.almevan.buymaapp.ui.base.component

import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.ViewCarouselItemPlaceholderBinding
import com.almevan.buymaapp.extension.getCarouselItemSize
import com.almevan.buymaapp.extension.getLayoutInflater
import me.samlss.broccoli.Broccoli
import me.samlss.broccoli.BroccoliGradientDrawable
import me.samlss.broccoli.PlaceholderParameter

/**
 * size defaults to an integer resource, and nothing changes it afterwards; a value of zero yields
 * an empty list.
 */
class PlaceHolderCarouselAdapter(
    val size: Int = AppsUtils.getRes().getInteger(R.integer.carousel_items_place_holder_display_size)
) : RecyclerView.Adapter<PlaceHolderCarouselAdapter.GridViewHolder>() {

  inner class GridViewHolder(
      private val binding: ViewCarouselItemPlaceholderBinding
  ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each call builds a new Broccoli, so a recycled holder gets its placeholders attached again
     * rather than reused. All three placeholders use the same pair of background gray and
     * search-input colors.
     */
    fun bind() = with(binding) {
      Broccoli().apply {
        addPlaceholder(PlaceholderParameter.Builder().setView(itemImg)
            .setDrawable(BroccoliGradientDrawable(
                AppsUtils.getExColor(R.color.background_gray),
                AppsUtils.getExColor(R.color.bg_search_input),
                0.0f, 1000, LinearInterpolator()
            ))
            .build()
        )
        addPlaceholder(PlaceholderParameter.Builder().setView(price)
            .setDrawable(BroccoliGradientDrawable(
                AppsUtils.getExColor(R.color.background_gray),
                AppsUtils.getExColor(R.color.bg_search_input),
                0.0f, 1000, LinearInterpolator()
            ))
            .build()
        )
        addPlaceholder(PlaceholderParameter.Builder().setView(brand)
            .setDrawable(BroccoliGradientDrawable(
                AppsUtils.getExColor(R.color.background_gray),
                AppsUtils.getExColor(R.color.bg_search_input),
                0.0f, 1000, LinearInterpolator()
            ))
            .build()
        )
      }.show()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder =
    ViewCarouselItemPlaceholderBinding.inflate(parent.getLayoutInflater(), parent, false)
        .apply {
          with(itemImg) {
            // Width and height take the same extension value, which keeps the placeholder image
            // square at the carousel item size.
            layoutParams.width = getCarouselItemSize()
            layoutParams.height = getCarouselItemSize()
          }
        }.let { GridViewHolder(it) }

  override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
    holder.bind()
  }

  override fun getItemCount(): Int = size
}
