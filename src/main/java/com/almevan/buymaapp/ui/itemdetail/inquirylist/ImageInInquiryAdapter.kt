/*
 * Loads each attachment's thumbnail into a small preview with Glide, cropping it to the centre and
 * rounding its corners. A failed load schedules another attempt on the main handler. On server
 * builds, a 400 response first refreshes the cookie for that URL. Only a successful load gives the
 * preview a transition name and a click handler. That handler passes the whole list, the view and
 * the position to the caller and logs an analytics event. A per-holder bind counter stops retries
 * left over from an earlier bind from loading into a recycled holder.
 */
package com.almevan.buymaapp.ui.itemdetail.inquirylist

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
import com.almevan.buymaapp.data.remote.model.inquiry.ItemInquiries
import com.almevan.buymaapp.databinding.ItemPreviewSmallBinding
import com.almevan.buymaapp.extension.getDp2PxInt
import com.almevan.buymaapp.extension.layoutInflater
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setLayoutMargins
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.updateCookie
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ImageInInquiryAdapter(
    private val urlList: List<ItemInquiries.Conversation.Message.Attachment>,
    private val onImageClicked: (List<ItemInquiries.Conversation.Message.Attachment>, View, position: Int) -> Unit,
    private val inquiryPosition: Int? = null
    ): RecyclerView.Adapter<ImageInInquiryAdapter.PreviewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewHolder {
        return PreviewHolder(
            ItemPreviewSmallBinding.inflate(parent.layoutInflater, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return urlList.size
    }

    override fun onBindViewHolder(holder: PreviewHolder, position: Int) {
        holder.bind(position)
    }

    inner class PreviewHolder(private val binding: ItemPreviewSmallBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Each bind captures its own value of this counter, so that callbacks scheduled later can
         * tell whether the holder has since been rebound.
         */
        private var bindCount = 0

        fun bind(position: Int) {
            val bindId = ++bindCount
            var retry = 0

            fun fetchImage() {
                // Stale retries end here: a callback carrying bindId 1 does nothing once bindCount
                // has become 2.
                if (bindId != bindCount) return
                val preview = binding.previewSmall
                // Clears the old handler, so a recycled holder can't report the previous position
                // before this image has loaded.
                preview.setOnClickListener(null)
                // Only the first thumbnail has no left margin; every later one is offset by 8dp
                // converted to pixels.
                if(position != 0){
                    preview.layoutParams.setLayoutMargins(left = 8f.getDp2PxInt())
                } else {
                    preview.layoutParams.setLayoutMargins(left = 0)
                }

                Glide.with(preview)
                    .load(urlList[position].thumbnail)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(16, 0))))
                    .listener(object : RequestListener<Drawable> {
                        // The limit is checked against retry before it is incremented. With 2
                        // attachments, failures at retry 0, 1 and 2 retry, and the fourth failure
                        // stops. The cap depends on the list size, not on this image.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Retries the load; a 400 on server builds refreshes the cookie first, with a growing delay
                            if (retry++ <= urlList.size) {
                                if (AppsUtils.isBuildType("server")) {
                                    // Looks only at the first root cause; any other error or
                                    // status code falls through to an immediate retry.
                                    if ((e?.rootCauses?.first() as? HttpException)?.statusCode == Const.API.RESPONSE.BAD_REQUEST) {
                                        // The delay uses the already incremented retry, giving
                                        // 500, 1000 and 1500 ms on successive failures.
                                        AppsUtils.getMainHandler().postDelayed({
                                            // model is the requested URL. The image is fetched
                                            // again only when updateCookie calls back.
                                            updateCookie(preview.context, model.toString()) {
                                                fetchImage()
                                            }
                                        }, 500L * retry)
                                        // Returns early, so the immediate retry below is not also
                                        // posted and one failure leads to one new attempt.
                                        return false
                                    }
                                }

                                AppsUtils.getMainHandler().post {
                                    fetchImage()
                                }
                            }
                            // Returning false leaves the failure to Glide's normal handling on the
                            // target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Names the view as inquiry position and image position, e.g. "3_0",
                            // so that each preview gets a distinct transition name.
                            if (inquiryPosition != null) {
                                preview.transitionName = "${inquiryPosition}_$position"
                            }
                            preview.setOnCleanClickListener {
                                onImageClicked(urlList, preview, position)
                                sendGA4Event("preview_contact_image") {
                                    setParam("from", "在庫確認・お問い合わせ履歴")
                                }
                            }
                            // Returning false lets Glide still set the drawable on the preview.
                            return false
                        }
                    })
                    .into(preview)
            }

            fetchImage()
        }
    }
}
