/*
 * Shows a wish list of favourite brands as a vertical list in which header-link rows open the full
 * favourite-brand screen and brand rows show flag, names, a register button and a horizontal
 * carousel of new items. Row type comes from each item's isHeaderLink flag, and the adapter owns
 * the mutable list that setNewList replaces and addBrand extends. Brand rows fetch their new items
 * through the presenter on first bind and cache the result on the item, so later binds build the
 * carousel straight from memory. User actions are forwarded to the presenter and some also send
 * analytics events.
 */
package com.almevan.buymaapp.ui.wish.brandlist

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.databinding.FavBrandHeaderLinkBinding
import com.almevan.buymaapp.databinding.FavBrandListItemBinding
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getDefaultCarouselItemDecoration
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.component.PlaceHolderCarouselAdapter
import com.almevan.buymaapp.ui.searchhome.favbrands.FavBrandsFragment

class FavBrandListAdapter(
    private val list: MutableList<FavBrandItem>,
    private val presenter: IFavBrandListContract.IPresenter,
    private val setSourceView: (View) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER_LINK = 0;
        private const val TYPE_BRAND_ITEM = 1;
    }

    override fun getItemViewType(position: Int): Int {
        // The row type depends only on the item's flag, not its position, so a header link may sit
        // anywhere in the list.
        return if (list[position].isHeaderLink) TYPE_HEADER_LINK else TYPE_BRAND_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Brand rows get a horizontal carousel that shows placeholders and a default decoration
        // until their items are known.
        return if (viewType == TYPE_HEADER_LINK) FavBrandHeaderLinkHolder(
            FavBrandHeaderLinkBinding.inflate(
                parent.layoutInflater,
                parent, false
            )
        )
        else FavBrandListHolder(
            FavBrandListItemBinding.inflate(parent.layoutInflater, parent, false).apply {
                brandNewItemList.adapter = PlaceHolderCarouselAdapter()
                brandNewItemList.layoutManager =
                    LinearLayoutManager(brandNewItemList.context, RecyclerView.HORIZONTAL, false)
                brandNewItemList.addItemDecoration(getDefaultCarouselItemDecoration())
                // Each brand row gets its own pool, so carousel item views are not shared between
                // rows.
                brandNewItemList.setRecycledViewPool(RecyclerView.RecycledViewPool())
            })
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // The type checks only guard the casts, since onCreateViewHolder already built the
            // holder from the same view type.
            TYPE_HEADER_LINK -> if (holder is FavBrandHeaderLinkHolder) holder.bind()
            else -> {
                if (holder is FavBrandListHolder) holder.bind(list[position], position)
            }
        }
    }

    fun setNewList(newList: List<FavBrandItem>) {
        list.clear()
        list.addAll(newList)
        // The whole list is replaced, so every row is rebound and any fetch still running finds
        // its row no longer bound to the same item.
        notifyDataSetChanged()
    }

    fun addBrand(additionalList: List<FavBrandItem>) {
        val positionStart = list.size
        list.addAll(additionalList)
        // For example, with 3 rows and 2 new brands, rows 3 and 4 are reported as inserted and
        // earlier rows are not rebound.
        notifyItemRangeInserted(positionStart, additionalList.size)
    }

    class FavBrandHeaderLinkHolder(val binding: FavBrandHeaderLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnCleanClickListener {
                // The fragment is added only when the row has a context and AppsUtils.main returns
                // a non-null result for it.
                binding.root.context?.let { AppsUtils.main(it) }?.addFragment(
                    FavBrandsFragment.createInstance(),
                    FavBrandsFragment.TAG
                )
                sendGA4Event(
                    "open_favorite_brandlist"
                ) {
                    setParam("from", Referrer.WISH_BRAND.id)
                    setParam("position", "お気に入り_上部")
                }
            }
        }
    }

    inner class FavBrandListHolder(val binding: FavBrandListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /** The brand this row shows now; a late fetch for another one leaves the row alone. */
        private var boundItem: FavBrandItem? = null

        fun bind(bItem: FavBrandItem, position: Int) {
            boundItem = bItem
            // A brand with no flag URL hides the flag view instead of keeping a recycled image.
            if (!bItem.urlFlagImage.isNullOrEmpty()) {
                Glide.with(itemView.context).load(bItem.urlFlagImage)
                    .into(binding.flagImage)
                binding.flagImage.visible()
            } else {
                binding.flagImage.gone()
            }
            binding.brandName.run {
                text = bItem.brand_name
                // A click listener is attached only when the brand has a URL.
                bItem.brand_url?.let { brandUrl ->
                    setOnCleanClickListener { presenter.onShowFavBrandPage(brandUrl) }
                }
            }
            binding.brandNameJp.text = bItem.brand_name_kana

            binding.brandNewItemList.run {
                // The carousel is reset to placeholders first, so a recycled row never briefly
                // shows the previous brand's items.
                adapter = PlaceHolderCarouselAdapter()
                bItem.items?.let {
                    // On next open will get on mem
                    if (!it.isNullOrEmpty()) {
                        adapter =
                            FavBrandNewItemAdapter(it, presenter, setSourceView)

                        binding.newItemsFrame.visible()
                        binding.noNewItems.gone()
                    } else {
                        binding.newItemsFrame.gone()
                        binding.noNewItems.visible()
                    }
                } ?: let {
                    // On first open fetch and set the items
                    val single =
                        presenter.fetchNewItemForFavBrand(bItem.brand_id)
                    // Failures go to nonFatalExc, which leaves the row showing placeholders.
                    single.subscribe({ items ->
                        bItem.items = items
                        if (boundItem !== bItem) return@subscribe
                        if (!bItem.items.isNullOrEmpty()) {
                            adapter = FavBrandNewItemAdapter(items, presenter, setSourceView)

                            layoutManager =
                                LinearLayoutManager(
                                    itemView.context,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )

                            /** remove old margin if any **/
                            if (itemDecorationCount > 0) {
                                // This drops the first decoration, which is the default one added
                                // when the holder was created, before the decoration sized for the
                                // fetched item count is added.
                                removeItemDecorationAt(0)
                            }

                            addItemDecoration(getDefaultCarouselItemDecoration(items.size))

                            binding.newItemsFrame.visible()
                            binding.noNewItems.gone()
                        } else {
                            binding.newItemsFrame.gone()
                            binding.noNewItems.visible()
                        }
                    }, { it.nonFatalExc() })

                }
            }

            binding.showAllNewItemsBtn.setOnCleanClickListener {
                presenter.onShowAllItemsClicked(bItem.brand_id)
                sendGA4Event(
                    "view_more"
                ) {
                    setParam("from", Referrer.WISH_BRAND.id)
                    setParam("position", "新着アイテム")
                    setParam("parts", "タイトル横")
                    setParam("item_brand_id", bItem.brand_id)
                    setParam("item_brand", bItem.brand_name)
                    // The index is the position at bind time, not a value read when the click
                    // happens.
                    setParam("index", position)
                }
            }
            binding.registerBtn.run {
                // The button's text, colour and background reflect isRegistered as it was when the
                // row was bound.
                if (bItem.isRegistered) {
                    text = AppsUtils.getRes().getString(R.string.registered_fav_brands)
                    setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                    background = AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)
                } else {
                    text = AppsUtils.getRes().getString(R.string.register_fav_brands)
                    setTextColor(AppsUtils.getExColor(R.color.white))
                    background = AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
                }
                setOnCleanClickListener {
                    // The click reaches the presenter only when the brand has a name.
                    bItem.brand_name?.let { brdName ->
                        presenter.onRegisterClicked(bItem.brand_id, brdName, position)
                    }
                }
            }
            // itemCount is the adapter's list size, so with 5 rows only position 4 hides its
            // divider.
            binding.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

            // Stores the brand id on the row view under this key so it can be read back from the
            // view.
            itemView.setTag(R.id.registered_brand_list_view_holder_id, bItem.brand_id)
        }
    }
}
