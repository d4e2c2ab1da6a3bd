/*
 * Shows images full screen behind a shared-element container transform, as a swipeable pager with
 * a page counter or as a single image. createInstance packs the URLs, start position, navi flag
 * and transition name into arguments. onCreate sets the enter and return transforms, and
 * onCreateView holds the enter transition until an image has loaded and is about to draw. At that
 * point the toolbar and NaviView are hidden, the status bar turns black, and the close button
 * (plus the counter, for the pager) appears 500 ms later. onBackPressed undoes this according to
 * the navi flag. InfinitePhotoAdapter builds one page per URL and reports each load result through
 * a callback.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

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
import coil.Coil
import coil.request.ImageRequest
import coil.target.Target
import com.antonyt.infiniteviewpager.InfinitePagerAdapter
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutItemPreviewBinding
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.OnMarginTop
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform

class UserPreviewFragment : BmBaseFragment() {

    companion object {
        val TAG: String = UserPreviewFragment::class.java.simpleName
        private const val BUNDLE_IMAGE_URLS = "image_urls"
        private const val BUNDLE_CURRENT_POS = "current_pos"
        private const val BUNDLE_DISABLE_NAVI = "bundle_disable_navi"
        private const val BUNDLE_TRANSITION_NAME = "transition_name"

        /**
         *
         * @param imgUrls urls of images to preview
         * @param currentPosition Current Position to preview
         * @param disableNavi true will make statusBar transparent on back press instead of showing toolbar and navi
         * @param transitionName element.transitionName for sharedElementEnter
         *
         */
        fun createInstance(
            imgUrls: List<String>,
            currentPosition: Int,
            disableNavi: Boolean? = false,
            transitionName: String? = null,
        ): UserPreviewFragment {

            return UserPreviewFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(BUNDLE_IMAGE_URLS, imgUrls.toArrayList())
                    putInt(BUNDLE_CURRENT_POS, currentPosition)
                    // A null flag writes no key, and onBackPressed then reads it as false, so the
                    // toolbar and NaviView are restored.
                    disableNavi?.let { putBoolean(BUNDLE_DISABLE_NAVI, it) }
                    transitionName?.let { putString(BUNDLE_TRANSITION_NAME, it) }
                }
            }
        }
    }

    var _binding: LayoutItemPreviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Delayed callbacks use _binding instead,
     * so they do nothing once the view is gone.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter transform uses a black scrim and PatternPathMotion. The return transform uses
        // a transparent scrim and MaterialArcMotion, so the black backdrop is not carried back to
        // the source screen.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            scrimColor = Color.BLACK
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.BLACK)
            setPathMotion(PatternPathMotion())
        }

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

    /**
     * Read once, on first use, from the arguments. Missing arguments give an empty list, which
     * goes to the single-image branch.
     */
    private val urlList: List<String> by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS) ?: listOf()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutItemPreviewBinding.inflate(inflater, container, false)
        binding.closePreview.requestEdgeToEdge(
            OnMarginTop(R.dimen.preview_close_margin_top)
        )
        binding.layoutImgPos.requestEdgeToEdge(
            OnMarginBottom(R.dimen.preview_position_margin_bottom)
        )
        // Each branch's load callback releases this through doOnPreDraw. The shared element
        // therefore animates only once a drawable is in place and the view has been laid out.
        postponeEnterTransition()
        // The icon stays hidden in both branches. Only the counter text inside layoutImgPos
        // changes.
        binding.iconImgPos.gone()
        binding.closePreview.setOnCleanClickListener {
            // The close button sends a back press to the activity's dispatcher, the same route as
            // the system back key.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        val transName = arguments?.getString(BUNDLE_TRANSITION_NAME)

        // Two or more URLs use the pager. Zero or one URL uses the single image view, and an empty
        // list passes a null URL to the request.
        if (urlList.size > 1) {
            val previewPager = binding.previewPager
            // The transition name goes on whichever view is shown, so the container transform
            // targets the pager here and previewImage below.
            binding.previewPager.transitionName = transName
            // This runs after every page load, successful or failed, not once, so a page loading
            // later repeats these steps.
            val imgLoadCallback: () -> Unit = {
                previewPager.doOnPreDraw {
                    startPostponedEnterTransition()
                    mainActivity()?.let {
                        it.hideToolbar()
                        NaviView.hide()
                        it.drawStatusBarColor(R.color.black)//黑色
                    }
                    previewPager.postDelayed({
                        _binding?.closePreview?.visible()
                        _binding?.layoutImgPos?.visible()
                    }, 500L)
                }
            }
            binding.previewPager.adapter = InfinitePagerAdapter(
                InfinitePhotoAdapter(urlList, binding.layoutImgPos, imgLoadCallback)
            )
            arguments?.let { bundle ->
                binding.previewPager.currentItem = bundle.getInt(BUNDLE_CURRENT_POS)
            }
            binding.previewPager.visible()
        } else {
            val previewImage = binding.previewImage
            binding.previewImage.transitionName = transName
            // A null URL is passed straight to Coil as the request data.
            val img_url = urlList.firstOrNull()
            val imageLoader = Coil.imageLoader(binding.previewImage.context)
            val request = ImageRequest.Builder(binding.previewImage.context)
                .data(img_url)
                .target(binding.previewImage)
                .apply {
                    crossfade(true)
                    size(screenWidth)
                    // This target replaces the one set on the builder above. It puts the drawable
                    // in previewImage itself and runs the transition steps.
                    target(object : Target {
                        override fun onStart(placeholder: Drawable?) {

                        }

                        override fun onSuccess(result: Drawable) {
                            previewImage.setImageDrawable(result)
                            previewImage.doOnPreDraw {
                                startPostponedEnterTransition()
                                mainActivity()?.let {
                                    it.hideToolbar()
                                    NaviView.hide()
                                    it.drawStatusBarColor(R.color.black)//黑色
                                }
                                // Unlike the pager branch, only the close button is revealed,
                                // because layoutImgPos is made invisible below.
                                previewImage.postDelayed({
                                    _binding?.closePreview?.visible()
                                }, 500L)
                            }
                        }

                        override fun onError(error: Drawable?) {
                            // Leaves the preview first. The warning is then posted one second
                            // later on the activity captured here.
                            onBackPressed()
                            val mainActivity = mainActivity()
                            mainActivity?.let {
                                previewImage.postDelayed({
                                    showWarningSnackbar(it, "添付画像の読み込みに失敗しました。")
                                }, 1000L)
                            }
                        }
                    })
                }.build()
            imageLoader.enqueue(request)
            // Invisible rather than gone, so the counter keeps its layout space even though a
            // single image has no counter to show.
            binding.layoutImgPos.invisible()
            binding.previewImage.visible()
        }

        return binding.root
    }

    override fun onBackPressed(): Boolean {
        // Bundle.getBoolean never returns null and defaults to false. The fallback super call
        // therefore runs only when there are no arguments or mainActivity() is null, because run
        // then yields null.
        return arguments?.getBoolean(BUNDLE_DISABLE_NAVI)?.let {
            mainActivity()?.run {
                if (it) {
                    // With the flag set, only the status bar goes transparent. The toolbar,
                    // NaviView and overlay views are left as they are.
                    this.drawStatusBarColor(R.color.transparent)//透明
                } else {
                    this.showToolbar()
                    NaviView.show()
                    _binding?.closePreview?.invisible()
                    _binding?.layoutImgPos?.invisible()
                }

                super.onBackPressed()
            }
        } ?: super.onBackPressed()
    }

    override fun onDestroyView() {
        // Cleared so that the binding is not kept past the view's lifetime. Delayed posts check
        // _binding for null.
        _binding = null
        super.onDestroyView()
    }

    /**
     * The adapter is wrapped in InfinitePagerAdapter above. urls keeps the real page count, and
     * currentPosView holds the img_pos text view for the counter.
     */
    private class InfinitePhotoAdapter(
        val urls: List<String>,
        val currentPosView: View,
        val imgLoadCallback: (() -> Unit)? = null
    ) : PagerAdapter() {
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            //container is Viewpager
            val view = PhotoView(container.context)
            val img_url = urls[position]
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context)
                .data(img_url)
                .target(view)
                .apply {
                    crossfade(true)
                    size(screenWidth)
                    target(object : Target {
                        override fun onStart(placeholder: Drawable?) {

                        }

                        override fun onSuccess(result: Drawable) {
                            view.setImageDrawable(result)
                            // Runs on both success and error, so a failed page still starts the
                            // postponed transition instead of leaving the screen waiting.
                            imgLoadCallback?.invoke()
                        }

                        override fun onError(error: Drawable?) {
                            imgLoadCallback?.invoke()
                        }
                    })
                }.build()
            imageLoader.enqueue(request)
            // Stored 1-based for the counter: position 0 of 3 URLs is later shown as "1 / 3".
            view.setTag(R.id.infinite_image_page_position, position + 1)
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }


        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the PhotoView that instantiateItem added and returned as the key object.
            container.removeView(obj as View) // container is Viewpager
        }

        override fun getCount(): Int {
            return urls.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view itself, so identity comparison is enough.
            return view === obj
        }

        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
            //container is Viewpager
            val view = obj as View
            // Reads the tag stored in instantiateItem, so the counter follows the page the pager
            // marks as primary.
            val pos = view.getTag(R.id.infinite_image_page_position)
            currentPosView.findViewById<TextView>(R.id.img_pos).text =
                "$pos / ${this.count}"
            super.setPrimaryItem(container, position, obj)
        }
    }

}
