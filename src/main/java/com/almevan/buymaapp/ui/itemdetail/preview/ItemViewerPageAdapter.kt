/*
 * Pages a list of image URLs inside a ViewPager, building one image view per page with Coil. In
 * DETAIL mode each page is a center-cropped ImageView whose tap calls onClick; in PREVIEW mode it
 * is a zoomable PhotoView. The first page of a DETAIL pager can show firstImage before its
 * full-size URL. A per-adapter flag makes sure only the first successful load across all pages
 * fires onDismiss or onCompletionHandler. Each page stores its 1-based position in a view tag,
 * which setPrimaryItem writes into the img_pos counter.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import coil.Coil
import coil.request.ImageRequest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.screenWidth
import com.github.chrisbanes.photoview.PhotoView

/**
 * Pages of item images: DETAIL shows square cropped images that open the preview on tap, PREVIEW
 * shows zoomable ones. The first image to finish loading calls onDismiss (DETAIL) or
 * onCompletionHandler (PREVIEW), once.
 */
class ItemViewerPageAdapter(
    private val imgList: List<String>,
    private val firstImage: String? = null,
    private val layoutImgPos: View?,
    private val type: TYPE,
    private val onClick: (() -> Unit)? = null,
    private val onDismiss: (() -> Unit)? = null,
    private val onCompletionHandler: (() -> Unit)? = null,
) : PagerAdapter() {

    enum class TYPE { DETAIL, PREVIEW }

    /**
     * Set on the first successful load and never reset, so a second load from any page does not
     * repeat the callback.
     */
    private var isFirstLoaded = false

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = when (type) {
            TYPE.DETAIL -> ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { onClick?.invoke() }
            }
            TYPE.PREVIEW -> PhotoView(container.context)
        }
        // The first detail page shows the small image already loaded by the list, then the
        // full-size one.
        val small = firstImage?.takeIf { type == TYPE.DETAIL && position == 0 }
        if (small != null) {
            // The full-size request goes out only from the small image's success callback, so the
            // larger image replaces the small one instead of racing it.
            view.loadUrl(small) {
                onFirstLoaded()
                view.loadUrl(imgList[position]) {}
            }
        } else {
            view.loadUrl(imgList[position]) { onFirstLoaded() }
        }
        // Stores a 1-based position for the counter, e.g. "1 / 3" for position 0 of three.
        view.setTag(R.id.infinite_image_page_position, position + 1)
        // The page view itself is returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * Only a success target is set; a failed load leaves the page empty and never counts as the
     * first load.
     */
    private fun ImageView.loadUrl(url: String, onLoaded: () -> Unit) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .crossfade(true)
            .size(screenWidth)
            .target(onSuccess = { drawable ->
                setImageDrawable(drawable)
                onLoaded()
            })
            .build()
        Coil.imageLoader(context).enqueue(request)
    }

    private fun onFirstLoaded() {
        if (isFirstLoaded) return
        isFirstLoaded = true
        when (type) {
            TYPE.DETAIL -> onDismiss?.invoke()
            TYPE.PREVIEW -> onCompletionHandler?.invoke()
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = imgList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * Reads the tag from instantiateItem; a page tagged 2 in a five-image pager shows "2 / 5", and
     * nothing is written when layoutImgPos or its img_pos view is missing.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val pos = (obj as View).getTag(R.id.infinite_image_page_position)
        layoutImgPos?.findViewById<TextView>(R.id.img_pos)?.text = "$pos / $count"
        super.setPrimaryItem(container, position, obj)
    }
}
