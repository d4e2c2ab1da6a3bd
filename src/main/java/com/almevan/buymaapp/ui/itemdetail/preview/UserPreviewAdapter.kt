/*
 * Shows one review's images as small rounded previews, loading each URL with Glide and retrying
 * failed loads. Each bind starts a fetch for its position. A failed fetch schedules another on the
 * main handler, and on server builds a 400 response first refreshes the cookie. A per-holder
 * generation counter drops retries that arrive after the holder was rebound. A successful load
 * sets a transition name and a click listener that passes the URL list, the view and the index to
 * the callback.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.ItemPreviewSmallBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.updateCookie
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * reviewPosition is used only as the prefix of each image's transition name, such as "3_0" and
 * "3_1" for review 3.
 */
class UserPreviewAdapter(
    private val urlList: List<String>,
    private val reviewPosition: Int,
    private val onImageClicked: (List<String>, View, index: Int) -> Unit
) : RecyclerView.Adapter<UserPreviewAdapter.PreviewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        return PreviewHolder(ItemPreviewSmallBinding.inflate(parent.layoutInflater, parent,false))
    }

    override fun getItemCount(): Int = urlList.count()

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) = holder.bind(position)

    inner class PreviewHolder(private val binding: ItemPreviewSmallBinding) : RecyclerView.ViewHolder(binding.root) {
        // Raised on every bind. Each scheduled retry captures the value current when it was queued
        // and refetches only if the value still matches, so a recycled holder never reloads its
        // old position.
        private var bindGeneration = 0
        fun bind(position: Int) {
            // One counter is shared by every failure of this bind, so the retry limit and the
            // cookie delay grow across repeated failures of the same image.
            var retryCount = 0
            val generation = ++bindGeneration
            fun fetchImage(i: Int) {
                binding.previewSmall.run {
                    // Clears any earlier listener so an image that is still loading or has failed
                    // cannot open the viewer. The listener is set again only in onResourceReady.
                    setOnClickListener(null)
                    // The first preview gets no leading margin and every later one gets 8dp, which
                    // spaces the row without a leading gap.
                    layoutParams.setLayoutMargins(if (i != 0) 8f.getDp2PxInt() else 0)

                    Glide
                        .with(this)
                        .load(urlList[i])
                        .placeholder(R.color.background_gray)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(), RoundedCornersTransformation(16, 0)
                                )
                            )
                        )
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Compares before incrementing. With 3 URLs, failures at counts 0
                                // to 3 each schedule a retry, and the fifth failure (4 > 3) gives
                                // up.
                                if (retryCount++ > urlList.size) return false

                                // On server builds a 400 response means the cookie must be refreshed before retrying
                                if (AppsUtils.isBuildType("server") &&
                                    e?.rootCauses?.first() is HttpException &&
                                    (e.rootCauses.first() as HttpException).statusCode == Const.API.RESPONSE.BAD_REQUEST)
                                    // retryCount has already been incremented, so the first cookie
                                    // retry waits 500 ms and the second waits 1000 ms.
                                    AppsUtils.mainHandler.postDelayed(
                                        {
                                            // model is the loaded URL, so the cookie is refreshed
                                            // for that address before the same index is fetched
                                            // again.
                                            updateCookie(context, model.toString()) { if (generation == bindGeneration) fetchImage(i) }
                                        },
                                        retryCount * 500L
                                    )
                                else
                                    AppsUtils.mainHandler.post { if (generation == bindGeneration) fetchImage(i) }

                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Naming the view only once its image is ready matches the
                                // position-based name the shared-element transition expects.
                                transitionName = "${reviewPosition}_$i"

                                setOnCleanClickListener {
                                    onImageClicked(urlList, this@run, i)
                                }

                                return false
                            }
                        })
                        .into(this)
                }
            }
            fetchImage(position)
        }
    }
}
