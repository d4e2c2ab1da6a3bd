/*
 * Full-screen grid of all item images. It reads two parallel URL lists from its arguments, shows
 * the small ones through AllImagePreviewAdapter, and on a tap opens PreviewFragment with both
 * lists and the tapped index. On creation it hides the toolbar and navigation, and its back
 * handling pops entries counted from ItemDetailFragment.TAG and shows them again.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutAllImagePreviewsFragmentBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getStackPopCount
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment

public class AllImagePreviewFragment : BmBaseFragment() {
    private var _binding: LayoutAllImagePreviewsFragmentBinding? = null
    /**
     * Non-null only from onCreateView onward. The posted back-press callback reads _binding
     * directly instead of this getter.
     */
    private val binding get() = _binding!!
    /**
     * Missing arguments give an empty list, so the grid shows nothing rather than failing.
     */
    private val urlsOrg: List<String> by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_ORG) ?: listOf()
    }
    private val urlsSmall: List<String> by lazy {
        arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_SMALL) ?: listOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(mainActivity()) {
            this?.let {
                it.drawStatusBarColor(R.color.black)
                it.hideToolbar()
                NaviView.hide()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = LayoutAllImagePreviewsFragmentBinding.inflate(inflater, container, false)
        with(binding.rvPreviewAll) {
            // Same resource the adapter reads for its cell size, so the column count, cell size
            // and MarginDeco columns agree.
            val spanCount = AppsUtils.getRes().getInteger(R.integer.item_image_album_grid_span_count)
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = AllImagePreviewAdapter(urlsSmall, clickListener())
            addItemDecoration(AllImagePreviewAdapter.MarginDeco(spanCount))
        }
        with(binding.closePreviewAll) {
            setOnCleanClickListener { this@AllImagePreviewFragment.activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        mainActivity()?.let {
            val fm = it.supportFragmentManager
            val popCount = fm.getStackPopCount(ItemDetailFragment.TAG)
            if (popCount > 0) {
                try {
                    //少し遅延させて順にpopする
                    repeat(popCount) {
                        // Every pop is posted with the same 10 ms delay, so the pops run one after
                        // another in posting order, after this method has returned rather than
                        // during it.
                        AppsUtils.getMainHandler().postDelayed({ fm.popBackStackImmediate() }, 10L)
                    }
                    // Looked up now, before any deferred pop has run, so this is the fragment
                    // currently in the container. Nothing is shown if there is none or if this
                    // fragment's view is already gone.
                    fm.findFragmentById(R.id.fragment_container)?.let { fragment ->
                        view?.post {
                            NaviView.show()
                            it.showToolbar()
                            _binding?.closePreviewAll?.invisible()
                            fm.beginTransaction().show(fragment).commitAllowingStateLoss()
                        }
                    }
                } catch(e: IllegalStateException) {
                    // A failing transaction is only reported, and the back press still counts as
                    // handled.
                    nonFatalExc(e)
                }
                // True marks the back press as handled. False is returned when nothing needs
                // popping or there is no main activity.
                return true
            }
        }
        return false
    }

    /**
     * Opens the full-size viewer with both lists so it can start at the tapped index.
     */
    private fun clickListener(): (Int) -> Unit = { position ->
        mainActivity()?.let {
            val fragment =
                PreviewFragment.createInstance(urlsOrg, urlsSmall, position)
            it.addFragment(
                fragment,
                PreviewFragment.TAG,
                tranAnim = TransitionAnim.FADE_IN
            )
        }
    }

    public companion object {
        public const val BUNDLE_IMAGE_URLS_ORG: String = "image_urls_org"
        public const val BUNDLE_IMAGE_URLS_SMALL: String = "image_urls_small"
        public val TAG: String = AllImagePreviewFragment::class.java.simpleName
        public fun createInstance(
            urlListOrg: List<String>,
            urlListSmall: List<String>
        ): Fragment =
                AllImagePreviewFragment().apply {
                    // Both lists are copied into ArrayLists under the same keys the lazy fields
                    // read back.
                    arguments = Bundle().apply {
                        putStringArrayList(BUNDLE_IMAGE_URLS_ORG, urlListOrg.toArrayList())
                        putStringArrayList(BUNDLE_IMAGE_URLS_SMALL, urlListSmall.toArrayList())
                    }
                }
    }
}
