/*
 * Shows a full-screen Compose list of assort banners from remote config, keeping only those valid
 * for the current user's status. When the view is created, the fragment observes the remote-config
 * banner data. On each emission it reads the user status once, filters the banners and puts the
 * Compose content into the inflated layout. Tapping a banner opens its URL and sends a GA4 event.
 * The binding is held only from onCreateView until onDestroyView.
 */
package com.almevan.buymaapp.ui.mypage.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.remoteconfig.MypageAssortBanner
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.databinding.LayoutComposeViewBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.observeOnce
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData

/**
 * アソートバナー一覧のフラグメント
 */
class AssortBannerListFragment : BmBaseFragment() {

    companion object {
        val TAG: String = AssortBannerListFragment::class.java.simpleName

        /**
         * Puts the title from string resources into the arguments bundle; putDisplayData is called
         * inside with(fragment) because it is reached through the fragment as its receiver.
         */
        fun createInstance(): AssortBannerListFragment {
            val fragment = AssortBannerListFragment()

            val bundle = Bundle()
            val displayData = DisplayData(AppsUtils.getRes().getString(R.string.title_assort_banner))
            with(fragment) { bundle.putDisplayData(displayData) }

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Nullable so the view is not held after onDestroyView; every later read goes through ?., so a
     * callback that arrives late does nothing.
     */
    private var binding: LayoutComposeViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LayoutComposeViewBinding.inflate(inflater, container, false)

        // Bound to viewLifecycleOwner, so updates stop with the view; each new banner config
        // starts a fresh user-status read before filtering.
        remoteConfigViewModel.assortBanner.observe(viewLifecycleOwner) { assortBanner: MypageAssortBanner? ->
            IdentityRepo.getInstance().getUserStatus().observeOnce { userStatus ->
                // バナー表示・非表示をフィルタリングする条件を満たしたリスト
                val filteredList = assortBanner?.banners?.filter { it.isValid(userStatus) }?.ifEmpty { null }

                // Null config, null banners, or no banner passing isValid leaves setContent
                // uncalled, so earlier content stays; e.g. three banners with one valid show one.
                filteredList?.also {
                    binding?.layoutComposeView?.setContent {
                        MaterialTheme {
                            Surface(
                                modifier = Modifier.fillMaxSize(),
                                color = MaterialTheme.colors.background
                            ) {
                                // remember keeps one click lambda across recompositions of this
                                // content.
                                AssortBannerListScreen(
                                    it,
                                    remember(this) {
                                        { url, position ->
                                            // URL先へ遷移
                                            activity?.openWebLinker(url)

                                            // GA送信
                                            sendGA4Event("select_banner") {
                                                // Marks My Page as the place the banner was selected
                                                // from.
                                                setParam("from", Referrer.MY_PAGE.id)
                                                setParam("position", position)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view.
        binding = null
        super.onDestroyView()
    }
}
