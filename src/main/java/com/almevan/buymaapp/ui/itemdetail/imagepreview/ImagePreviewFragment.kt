/*
 * Shows a full-screen preview of the image URLs passed in its arguments, animated in and out by
 * material container transforms. onCreateView postpones the enter transition until an image is
 * loaded and about to draw, then hides the toolbar and navigation, paints the status bar black,
 * and reveals the close button 500 ms later. More than one URL goes through a paging adapter
 * wrapped in InfinitePagerAdapter, with a position label; otherwise one image loads into
 * previewImage. onBackPressed restores the hidden chrome, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package com.almevan.buymaapp.ui.itemdetail.imagepreview

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.transition.PatternPathMotion
import androidx.viewpager.widget.PagerAdapter
import coil.load
import coil.target.Target
import com.antonyt.infiniteviewpager.InfinitePagerAdapter
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutItemPreviewBinding
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform

class ImagePreviewFragment : BmBaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so delayed callbacks go through _binding?.
     * and do nothing once the view is gone.
     */
    private var _binding: LayoutItemPreviewBinding? = null
    private val binding: LayoutItemPreviewBinding
        get() = _binding!!

    /**
     * Read once from arguments; falls back to an empty list when arguments or the key are absent.
     */
    private val urlList by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS) ?: emptyList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter transform with black scrim and containers; its 500 ms duration equals the delay
        // used later before the controls appear.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            scrimColor = Color.BLACK
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.BLACK)
            setPathMotion(PatternPathMotion())
        }
        // Return transform uses transparent scrim and containers with arc motion, so the
        // underlying screen stays visible while the preview collapses.
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            scrimColor = Color.TRANSPARENT
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.TRANSPARENT)
            setPathMotion(MaterialArcMotion())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = LayoutItemPreviewBinding.inflate(inflater, container, false)

        // Each load path calls startPostponedEnterTransition inside doOnPreDraw, so the transform
        // starts from a view that already holds the loaded image.
        postponeEnterTransition()

        binding.iconImgPos.gone()

        binding.closePreview.setOnCleanClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        val transitionName = arguments?.getString(BUNDLE_TRANSITION_NAME)
        // Two or more URLs use the pager; one URL uses the single image view.
        if (urlList.size > 1) {
            binding.previewPager.apply {
                this.transitionName = transitionName
                adapter = InfinitePagerAdapter(
                    InfinitePhotoAdapter(urlList, binding.layoutImgPos) {
                        doOnPreDraw {
                            startPostponedEnterTransition()
                            mainActivity()?.apply {
                                hideToolbar()
                                NaviView.hide()
                                drawStatusBarColor(R.color.black)
                            }

                            // Posted through _binding? because the view may be destroyed within
                            // the 500 ms.
                            postDelayed({
                                _binding?.closePreview?.visible()
                                _binding?.layoutImgPos?.visible()
                            }, 500)
                        }
                    }
                )
                // Applied after the adapter is attached; getInt yields 0 when no position was
                // stored.
                arguments?.let { setCurrentItem(it.getInt(BUNDLE_CURRENT_POS)) }
                visible()
            }
        } else {
            binding.previewImage.apply {
                this.transitionName = transitionName
                load(urlList[0]) {
                    crossfade(true)
                    size(screenWidth)
                    // A custom target means Coil does not set the drawable itself, so onSuccess
                    // sets it and then starts the transition.
                    target(object : Target {

                        override fun onSuccess(result: Drawable) {
                            this@apply.setImageDrawable(result)
                            this@apply.doOnPreDraw {
                                startPostponedEnterTransition()
                                mainActivity()?.apply {
                                    hideToolbar()
                                    NaviView.hide()
                                    drawStatusBarColor(R.color.black)
                                }

                                this@apply.postDelayed({
                                    _binding?.closePreview?.visible()
                                }, 500)
                            }
                        }

                        // On failure this runs the fragment's own onBackPressed to restore chrome,
                        // and shows the warning one second later, using the activity captured now.
                        override fun onError(error: Drawable?) {
                            onBackPressed()
                            mainActivity()?.let { activity ->
                                this@apply.postDelayed({
                                    showWarningSnackbar(activity, "添付画像の読み込みに失敗しました。")
                                }, 1000)
                            }
                        }
                    })
                }
                // The position label is hidden for one image; invisible keeps its layout space.
                binding.layoutImgPos.invisible()
                visible()
            }
        }

        return binding.root
    }

    /**
     * Undoes the chrome hiding from onCreateView unless the disable-navi flag is set, in which
     * case only the status bar is reset to transparent; getBoolean reads false when the key is
     * missing, and every path returns super's result.
     */
    override fun onBackPressed(): Boolean {
        arguments?.apply {
            val disableNavi = this.getBoolean(BUNDLE_DISABLE_NAVI)
            mainActivity()?.apply {
                if (!disableNavi) {
                    showToolbar()
                    NaviView.show()
                    _binding?.closePreview?.invisible()
                    _binding?.layoutImgPos?.invisible()
                } else {
                    drawStatusBarColor(R.color.transparent)
                }

                return super.onBackPressed()
            }
        }

        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // Cleared before super so later posted callbacks see null and skip their work.
        _binding = null
        super.onDestroyView()
    }

    /**
     * Creates one zoomable PhotoView per URL; currentPosView holds the img_pos label rewritten
     * each time a page becomes primary.
     */
    private class InfinitePhotoAdapter(
        val urls: List<String>,
        val currentPosView: View,
        val imgLoadCallback: (() -> Unit)? = null
    ) : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val photoView = PhotoView(container.context).apply {
                load(urls[position]) {
                    crossfade(true)
                    size(screenWidth)
                    // Only onSuccess is handled; imgLoadCallback runs after the drawable is set.
                    target(onSuccess = { result ->
                        (this@apply).setImageDrawable(result)
                        imgLoadCallback?.invoke()
                    })
                }

                // 1-based page number shown in the position label
                setTag(R.id.infinite_image_page_position, position + 1)
            }
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return photoView
        }

        /**
         * Removes the same view instantiateItem added, which isViewFromObject matches by identity.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            val photoView = `object` as View
            container.removeView(photoView)
        }

        override fun isViewFromObject(view: View, `object`: Any) = view === `object`
        override fun getCount() = urls.size
        /**
         * Builds the label from the page's stored tag and this adapter's count, e.g. position 2 of
         * 5 URLs shows "3 / 5".
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            val photoView = `object` as View
            currentPosView.findViewById<TextView>(R.id.img_pos).text =
                "${photoView.getTag(R.id.infinite_image_page_position)} / $count"

            super.setPrimaryItem(container, position, `object`)
        }
    }

    companion object {
        val TAG: String = ImagePreviewFragment::class.java.simpleName

        private const val BUNDLE_IMAGE_URLS = "image_urls"
        private const val BUNDLE_CURRENT_POS = "current_pos"
        private const val BUNDLE_DISABLE_NAVI = "bundle_disable_navi"
        private const val BUNDLE_TRANSITION_NAME = "transition_name"

        /**
         * Null disableNavi or transitionName leave their keys out, so onBackPressed reads false
         * and the shared element gets a null transition name.
         */
        fun createInstance(
            imgUrls: List<String>, currentPosition: Int,
            disableNavi: Boolean? = false,
            transitionName: String? = null
        ) =
            ImagePreviewFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(BUNDLE_IMAGE_URLS, imgUrls.toArrayList())
                    putInt(BUNDLE_CURRENT_POS, currentPosition)
                    disableNavi?.let { putBoolean(BUNDLE_DISABLE_NAVI, it) }
                    transitionName?.let { putString(BUNDLE_TRANSITION_NAME, it) }
                }
            }
    }
}
