/*
 * Shows full-screen previews of item images whose original-size URLs arrive in the fragment
 * arguments. With more than one URL, a looping pager shows them, and a tap on the position frame
 * opens the all-images list with both URL lists. With one URL or none, a single image loads into a
 * photo view. Entry is a Material container transform on the root, named from the arguments. The
 * enter transition is postponed in onCreateView and started from the image callbacks, where the
 * toolbar and navigation are hidden and the status bar is drawn black; back restores them unless
 * it returns to the all-images list.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import coil.load
import coil.target.Target
import com.antonyt.infiniteviewpager.InfinitePagerAdapter
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutItemPreviewBinding
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.screenWidth
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.google.android.material.transition.MaterialArcMotion
import com.google.android.material.transition.MaterialContainerTransform

/**
 * Keys shared by createInstance and the lazy readers below; renaming one side alone silently drops
 * that value.
 */
private const val BUNDLE_IMAGE_URLS_ORG = "image_urls_org"
private const val BUNDLE_IMAGE_URLS_SMALL = "image_urls_small"
private const val BUNDLE_CURRENT_POS = "current_pos"
private const val BUNDLE_TRANSITION_NAME = "transition_name"

class PreviewFragment : BmBaseFragment() {

    companion object {
        val TAG: String = PreviewFragment::class.java.simpleName

        /**
         * Null lists and a null transition name are left out of the bundle, so the readers below
         * fall back to an empty list or empty string; currentCount is always stored but only read
         * as the pager's start page.
         */
        fun createInstance(imgUrlsOrg: List<String>?, imgUrlsOrSmall: List<String>?, currentCount: Int, transitionName: String? = null): Fragment = PreviewFragment().apply {
            arguments = Bundle().apply {
                if (imgUrlsOrg != null) putStringArrayList(BUNDLE_IMAGE_URLS_ORG, imgUrlsOrg.toArrayList())
                if (imgUrlsOrSmall != null) putStringArrayList(BUNDLE_IMAGE_URLS_SMALL, imgUrlsOrSmall.toArrayList())
                putInt(BUNDLE_CURRENT_POS, currentCount)
                if (transitionName != null) putString(BUNDLE_TRANSITION_NAME, transitionName)
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; delayed callbacks reach it through
     * safe calls, so they do nothing once the view is gone.
     */
    private var binding: LayoutItemPreviewBinding? = null
    private val urlsOrg by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_ORG) ?: emptyList()
    }
    private val urlsSmall by lazy { arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_SMALL) ?: emptyList() }
    private val transName by lazy {
        arguments?.getString(BUNDLE_TRANSITION_NAME) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter fades through a black scrim and black containers while return uses transparent
        // ones, so the black backdrop appears only on the way in; both fit by width and follow an
        // arc path for 500 ms.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = FastOutSlowInInterpolator()
            scrimColor = Color.BLACK
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.BLACK)
            setPathMotion(MaterialArcMotion())
        }
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            duration = 500L
            interpolator = FastOutSlowInInterpolator()
            scrimColor = Color.TRANSPARENT
            fadeMode = MaterialContainerTransform.FADE_MODE_THROUGH
            fitMode = MaterialContainerTransform.FIT_MODE_WIDTH
            setAllContainerColors(Color.TRANSPARENT)
            setPathMotion(MaterialArcMotion())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutItemPreviewBinding.inflate(inflater, container, false)
        binding?.root?.transitionName = transName
        // Every branch below must reach startPostponedEnterTransition, otherwise the enter
        // transition stays postponed and the screen never animates in.
        postponeEnterTransition()

        // Two or more URLs use the pager; one or zero use the photo view, where getOrNull(0)
        // yields null for an empty list.
        if (urlsOrg.size > 1) {
            binding?.previewPager?.also { pager ->
                pager.adapter = InfinitePagerAdapter(ItemViewerPageAdapter(
                    urlsOrg, layoutImgPos = binding?.layoutImgPos, type = ItemViewerPageAdapter.TYPE.PREVIEW,
                    onCompletionHandler = {
                        mainActivity()?.hideToolbar()
                        OneShotPreDrawListener.add(pager) {
                            // Started inside a one-shot pre-draw listener so the loaded page is
                            // laid out before the container transform measures it.
                            startPostponedEnterTransition()
                            mainActivity()?.run {
                                NaviView.hide()
                                drawStatusBarColor(R.color.black)
                            }
                            // The 333 ms delay reveals the close button and position indicator
                            // after the transition has begun.
                            pager.postDelayed({
                                binding?.closePreview?.visible()
                                binding?.layoutImgPos?.visible()
                            }, 333)
                        }
                    }
                ))
                // When arguments exist, the start page is set and the controls are shown
                // immediately as well, ahead of the delayed reveal in the handler.
                arguments?.let { bundle ->
                    pager.currentItem = bundle.getInt(BUNDLE_CURRENT_POS)
                    binding?.closePreview?.visible()
                    binding?.layoutImgPos?.visible()
                }
                pager.visible()
            }
        } else {
            binding?.previewImage?.also { photoView ->
                photoView.load(urlsOrg.getOrNull(0)) {
                    crossfade(true)
                    // Decoding is sized to the screen width; a custom target is used so the
                    // drawable is set by hand and the transition starts only after success.
                    size(screenWidth)
                    target(object : Target {
                        override fun onStart(placeholder: Drawable?) {
                        }

                        override fun onSuccess(result: Drawable) {
                            photoView.setImageDrawable(result)
                            mainActivity()?.hideToolbar()
                            OneShotPreDrawListener.add(photoView) {
                                startPostponedEnterTransition()
                                mainActivity()?.run {
                                    NaviView.hide()
                                    drawStatusBarColor(R.color.black)
                                }
                                photoView.postDelayed({
                                    binding?.closePreview?.visible()
                                }, 333)
                            }
                        }

                        // A failed load still starts the transition and shows the close button so
                        // the user can leave; toolbar and navigation are left as they were.
                        override fun onError(error: Drawable?) {
                            startPostponedEnterTransition()
                            binding?.closePreview?.visible()
                        }
                    })
                }
                photoView.visible()
            }
        }

        binding?.closePreview?.setOnCleanClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        // Opening the list only makes sense with several images; it adds the list fragment with a
        // fade, hides the chrome and logs an open_image_list event with a from parameter.
        binding?.frameImgPos?.setOnCleanClickListener {
            if (urlsOrg.size > 1) {
                mainActivity()?.also { activity ->
                    activity.addFragment(AllImagePreviewFragment.createInstance(urlsOrg, urlsSmall), AllImagePreviewFragment.TAG, tranAnim = TransitionAnim.FADE_IN)
                    activity.hideToolbar()
                    NaviView.hide()
                    sendGA4Event("open_image_list") {
                        setParam("from", "\u5546\u54c1\u753b\u50cf\u62e1\u5927")
                    }
                }
            }
        }

        return binding?.root
    }

    /**
     * Both paths return super's result; only the side effects differ. With stack entries [detail,
     * preview], the entry below the top is not named AllImagePreviewFragment.TAG, so toolbar and
     * navigation are restored and controls hidden; when the entry below is the list, the chrome
     * stays hidden for it.
     */
    override fun onBackPressed(): Boolean {
        return mainActivity()?.let { activity ->
            activity.supportFragmentManager.let { fragmentMgr ->
                if (fragmentMgr.backStackEntryCount > 1
                    && fragmentMgr.getBackStackEntryAt(fragmentMgr.backStackEntryCount - 2)
                        .name != AllImagePreviewFragment.TAG
                ) {
                    activity.showToolbar()
                    NaviView.show()
                    binding?.closePreview?.invisible()
                    binding?.layoutImgPos?.invisible()
                    return super.onBackPressed()
                }
            }
            // Null sends the elvis to super without restoring anything, which also covers a
            // missing main activity.
            null
        } ?: super.onBackPressed()
    }

    /**
     * Cleared before super so the posted reveals and the image target find no binding and skip
     * their view updates.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
