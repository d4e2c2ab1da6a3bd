/*
 * Full-screen grid of all item images, opened over the item detail screen. Its arguments carry two
 * URL lists: the small ones fill the grid, and a tap opens ItemPreviewFragment with both lists and
 * the tapped position. Back handling pops the stack down to ItemDetailFragment and restores the
 * toolbar and navigation bar that onCreate hid.
 */
package com.almevan.buymaapp.ui.itemdetail.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.postDelayed
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutAllImagePreviewsFragmentBinding
import com.almevan.buymaapp.extension.OnMarginTop
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.invisible
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.getStackPopCount
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment

class ItemAllPreviewFragment: BmBaseFragment() {

    companion object {

        const val TAG = "ItemAllPreviewFragment"
        fun getTAG(): String = TAG

        const val BUNDLE_IMAGE_URLS_ORG = "image_urls_org"
        const val BUNDLE_IMAGE_URLS_SMALL = "image_urls_small"

        /**
         * Lists go into the arguments bundle so they are restored with the fragment; the lazy
         * fields below fall back to empty lists when arguments are missing.
         */
        fun createInstance(urlListOrg: List<String>, urlListSmall: List<String>): Fragment {
            return ItemAllPreviewFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(BUNDLE_IMAGE_URLS_ORG, urlListOrg.toArrayList())
                    putStringArrayList(BUNDLE_IMAGE_URLS_SMALL, urlListSmall.toArrayList())
                }
            }
        }

    }

    private var _binding: LayoutAllImagePreviewsFragmentBinding? = null
    private val urlsOrg: List<String> by lazy { arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_ORG) ?: listOf() }
    private val urlsSmall: List<String> by lazy { arguments?.getStringArrayList(BUNDLE_IMAGE_URLS_SMALL) ?: listOf() }

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, giving the activity a black status bar with the toolbar and
        // navigation bar hidden.
        mainActivity()?.run {
            drawStatusBarColor(R.color.black)
            hideToolbar()
            NaviView.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutAllImagePreviewsFragmentBinding.inflate(inflater, container, false)
        binding.rvPreviewAll.run {
            // The adapter sizes its cells from this same span count resource, so columns and cell
            // size match.
            val spanCount = AppsUtils.getRes().getInteger(R.integer.item_image_album_grid_span_count)
            layoutManager = GridLayoutManager(context, spanCount)
            adapter = ItemAllPreviewAdapter(urlsSmall, clickListener())
            addItemDecoration(ItemAllPreviewAdapter.MarginDeco(spanCount))
        }

        binding.closePreviewAll.run {
            requestEdgeToEdge(
                *arrayOf(OnMarginTop(R.dimen.preview_close_margin_top))
            )
            // Closing goes through the activity's back dispatcher, the same path as a system back
            // press.
            setOnCleanClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
        return binding.root
    }

    //Pops back to the item detail screen and shows it again
    override fun onBackPressed(): Boolean {
        mainActivity()?.run {
            val manager = supportFragmentManager
            // Number of entries to pop to reach ItemDetailFragment; zero or less returns false.
            val itemCount = manager.getStackPopCount(ItemDetailFragment.TAG)
            if (itemCount > 0) {
                try {
                    //If there are fragments on top of it
                    repeat(itemCount) {
                        // Each pop is posted to the main handler, so the pops run after this
                        // method returns.
                        AppsUtils.getMainHandler().postDelayed(10L) {
                            manager.popBackStackImmediate()
                        }
                    }
                    // The fragment now in the container is looked up here and shown in a posted
                    // step that also restores the bars and hides the close button; _binding is
                    // read nullably since the view may be gone by then.
                    manager.findFragmentById(R.id.fragment_container)?.let { fragment ->
                        view?.post {
                            NaviView.show()
                            showToolbar()
                            _binding?.closePreviewAll?.invisible()
                            manager.beginTransaction()
                                .show(fragment)
                                .commitAllowingStateLoss()
                        }

                    }
                } catch (e: IllegalStateException) {
                    // The exception is reported as non-fatal and the back press still counts as
                    // handled.
                    nonFatalExc(e)
                }
                return true
            }
        }
        return false
    }


    private fun clickListener(): (Int) -> Unit = { position: Int ->
        mainActivity()?.addFragment(
            fragment = ItemPreviewFragment.createInstance(urlsOrg, urlsSmall, position),
            tag = ItemPreviewFragment.TAG,
            tranAnim = TransitionAnim.FADE_IN
        )
    }

}
