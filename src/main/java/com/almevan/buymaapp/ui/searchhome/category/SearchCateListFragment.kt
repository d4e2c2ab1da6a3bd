/*
 * Shows a category list in a RecyclerView and reports category picks as analytics events.
 * Subclasses supply the rows through createListData, the row layout through layoutResource and the
 * tap action through createClickListener. onCreateView filters the rows, wraps them in Adapter and
 * adds a divider. Adapter treats row 0 as the parent category and passes it with the tapped row on
 * every click. The protected send methods take that same pair and add an "ALL" suffix when the
 * pick has the parent's name.
 */
package com.almevan.buymaapp.ui.searchhome.category

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.TopCategoryItems
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.getCategoryNamesMap
import com.almevan.buymaapp.extension.getCategoryOriginsName
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.SearchBaseFragment
import com.almevan.buymaapp.ui.base.util.DividerItemDecoration

abstract class SearchCateListFragment : SearchBaseFragment() {
  abstract val layoutResource: Int

  /**
   * The returned lambda is called by Adapter with (row 0 item, tapped item, tapped position).
   */
  abstract fun createClickListener(searchBaseFragment: SearchBaseFragment)
      : (TopCategoryItems, TopCategoryItems, Int) -> Unit

  /**
   * Returning null leaves the RecyclerView without an adapter, so the list stays empty.
   */
  abstract fun createListData(): List<TopCategoryItems>?

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.category_list_fragment, container, false)?.apply {
      findViewById<RecyclerView>(R.id.list_view)?.also {
        val layoutManager = LinearLayoutManager(it.context)
        // Rows whose category_id is "1009" are dropped before the adapter is built.
        val data = createListData()?.filter { item ->
          item.category_id != "1009"
        }?.toMutableList()
        it.adapter = data?.let { dataList ->
          Adapter(dataList, createClickListener(this@SearchCateListFragment), layoutResource)
        }
        it.layoutManager = layoutManager
        // The divider follows the layout manager's orientation, which is vertical by default here,
        // and uses a custom drawable instead of the default one.
        it.addItemDecoration(
          DividerItemDecoration(
            it.context,
            layoutManager.orientation, false
          ).apply {
            setDrawable(AppsUtils.getExDrawable(R.drawable.divider_margin_start))
          }
        )
      }
    }
  }

  /**
   * Does nothing when the names lookup for the selected id is empty, so no select_menu event is
   * sent for unknown categories.
   */
  protected fun sendSelectMenuEvent(selectedCate: TopCategoryItems, parentCate: TopCategoryItems? = null) {
    getCategoryNamesMap(selectedCate.category_id.toString())
      .takeIf { names -> names.isNotEmpty() }?.let { originsNames ->
      val lastIndex = originsNames.size
      // Picking the parent itself, e.g. parent "Bags" with selection "Bags", is reported as
      // "BagsALL".
      val lastCateName = originsNames[lastIndex].let { name ->
        if (name == parentCate?.category_name) "${name}ALL" else name
      }
      sendGA4Event("select_menu") {
        setParam("from", Referrer.SEARCH.id)
        setParam("search_type", "カテゴリからさがす")
        setParam("parts", lastCateName)
        // Counts other than 1, 2 or 3 send the event without any item_category parameter.
        when(lastIndex) {
          1 -> {
            setParam("item_category1", originsNames[lastIndex])
          }
          2 -> {
            setParam("item_category1", originsNames[lastIndex - 1])
            setParam("item_category2", originsNames[lastIndex])
          }
          3 -> {
            setParam("item_category1", originsNames[lastIndex - 2])
            setParam("item_category2", originsNames[lastIndex - 1])
            setParam("item_category3", originsNames[lastIndex])
          }
        }
      }
    }
  }

  /**
   * Unlike sendSelectMenuEvent, the search term comes from the selected item's own name, so an
   * event is sent even when the names lookup is empty.
   */
  protected fun sendSearchEvent(selectedCate: TopCategoryItems, parentCate: TopCategoryItems? = null) {
    val lastCateName = selectedCate.category_name.let { name ->
      if(name == parentCate?.category_name) "${name}ALL" else name
    }
    sendGA4Event("search") {
      setParam("from", Referrer.SEARCH.id)
      setParam("search_type", "カテゴリからさがす")
      setParam("search_term", lastCateName)
      setParam("item_category", getCategoryOriginsName(selectedCate.category_id.toString()))
    }
  }

  /**
   * The click listener always receives mDataList[0] as the parent, so row 0 must hold the parent
   * category.
   */
  class Adapter(
    private val mDataList: List<TopCategoryItems>,
    private val mListener: (
      parentCateItem: TopCategoryItems, selectedCateItem: TopCategoryItems, index: Int) -> Unit,
    private val mLayoutResource: Int
  ) : RecyclerView.Adapter<ViewHolder>() {
    companion object {
      private val CELL_TYPE_2ND_CATE = 0
      private val CELL_TYPE_IMAGE_ONLY = 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
      return when (type) {
        CELL_TYPE_IMAGE_ONLY -> {
          // The image-only type gets the travel banner layout, and every other type gets the
          // subclass's layout.
          object : TravelBannerHolder(parent.inflate(R.layout.search_top_cate_travel_banner)) {}
        }
        else -> {
          object : ViewHolder(parent.inflate(mLayoutResource)) {}
        }
      }
    }

    override fun getItemCount() = mDataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      if (holder is TravelBannerHolder) {
        holder.bindData(position)
      } else {
        holder.itemView.apply {
          setOnCleanClickListener {
            // Position is read when the tap happens, and the listener gets the first row as the
            // parent.
            mListener.invoke(mDataList[0], mDataList[position], position)
          }
          val cateName = mDataList[position].category_name
          // On any layout except the top-level one, row 0 stands for "all of the parent" and gets
          // the ALL suffix.
          findViewById<TextView>(R.id.title)?.text =
            if(position == 0 && mLayoutResource != R.layout.search_top_cate_list_data) {
              "${cateName}ALL"
            } else {
              cateName
            }
          findViewById<ImageView>(R.id.image)?.run {
            // Rows are paired with the six drawables by position, so this applies only to layouts
            // that contain an image view.
            val imageResId = listOf(
              R.drawable.category_women_2020_summer,
              R.drawable.category_men_2020_summer,
              R.drawable.category_baby_2020_summer,
              R.drawable.category_beauty_2020_summer,
              R.drawable.category_lifestyle_2020_summer,
              R.drawable.category_sports_2020_summer
            )[position]
            Glide.with(this).load(imageResId)
              .placeholder(R.color.background_gray).circleCrop().into(this)
          }
        }
      }
    }

    override fun getItemViewType(position: Int): Int {
      return when {
        // Only the top-level layout can produce the image-only type. Every other layout uses one
        // cell type for all rows.
        mLayoutResource == R.layout.search_top_cate_list_data -> {
          when (mDataList[position].category_id) {
            "1009" -> CELL_TYPE_IMAGE_ONLY
            else -> CELL_TYPE_2ND_CATE
          }
        }
        else -> CELL_TYPE_2ND_CATE
      }
    }

    open inner class TravelBannerHolder(val v: View) : ViewHolder(v) {
      fun bindData(position: Int) {
        // The tap opens the travel page in a browser and then logs an analytics event.
        v.setOnCleanClickListener {
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://travel.shop.example/?utm_source=app&utm_medium=android&utm_campaign=search")
          ).also {
            // The flag lets the activity start from a context that may not be an activity.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Chrome is tried first. If it is not installed, clearing the package lets any app
            // that handles the link open it.
            it.setPackage("com.android.chrome")
            try {
              AppsUtils.getCtx().startActivity(it)
            } catch (ex: ActivityNotFoundException) {
              it.setPackage(null)
              AppsUtils.getCtx().startActivity(it)
            }
          }
          sendEventOfFA("search_home_travel_banner")
        }
        v.findViewById<ImageView>(R.id.image)?.run {
          Glide.with(this).load(R.drawable.category_travel_2020_summer)
            .placeholder(R.color.background_gray).circleCrop().into(this)
        }
        itemView.findViewById<TextView>(R.id.title)?.text = mDataList[position].category_name
        // The row is set to GONE after binding, so it takes no space in the list.
        itemView.visibility = View.GONE
      }
    }
  }
}
