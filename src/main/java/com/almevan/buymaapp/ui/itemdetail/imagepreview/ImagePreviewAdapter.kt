/*
 * Shows each URL in the list as a center-cropped thumbnail with rounded corners, loading it
 * through Glide in a holder that records which position it currently shows. Loads that fail are
 * retried on the main handler. On the "server" build type, a bad-request HTTP failure first
 * refreshes the cookie for that URL and retries after a delay that grows with each attempt; any
 * other failure retries at once. A thumbnail gets its transition name and its click handler only
 * after its image loads, and the click passes the whole URL list, the view and the index to
 * onImageClicked.
 */
package com.almevan.buymaapp.ui.itemdetail.imagepreview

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
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.updateCookie
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * reviewPosition only forms part of each thumbnail's transition name, and onImageClicked runs once
 * a loaded thumbnail is clicked.
 */
class ImagePreviewAdapter(
    private val urlList: List<String>,
    private val reviewPosition: Int,
    private val onImageClicked: (urls: List<String>, view: View, position: Int) -> Unit
)
    : RecyclerView.Adapter<ImagePreviewAdapter.PreviewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        return PreviewHolder(
            ItemPreviewSmallBinding.inflate(parent.getLayoutInflater(), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return urlList.size
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        holder.bind(position)
    }

    inner class PreviewHolder(
        private val binding: ItemPreviewSmallBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Overwritten on every bind, so delayed retries from an earlier binding see a different
         * value and stop.
         */
        private var boundPosition = RecyclerView.NO_POSITION

        fun bind(position: Int) {
            boundPosition = position
            // Shared across retries of this binding
            var retry = 0
            // Reloads image i into the same view; the failure listener calls it again for each
            // retry.
            fun fetchImage(i: Int) {
                binding.previewSmall.apply {
                    // Clears any earlier click handler, so a thumbnail is not clickable until its
                    // image has loaded.
                    setOnClickListener(null)
                    // Passes an 8dp value for every index except 0, which gets 0.
                    layoutParams.setLayoutMargins(if (i != 0) 8f.getDp2PxInt() else 0)
                    Glide.with(context)
                        .load(urlList[i])
                        .placeholder(R.color.background_gray)
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCornersTransformation(16, 0)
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
                                // The count is compared before it is incremented: with 3 URLs,
                                // failures with retry at 0, 1, 2 and 3 are retried, and the fifth
                                // failure gives up.
                                if (retry++ > urlList.size) return false
                                // Only the first root cause is checked, and only when it is an
                                // HttpException whose status is BAD_REQUEST.
                                if (AppsUtils.isBuildType("server")
                                    && (e?.rootCauses?.first() as? HttpException)?.statusCode == Const.API.RESPONSE.BAD_REQUEST
                                ) {
                                    // The delay is computed after the increment, so the first
                                    // retry waits 500 ms and the second waits 1000 ms.
                                    AppsUtils.mainHandler.postDelayed(
                                        {
                                            // Position is checked both before the cookie update
                                            // and in its callback, because the holder may be
                                            // rebound while either step is pending.
                                            if (boundPosition == i) updateCookie(context, model.toString()) {
                                                if (boundPosition == i) fetchImage(i)
                                            }
                                        },
                                        500L * retry
                                    )
                                    // Returning false leaves Glide to handle the failure as usual,
                                    // while the retry runs separately.
                                    return false
                                }
                                // Posting defers the reload until this callback has returned.
                                AppsUtils.mainHandler.post { if (boundPosition == i) fetchImage(i) }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // For example, reviewPosition 2 and index 1 give "2_1", which is
                                // unique per review and per image.
                                transitionName = "${reviewPosition}_${i}"
                                setOnCleanClickListener { onImageClicked(urlList, this@apply, i) }
                                return false
                            }
                        })
                        .into(this)
                }
            }
            // Starts the first load; every later call comes only from the retry paths above.
            fetchImage(position)
        }
    }
}
