/*
 * Shows a vertical list of followed shoppers. Each row has a thumbnail, a type label, a nickname,
 * a rating, a follow button and a horizontal carousel of that shopper's new items. The adapter
 * owns a mutable list: setNewList replaces all of it and addPS appends to it. PsHolder binds one
 * entry and sends the row's taps to the presenter. A carousel's items load lazily: a null item
 * list triggers a presenter fetch whose result is cached on the entry, so later binds of that
 * entry reuse it without fetching.
 */
package com.almevan.buymaapp.ui.wish.followingps

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs
import com.almevan.buymaapp.databinding.FollowingPsItemBinding
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.setPsTypeLabel
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.getDefaultCarouselItemDecoration
import com.almevan.buymaapp.extension.loadPsImage
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.component.PlaceHolderCarouselAdapter
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer

/**
 * The constructor's list is mutated in place by setNewList and addPS, so any other holder of the
 * same list object sees those changes.
 */
class FollowingPsAdapter(
    private val list: MutableList<FollowingPs>,
    private val presenter: IFollowingPsContract.IPresenter,
    private val setSourceView: (view: View) -> Unit
) : RecyclerView.Adapter<FollowingPsAdapter.PsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PsHolder {

        return PsHolder(
            FollowingPsItemBinding.inflate(parent.getLayoutInflater(), parent, false).apply {
                psNewItemList.apply {
                    // A placeholder carousel shows until real items are bound. A fresh pool per
                    // row keeps this carousel's views out of other rows' pools.
                    adapter = PlaceHolderCarouselAdapter()
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    addItemDecoration(getDefaultCarouselItemDecoration())
                    setRecycledViewPool(RecyclerView.RecycledViewPool())
                }
            }
        )
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: PsHolder, position: Int) = holder.bind(list[position], position)

    fun setNewList(newList: List<FollowingPs>) {
        list.run {
            clear()
            addAll(newList)
        }
        // The whole content may differ, so every row is redrawn rather than computing a diff.
        notifyDataSetChanged()
    }

    fun addPS(additionalList: List<FollowingPs>) {
        // Capture the start index before appending. With 10 rows and 5 new ones, this reports 5
        // insertions at index 10.
        val positionStart = list.size
        list.addAll(additionalList)
        notifyItemRangeInserted(positionStart, additionalList.size)
    }

    inner class PsHolder(val binding: FollowingPsItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /** The shopper this row shows now; a late fetch for another one leaves the row alone. */
        private var boundPs: FollowingPs? = null

        fun bind(ps: FollowingPs, position: Int) {
            // Set before any fetch starts, so the fetch callback can tell whether this holder
            // still shows the same entry.
            boundPs = ps

            binding.psImage.loadPsImage(ps.getThumbnailUrl())
            binding.psImage.setOnCleanClickListener {
                presenter.onShowPsHomePage(ps.kaiin_id)
            }

            ps.buyer_kbn.setPsTypeLabel(binding.shopperType, binding.shopperLabel)
            binding.shopperType.setOnCleanClickListener {
                presenter.onShowPsHomePage(ps.kaiin_id)
            }

            binding.psNickname.apply {
                text = ps.nickname
                setOnCleanClickListener {
                    presenter.onShowPsHomePage(ps.kaiin_id)
                }
            }

            binding.psNewItemList.apply {
                // Reset on each bind so a recycled holder never shows the previous shopper's
                // carousel while this one loads.
                adapter = PlaceHolderCarouselAdapter()

                val items = ps.items
                if (items == null) {
                    // Items not loaded yet: fetch them and bind once they arrive
                    presenter.fetchNewItemForPs(ps.kaiin_id)
                        .subscribe({ newItems ->
                            ps.items = newItems
                            // The fetched items are cached on the entry first, so a later bind of
                            // it skips the fetch. The comparison is by identity, so the views are
                            // updated only if the holder was not rebound meanwhile.
                            if (boundPs !== ps) return@subscribe
                            if (ps.items?.isEmpty() == false) {
                                adapter = PsNewItemAdapter(newItems, presenter, setSourceView)
                                layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                                // Only the decoration at index 0 is dropped before a size-specific
                                // one is added, so repeated fetch results on one holder do not
                                // stack decorations.
                                if (itemDecorationCount > 0) {
                                    removeItemDecorationAt(0)
                                }
                                addItemDecoration(getDefaultCarouselItemDecoration(newItems.size))
                                setHasFixedSize(true)
                                binding.newItemsFrame.visible()
                                binding.noNewItems.gone()
                            } else {
                                binding.newItemsFrame.gone()
                                binding.noNewItems.visible()
                            }
                        }, { it.nonFatalExc() })
                } else if (items.isNotEmpty()) {
                    // A cached item list reuses the layout manager and decoration already on this
                    // carousel.
                    adapter = PsNewItemAdapter(items, presenter, setSourceView)
                    binding.newItemsFrame.visible()
                    binding.noNewItems.gone()
                } else {
                    binding.newItemsFrame.gone()
                    binding.noNewItems.visible()
                }
            }

            // A missing or unparseable evaluation counts as 0
            (ps.buyer_evaluation_value?.toFloatOrNull() ?: 0f).let { evalValue ->
                    ReviewEvalValueRecognizer(evalValue).let { recognizer ->
                        binding.psValueStar.apply {
                            // Only a positive rating shows a star. Zero, which includes a missing
                            // value, hides it but keeps its space.
                            if (evalValue > 0) {
                                Glide.with(this)
                                    .load(recognizer.starDrawableRsrcId)
                                    .into(this)

                                visible()
                            } else {
                                invisible()
                            }
                            // This runs after the rating check, so internal shoppers lose the star
                            // and its space even when rated.
                            if (ps.is_internal == true) visibility = View.GONE
                        }

                        binding.psReviewValue.apply {
                            // The same rule as the star applies here. Only positive ratings get
                            // text and a tap target.
                            if (evalValue > 0) {
                                text = recognizer.evalValue
                                setOnCleanClickListener {
                                    presenter.onShowPsHomePage(ps.kaiin_id)
                                }
                                visible()
                            } else {
                                invisible()
                            }
                            // This overrides the visibility set just above, in the same way as for
                            // the star.
                            if (ps.is_internal == true) visibility = View.GONE
                        }
                    }
                }

            binding.showAllNewItemsBtn.setOnCleanClickListener {
                presenter.onShowAllItemsClicked(ps.kaiin_id)
            }

            binding.followBtn.apply {
                // A null follow state is treated as not following.
                if(ps.isFollowing == true){
                    text = "\u30d5\u30a9\u30ed\u30fc\u4e2d"
                    setTextColor(AppsUtils.getExColor(R.color.key_color_green))
                    background = AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)
                }
                else {
                    text = "\u30d5\u30a9\u30ed\u30fc\u3059\u308b"
                    setTextColor(AppsUtils.getExColor(R.color.white))
                    background = AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
                }

                setOnCleanClickListener {
                    // The button's look changes only when this row is bound again, so the
                    // presenter must cause a rebind after the follow state changes.
                    presenter.onFollowClicked(ps.kaiin_id,ps.nickname)
                }
            }

            // Only the last row hides its divider. With 5 rows, position 4 hides it and positions
            // 0–3 keep it.
            binding.divider.visibility = if(position == itemCount -1) View.GONE else View.VISIBLE
            // The row view is tagged with the shopper's kaiin_id under this key, so code holding
            // only the view can read which shopper it shows.
            this.itemView.setTag(R.id.following_ps_view_holder_id,ps.kaiin_id)
        }
    }
}
