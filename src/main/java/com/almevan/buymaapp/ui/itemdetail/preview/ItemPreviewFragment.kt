/*
 * Shows an item's images full screen, either as an endlessly swiping pager when there are several
 * URLs or as a single image, and animates in from the tapped thumbnail with a shared-element
 * container transform. createInstance packs the URL lists, start position and transition name into
 * the arguments, and the lazy properties read them back. onCreateView postpones the enter
 * transition and resumes it once content is drawn. At that point it darkens the status bar and
 * hides the toolbar and NaviView. onBackPressed restores that chrome unless the screen below is
 * the image list.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.transition.PatternPathMotion
import coil.load
import com.antonyt.infiniteviewpager.InfinitePagerAdapter
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutItemPreviewBinding
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.OnMarginTop
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.google.android.material.transition.MaterialContainerTransform

class ItemPreviewFragment : BmBaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every later callback reaches views
     * through binding?. so it does nothing once the view is gone.
     */
    private var binding: LayoutItemPreviewBinding? = null

    companion object {
        val TAG: String = ItemPreviewFragment::class.java.simpleName
        private const val BUNDLE_IMAGE_URLS_ORG = "image_urls_org"
        private const val BUNDLE_IMAGE_URLS_SMALL = "image_urls_small"
        private const val BUNDLE_CURRENT_POS = "current_pos"
        private const val BUNDLE_TRANSITION_NAME = "transition_name"

        /**
         * A null list is left out of the bundle entirely, and its lazy getter then falls back to
         * an empty list. A null transitionName makes transName the empty string.
         */
        fun createInstance(
            imgUrlsOrg: List<String>?,
            imgUrlsOrSmall: List<String>?,
            currentCount: Int,
            transitionName: String? = null
        ): Fragment {
            val fragment = ItemPreviewFragment()
            fragment.arguments = Bundle().apply {
                imgUrlsOrg?.let {
                    putStringArrayList(
                        BUNDLE_IMAGE_URLS_ORG,
                        it.toArrayList()
                    )
                }
                imgUrlsOrSmall?.let { putStringArrayList(BUNDLE_IMAGE_URLS_SMALL, it.toArrayList()) }
                // Always stored, so the pager's getInt reads the caller's value rather than the
                // default of 0.
                putInt(BUNDLE_CURRENT_POS, currentCount)
                transitionName?.let { putString(BUNDLE_TRANSITION_NAME, it) }
            }
            return fragment
        }
    }

    /**
     * Lazy, so it is read from arguments on first use and not again for this fragment instance.
     */
    private val urlsOrg by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_ORG) ?: emptyList()
    }
    private val urlsSmall by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_SMALL) ?: emptyList()
    }
    private val transName by lazy {
        arguments?.getString(BUNDLE_TRANSITION_NAME) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The enter animation grows over a black scrim and black containers, matching the black
        // status bar set when the transition starts.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            scrimColor = Color.BLACK
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.BLACK)
            setPathMotion(PatternPathMotion())
        }

        // The return animation uses transparent scrim and containers, so the screen underneath
        // shows while the preview shrinks back.
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = AccelerateDecelerateInterpolator()
            scrimColor = Color.TRANSPARENT
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.TRANSPARENT)
            setPathMotion(PatternPathMotion())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutItemPreviewBinding.inflate(inflater, container, false).also {
            it.run {
                closePreview.requestEdgeToEdge(OnMarginTop(R.dimen.preview_close_margin_top))
                layoutImgPos.requestEdgeToEdge(OnMarginBottom(R.dimen.preview_position_margin_bottom))
            }
        }
        // Entering is held until the first image is drawn, so the container transform measures
        // real bounds. It resumes only in the pager completion handler or the image load's
        // onSuccess or onError.
        postponeEnterTransition()
        // Exactly one URL, or an empty list, takes the single-image branch below; only two or more
        // URLs use the pager.
        if (urlsOrg.size > 1) {
            binding?.previewPager?.let { pager ->
                pager.transitionName = transName
                // The pager and the single image each receive transName, so whichever is shown
                // becomes the shared element for the transform.
                val adapter = ItemViewerPageAdapter(
                    urlsOrg,
                    layoutImgPos = binding?.layoutImgPos,
                    type = ItemViewerPageAdapter.TYPE.PREVIEW,
                    onCompletionHandler = {
                        pager.doOnPreDraw {
                            // Runs on the pre-draw after the adapter reports completion, so the
                            // transform starts from laid-out pager bounds.
                            startPostponedEnterTransition()
                            mainActivity()?.run {
                                drawStatusBarColor(R.color.black)
                                hideToolbar()
                                NaviView.hide()
                            }
                            // The 500 ms delay equals the transition duration, so the close button
                            // and position indicator appear only after the animation ends.
                            pager.postDelayed({
                                binding?.closePreview?.visible()
                                binding?.layoutImgPos?.visible()
                            }, 500L)
                        }
                    }
                )

                // The real adapter is wrapped in InfinitePagerAdapter, and the page index below is
                // set on this wrapper.
                pager.adapter = InfinitePagerAdapter(adapter)
                arguments?.let {
                    pager.currentItem = it.getInt(BUNDLE_CURRENT_POS)
                }
                pager.visible()
            }
        } else {
            binding?.previewImage?.run {
                transitionName = transName
                // With an empty list firstOrNull gives null, so the request has no URL.
                load(urlsOrg.firstOrNull()) {
                    crossfade(true)
                    // Limits the requested image size to the screen width, which matches
                    // FIT_MODE_WIDTH in the transforms.
                    size(screenWidth)
                    target(
                        onError = { error ->
                            setImageDrawable(error)
                            startPostponedEnterTransition()
                            mainActivity()?.run {
                                drawStatusBarColor(R.color.black)
                                hideToolbar()
                                NaviView.hide()
                            }
                            binding?.closePreview?.visible()
                        },
                        onSuccess = { result ->
                            setImageDrawable(result)
                            doOnPreDraw {
                                // Same start-up sequence as the pager's completion handler. No
                                // position indicator is shown here because there is only one
                                // image.
                                startPostponedEnterTransition()
                                mainActivity()?.run {
                                    drawStatusBarColor(R.color.black)
                                    hideToolbar()
                                    NaviView.hide()
                                }
                                postDelayed({
                                    binding?.closePreview?.visible()
                                }, 500L)
                            }
                        }
                    )
                }
                visible()
            }
        }

        // Closing goes through the back dispatcher, so it takes the same path as a system back,
        // including onBackPressed below.
        binding?.closePreview?.setOnCleanClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // The image list opens only when there are several URLs, so tapping the position area does
        // nothing for a single image. The small URLs are passed along for its thumbnails.
        binding?.frameImgPos?.setOnCleanClickListener {
            if (urlsOrg.size > 1) {
                mainActivity()?.run {
                    addFragment(
                        ItemAllPreviewFragment.createInstance(urlsOrg, urlsSmall),
                        ItemAllPreviewFragment.TAG,
                        tranAnim = TransitionAnim.FADE_IN
                    )
                    hideToolbar()
                    NaviView.hide()

                    // Records that the image list was opened from this enlarged-image screen.
                    sendGA4Event("open_image_list") {
                        setParam("from", "商品画像拡大")
                    }
                }
            }
        }
        return binding?.root
    }

    /**
     * The entry at backStackEntryCount - 2 is the one just below the top. With three entries it
     * checks index 1. With a count of 1 or less nothing is restored.
     */
    override fun onBackPressed(): Boolean {
        mainActivity()?.run {
            supportFragmentManager.run {
                // Restore the toolbar and navigation unless going back to ItemAllPreviewFragment
                if (backStackEntryCount > 1 && ItemAllPreviewFragment.TAG != getBackStackEntryAt(backStackEntryCount - 2).name) {
                    showToolbar()
                    NaviView.show()
                    // The controls are hidden before popping so they do not hang over the return
                    // transform.
                    binding?.closePreview?.invisible()
                    binding?.layoutImgPos?.invisible()
                }
            }
        }
        // The parent's result decides whether the back press counts as handled.
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        // Cleared before super so delayed posts and image callbacks find no binding after the view
        // is destroyed.
        binding = null
        super.onDestroyView()
    }
}
