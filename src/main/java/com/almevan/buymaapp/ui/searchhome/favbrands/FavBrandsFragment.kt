/*
 * Hosts a Compose list of favorite brands inside a view-binding layout and keeps the layout's
 * floating add button in step with the shared favorite-brand repository. The repository's LiveData
 * list drives the button's visibility: shown when the list has items, hidden when it is empty. A
 * click on the button opens the add-brand fragment and logs an analytics event. refreshDisplay
 * starts a fetch, and getHashedTag builds a tag from the current list and the display data.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Observer
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.databinding.LayoutFavBrandsFragmentBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.executeOnce
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData

class FavBrandsFragment : BmBaseFragment() {

    companion object {
        val TAG: String = FavBrandsFragment::class.java.simpleName
        /**
         * Attaches DisplayData (title and bottom-navigation menu id); getHashedTag only uses its
         * own hash when these arguments are present.
         */
        fun createInstance(): FavBrandsFragment {
            return FavBrandsFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(
                        DisplayData(title = "さがす", menuId = R.id.bottom_navi_item3)
                    )
                }
            }
        }
    }

    private var _binding: LayoutFavBrandsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = LayoutFavBrandsFragmentBinding.inflate(inflater, container, false)
        binding.layoutComposeView.setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    // Not a ViewModel: the same repository singleton that refreshDisplay and
                    // getHashedTag read.
                    val viewModel = FavBrandListRepo.getInstance()
                    // Keyed on the fragment so recompositions reuse one Observer, and LiveData
                    // ignores re-observing the same observer with the same owner.
                    val observer = remember(this@FavBrandsFragment) {
                        Observer<List<FavBrandItem>?> {
                            // A list of 3 brands gives VISIBLE; an empty list gives GONE.
                            binding.fabAddWishBrand.visibility = if (it!!.isEmpty().not()) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        }
                    }
                    // Bound to the view lifecycle, so the observer is removed when the view is
                    // destroyed, before _binding is cleared.
                    viewModel.allFavBrandList.observe(viewLifecycleOwner, observer)
                    FavBrandsScreen(viewModel = viewModel)
                }
            }
        }
        //click add items is selected
        binding.fabAddWishBrand.setOnCleanClickListener {
            // If the fragment is detached, activity is null and nothing opens, but the event below
            // is still sent.
            activity?.addFragment(
                AddFavBrandsFragment.getInstance(),
                AddFavBrandsFragment.TAG
            )
            sendGA4Event("add_to_favorite_brandlist_start") {
                setParam("from", Referrer.SEARCH_WISH_BRANDS.id)
                setParam("position", "フローティングアクションボタン")
            }
        }
        return binding.root
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // The fetch goes through executeOnce on the root view and passes TAG.
        binding.root.executeOnce {
            FavBrandListRepo.getInstance().fetchAllFavBrandItemList(TAG)
        }
    }

    override fun getHashedTag(): Int? {
        // Joins the two hashes as text and hashes the result, e.g. "12" + "34" gives
        // "1234".hashCode(), so the tag changes whenever the list content changes; a null list
        // contributes 0.
        return if (arguments != null && getDisplayData() != null) {
            ("${FavBrandListRepo.getInstance().allFavBrandList.value.hashCode()}${getDisplayData().hashCode()}").hashCode()
        } else {
            return super.getHashedTag()
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view is not retained.
        _binding = null
        super.onDestroyView()
    }
}
