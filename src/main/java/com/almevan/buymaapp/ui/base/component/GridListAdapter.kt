/*
 * Shows product cards in a RecyclerView grid and reacts to taps on them. Each bind fills in the
 * square image, sale band, price, discount, brand and wish button. A tap goes through
 * clickListener, which opens item detail, reports recommend clicks to the server and sends the
 * analytics event that TYPE selects. The adapter owns mGridList. setItemsDiff replaces that list
 * through DiffUtil, and its Diff callback sends a Bundle payload so that rows still holding the
 * same item object only refresh their wish state. Wish state is read off the main thread and
 * applied only if the holder still shows that item.
 */
package com.almevan.buymaapp.ui.base.component

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.databinding.ViewGridItemBinding
import com.almevan.buymaapp.extension.EcEventType
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.buildEcEventBlock
import com.almevan.buymaapp.extension.findReferrerId
import com.almevan.buymaapp.extension.formatCurrencyYen
import com.almevan.buymaapp.extension.getTimeSaleLabel
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.gridItemSize
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.isOnTimeSale
import com.almevan.buymaapp.extension.isWished
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setOnClickChatbotListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.createItemDetailFragmentWithAnimation
import com.almevan.buymaapp.extension.topVisibleFragment
import com.almevan.buymaapp.log.buymatrack.AlmevanAnalyticsTracking
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type picks the analytics events, the server click call and whether a wish button is shown. cref
 * is the cp sent with recommend click reports, and when it is null no report is sent. fg is held
 * weakly, so it may be null or cleared by the time a tap arrives, and then navigation and the
 * fragment-based values are skipped.
 */
class GridListAdapter(
  private val type: TYPE,
  private val mGridList: MutableList<GridItem> = mutableListOf(),
  private val cref: String? = null,
  private val fg: WeakReference<Fragment>?
) :
  RecyclerView.Adapter<GridListAdapter.GridViewHolder>(), ItemDiffCallback {

  companion object {
    val TAG: String = GridListAdapter::class.java.simpleName
  }

  /**
   * Each constructor argument is evaluated once, when the enum class is first loaded, so the
   * preference read here is fixed for the rest of the process. RECOMMEND_TOP and RECOMMEND_LIST
   * map it the same way: true gives "3000" and false gives "3001". The two detail types carry
   * null.
   */
  enum class TYPE(val cp: String?) {
    RECOMMEND_TOP(
      when (PrefsUtils.isFirstLaunchedViaGenderDialog()) {
        true -> "3000"
        false -> "3001"
      }
    ),
    RECOMMEND_LIST(
      when {
        !PrefsUtils.isFirstLaunchedViaGenderDialog() -> "3001"
        else -> "3000"
      }
    ),
    RECOMMEND_DETAIL(null),
    RECENT_TOP("3002"),
    RECENT_LIST("3002"),
    RECENT_DETAIL(null),
    WISH_TOP("3003"),
    NEW_ITEMS_TOP("3007"),
    TIMESALE_ITEMS_TOP("3004"),
    FAV_BRANDS_TOP("3009"),
  }

  /**
   * With an empty payload list this always takes the full bind path below.
   */
  override fun onBindViewHolder(holder: GridViewHolder, position: Int) =
    onBindViewHolder(holder, position, emptyList())

  /**
   * Only the first payload is checked. A Bundle there (from Diff.getChangePayload) refreshes just
   * the wish button, and anything else rebinds the whole card.
   */
  override fun onBindViewHolder(holder: GridViewHolder, position: Int, payloads: List<Any>) {
    if (payloads.isNotEmpty() && payloads[0] is Bundle) {
      val payload = payloads[0] as Bundle
      holder.updateWishView(payload)
    } else {
      holder.bind(mGridList[position], position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder =
    ViewGridItemBinding.inflate(parent.layoutInflater, parent, false)
      .apply {
        // The image is forced square at gridItemSize, and the Coil request below uses the same
        // size.
        itemImg.apply {
          layoutParams.width = gridItemSize
          layoutParams.height = gridItemSize
        }
      }
      .let { GridViewHolder(it) }

  override fun getItemCount() = mGridList.size

  override fun setItemsDiff(items: List<GridItem>) {
    mGridList.run {
      // Diff gets a copy of the old items, as it reads them again while dispatching. The list is
      // replaced before dispatching so that rebinds triggered by the dispatch read the new items.
      DiffUtil.calculateDiff(Diff(toList(), items)).let {
        clear()
        addAll(items)
        it.dispatchUpdatesTo(this@GridListAdapter)
      }
    }
  }

  /**
   * Returns a snapshot, so later changes to the adapter's list do not show through it.
   */
  override fun getItemList(): List<GridItem> = mGridList.toList()

  /**
   * No notify call is made here, so the RecyclerView does not learn of this item from this method.
   */
  fun add(item: GridItem) {
    mGridList.add(item)
  }

  fun addItems(item: List<GridItem>) {
    // lastIndex is read before the add, so the insert starts at the old size. For example, 4 old
    // items give lastIndex 3, and 2 new items are announced at positions 4..5. An empty list gives
    // -1, so the insert starts at 0.
    mGridList.lastIndex.let { lastIndex ->
      mGridList.addAll(item)
      notifyItemRangeInserted(lastIndex + 1, item.size)
    }
  }

  /**
   * position is 1-based (layoutPosition + 1). Navigation comes first, then the server click
   * report, then analytics. The last two run even when no fragment was reached, because fg was
   * cleared or had no activity.
   */
  private fun clickListener(imageView: ImageView, item: GridItem, position: Int, sourceItemId: String?) {
    val fragment = fg?.get()
    when (fragment) {
      is AnimationSourceFragment -> {
        createItemDetailFragmentWithAnimation(
          fragment, imageView, item, type.cp
        )
      }

      else -> {
        // The fallback navigation needs an item id and a live activity. The detail screen is told
        // which screen it came from through the referrer id of the top visible fragment.
        item.item_id?.let { item_id ->
          fragment?.activity?.let { activity ->
            activity.let {
              AppsUtils.main(it)?.let {
                val microReferrerId = fragment.activity?.topVisibleFragment()?.findReferrerId()
                it.addFragment(
                  ItemDetailFragment.createInstance(item_id, from = microReferrerId),
                  ItemDetailFragment.TAG
                )
              }
            }
          }
        }
      }
    }

    // This is a fire-and-forget report on the io scheduler, with errors handed to nonFatalExc.
    // RECOMMEND_DETAIL also needs the source item id, so it is skipped when sourceItemId is null.
    item.item_id?.let { syohin_id ->
      cref?.let { cp ->
        when (type) {
          TYPE.RECOMMEND_TOP, TYPE.RECOMMEND_LIST -> {
            AlmevanApi.client.clickRecommendsTop(syohin_id, cp, position).observeOn(Schedulers.io())
              .subscribeOn(Schedulers.io()).subscribe({}, { it.nonFatalExc() })
          }

          TYPE.RECOMMEND_DETAIL -> {
            sourceItemId?.let {
              AlmevanApi.client.clickRecommendsDetail(syohin_id, cp, position, sourceItemId)
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe({}, { it.nonFatalExc() })
            }
          }

          else -> {}
        }
      }
    }

    when (type) {
      TYPE.RECOMMEND_TOP, TYPE.RECOMMEND_LIST -> {
        // Both recommend types are tracked with cp "top". Only RECOMMEND_LIST is flagged "more",
        // which sets the full list apart from the home section.
        val isReadMoreClicked = when (TYPE.RECOMMEND_LIST == type) {
          true -> "more"
          false -> null
        }
        item.item_id?.let {
          AlmevanAnalyticsTracking.createInstance().trackRecommendsActionEvent(
            "click",
            syohin_id = it,
            position = position,
            cp = "top",
            sourceItemId,
            isReadMoreClicked
          )
        }
        // Home entries pass Referrer.HOME.id to findById, while the list screen omits the
        // referrer.
        when (type) {
          TYPE.RECOMMEND_TOP -> sendGA4Event(
            EcEventType.SelectItem,
            item.buildEcEventBlock(
              EcEventType.findById(
                EcEventType.SelectItem.id, Referrer.HOME.id, "あなたにおすすめのアイテム"
              )
            ) {
              setParam("item_list_id", "home_recommend")
              setParam("item_list_name", "ホーム_あなたにおすすめのアイテム")
            }
          )

          else -> sendGA4Event(
            EcEventType.SelectItem,
            item.buildEcEventBlock(
              EcEventType.findById(
                EcEventType.SelectItem.id, "あなたにおすすめのアイテム"
              )
            ) {
              setParam("item_list_id", "recommend")
              setParam("item_list_name", "あなたにおすすめのアイテム")
            }
          )
        }
      }

      TYPE.RECOMMEND_DETAIL -> {
        // The tap counts as "more" only past the first-shown count. If the resource were 6,
        // position 7 gives "more" and position 6 gives null.
        val isReadMoreClicked = when (AppsUtils.res.getInteger(R.integer.recommends_detail_display_count_first) < position) {
          true -> "more"
          else -> null
        }
        item.item_id?.let {
          AlmevanAnalyticsTracking.createInstance().trackRecommendsActionEvent(
            "click",
            syohin_id = it,
            position = position,
            cp = "item_detail",
            sourceItemId,
            isReadMoreClicked
          )
        }
        sendGA4Event(
          eventName = "recommend_item",
          block = {
            setParam("from", Referrer.ITEM_DETAIL.id)
            setParam("item_name", item.title)
            setParam("item_id", item.item_id)
          }
        )
      }

      // The home types below all follow the same SelectItem shape, with a list-specific id and
      // name.
      TYPE.RECENT_TOP -> sendGA4Event(
        EcEventType.SelectItem,
        item.buildEcEventBlock(
          eventType = EcEventType.findById(
            EcEventType.SelectItem.id, Referrer.HOME.id, "最近チェックしたアイテム"
          )
        ) {
          setParam("item_list_id", "home_history")
          setParam("item_list_name", "ホーム_最近チェックしたアイテム")
        }
      )

      TYPE.RECENT_LIST -> sendGA4Event(
        EcEventType.SelectItem,
        item.buildEcEventBlock(
          eventType = EcEventType.findById(
            EcEventType.SelectItem.id, "最近チェックしたアイテム"
          )
        ) {
          setParam("item_list_id", "history")
          setParam("item_list_name", "最近チェックしたアイテム")
        }
      )

      TYPE.RECENT_DETAIL -> sendGA4Event("recent_item") {
        setParam("from", Referrer.ITEM_DETAIL.id)
      }

      TYPE.WISH_TOP -> sendGA4Event(
        EcEventType.SelectItem,
        item.buildEcEventBlock(
          eventType = EcEventType.findById(
            EcEventType.SelectItem.id, Referrer.HOME.id, "お気に入りアイテム"
          )
        ) {
          setParam("item_list_id", "home_favorite_item")
          setParam("item_list_name", "ホーム_お気に入りアイテム")
        }
      )

      TYPE.NEW_ITEMS_TOP -> sendGA4Event(
        EcEventType.SelectItem,
        item.buildEcEventBlock(
          eventType = EcEventType.findById(
            EcEventType.SelectItem.id, Referrer.HOME.id, "前回の検索条件の新着"
          )
        ) {
          setParam("item_list_id", "home_previous_search_na")
          setParam("item_list_name", "ホーム_前回の検索条件の新着")
        }
      )

      TYPE.TIMESALE_ITEMS_TOP -> sendGA4Event(
        EcEventType.SelectItem,
        item.buildEcEventBlock(
          eventType = EcEventType.findById(
            EcEventType.SelectItem.id, Referrer.HOME.id, "割引率が高いアイテム"
          )
        ) {
          setParam("item_list_id", "home_high_discount_item")
          setParam("item_list_name", "ホーム_割引率が高いアイテム")
        }
      )

      TYPE.FAV_BRANDS_TOP -> sendGA4Event(
        EcEventType.SelectItem,
        item.buildEcEventBlock(
          eventType = EcEventType.findById(
            EcEventType.SelectItem.id, Referrer.HOME.id, "お気に入りブランドの新着"
          )
        ) {
          setParam("item_list_id", "home_favorite_brand_na")
          setParam("item_list_name", "ホーム_お気に入りブランドの新着")
        }
      )
    }
  }

  /**
   * An inner class, so it reads the adapter's type, fg and mGridList directly.
   */
  inner class GridViewHolder(val binding: ViewGridItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: GridItem, position: Int) {
      binding.itemImg.apply {
        // The request size matches the square layout size set in onCreateViewHolder.
        load(item.img_url) {
          crossfade(true)
          size(gridItemSize)
        }
        // The fragment is captured at bind time and read again by the click lambda below.
        val microReferrerFragment = fg?.get()
        val onClickTarget = binding.itemImg
        // On detail screens, where the appraisal chatbot can be open, a tap only closes it.
        onClickTarget.setOnClickChatbotListener(
          blockByChatbot = setOf(
            TYPE.RECOMMEND_DETAIL,
            TYPE.RECENT_DETAIL
          ).contains(type)
        ) {
          clickListener(
            onClickTarget,
            item,
            layoutPosition + 1,
            sourceItemId = if (type == TYPE.RECOMMEND_DETAIL && microReferrerFragment is ItemDetailFragment) {
              microReferrerFragment.arguments?.getString("product_id")
            } else {
              null
            }
          )
        }
        // The transition name mixes type, item id, list hash and bind position so that cards from
        // different grids or rows do not share a shared-element name.
        if (microReferrerFragment is AnimationSourceFragment) {
          transitionName = "${type.name}${item.item_id}${mGridList.hashCode()}$position"
        }
      }

      binding.layoutTimeSaleObi.apply {
        val start = item.timeSaleInfo?.isPSTimeOnSale
        // isPSTimeOnSale may be null, and null is treated like false. The end date is parsed with
        // an offset pattern before being turned into a label.
        if (start == true) {
          item.timeSaleInfo?.timesaleEndDate?.let { endDate ->
            binding.textTimeSaleObi.text = endDate.getTimeSaleLabel("yyyy-MM-dd'T'HH:mm:ssZZ")
            visible()
          }
        } else {
          gone()
        }
      }

      binding.price.text = item.price.formatCurrencyYen()

      binding.priceOff.run {
        val priceOff = item.priceOff
        // isNumeric guards toInt. With priceOff "15", priceKbn "0" and no running time sale the
        // badge is hidden; with priceKbn "1" it shows "15% OFF". Zero, negative or non-numeric
        // values are always hidden.
        if (priceOff != null && priceOff.isNumeric() && priceOff.toInt() > 0
          && (item.timeSaleInfo.isOnTimeSale() || "0" != item.priceKbn)
        ) {
          binding.priceOff.text = "$priceOff% OFF"
          visible()
        } else {
          gone()
        }
      }

      // A literal "null" string is treated as a missing brand. invisible keeps the brand line's
      // space, so card heights stay aligned.
      item.brandName?.let { brandName ->
        when (brandName) {
          "null" -> null
          else -> brandName
        }
      }.let { brandName ->
        if (brandName == null) {
          binding.brand.invisible()
        } else {
          binding.brand.text = brandName
          binding.brand.visible()
        }
      }

      binding.wishButton.apply {
        // WISH_TOP falls to the else branch and gets no wish button.
        when (type) {
          TYPE.RECOMMEND_TOP, TYPE.RECENT_TOP, TYPE.NEW_ITEMS_TOP, TYPE.FAV_BRANDS_TOP, TYPE.TIMESALE_ITEMS_TOP,
          TYPE.RECOMMEND_DETAIL, TYPE.RECENT_DETAIL, TYPE.RECOMMEND_LIST, TYPE.RECENT_LIST
          -> {
            // syoId is set before the lookup starts. If the holder is rebound to another item
            // before isWished returns, the check on the main thread drops the stale result.
            syoId = item.item_id
            val boundId = syoId
            AppsUtils.ioScope.launch {
              val wished = isWished(boundId)
              withContext(Dispatchers.Main) {
                if (syoId == boundId) setChecked(wished)
              }
            }

            // Here position is a list label, not the tap index. The list screens use their label
            // as the referrer and leave position null.
            val (referrer, position) = when (type) {
              TYPE.RECOMMEND_TOP -> Referrer.HOME.id to "あなたにおすすめのアイテム"
              TYPE.RECENT_TOP -> Referrer.HOME.id to "最近チェックしたアイテム"
              TYPE.NEW_ITEMS_TOP -> Referrer.HOME.id to "前回の検索条件の新着"
              TYPE.FAV_BRANDS_TOP -> Referrer.HOME.id to "お気に入りブランドの新着"
              TYPE.TIMESALE_ITEMS_TOP -> Referrer.HOME.id to "割引率が高いアイテム"
              TYPE.RECOMMEND_DETAIL -> Referrer.ITEM_DETAIL.id to "あなたにおすすめのアイテム"
              TYPE.RECENT_DETAIL -> Referrer.ITEM_DETAIL.id to "最近チェックしたアイテム"
              TYPE.RECOMMEND_LIST -> "あなたにおすすめのアイテム" to null
              TYPE.RECENT_LIST -> "最近チェックしたアイテム" to null
              else -> throw NoWhenBranchMatchedException()
            }

            setOnCleanClickListener {
              // The checked state at click time chooses between the add event and the remove
              // event.
              when (isChecked) {
                true -> sendGA4Event(
                  EcEventType.AddToWishList,
                  item.buildEcEventBlock(
                    eventType = EcEventType.findById(
                      EcEventType.AddToWishList.id, referrer, position
                    )
                  )
                )

                else -> sendGA4Event(
                  eventName = "remove_from_wishlist",
                  block = {
                    setParam("from", referrer)
                    position?.let {
                      // Omitted for the list screens, where position is null.
                      setParam("position", it)
                    }
                    setParam("item_id", item.item_id)
                    if (TYPE.RECENT_DETAIL == type) {
                      // Only RECENT_DETAIL adds currency and value to the remove event.
                      setParam("currency", AppsUtils.res.getString(R.string.currency))
                      setParam("value", item.price)
                    }
                  }
                )
              }
            }
            visible()
          }

          else -> {
            gone()
          }
        }
      }
    }

    /**
     * Keyed on the id carried in the payload, and guarded by the same syoId check as bind, so a
     * recycled holder ignores the result.
     */
    fun updateWishView(payload: Bundle) {
      payload.takeIf {
        it.containsKey(Diff.KEY_DIFF_ITEM_ID)
      }?.getString(Diff.KEY_DIFF_ITEM_ID)?.let { diffKey ->
        AppsUtils.ioScope.launch {
          val wished = isWished(diffKey)
          withContext(Dispatchers.Main) {
            if (binding.wishButton.syoId == diffKey) binding.wishButton.setChecked(wished)
          }
        }
      }
    }
  }

  /**
   * Compares the old snapshot with the new list for setItemsDiff. Rows match by item_id and every
   * match is rebound, either partially or fully.
   */
  private class Diff(
    private val oldItems: List<GridItem>,
    private val newItems: List<GridItem>
  ) : DiffUtil.Callback() {

    companion object {
      /**
       * The shared key between getChangePayload and GridViewHolder.updateWishView.
       */
      const val KEY_DIFF_ITEM_ID = "diffItemId"
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
      val oldData = oldItems[oldItemPosition]
      val newData = newItems[newItemPosition]

      // Two items with null ids also count as the same item.
      return oldData.item_id == newData.item_id
    }

    /**
     * Returns a Bundle carrying the new item's id when the row keeps the same item object. A new
     * object for the id, or a null id, gets the default payload and the row falls back to a full
     * bind.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
      val newItem = newItems[newItemPosition]
      return newItem.item_id?.takeIf { newItem === oldItems[oldItemPosition] }?.let {
        bundleOf(KEY_DIFF_ITEM_ID to it)
      } ?: super.getChangePayload(oldItemPosition, newItemPosition)
    }

    /**
     * This always reports a change, so every item matched by item_id is rebound: the same object
     * only has its wish button refreshed, a new one the whole row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
  }
}
