/*
 * Shows the concierge screen, whose two tappable views open web pages through the hosting
 * activity. Callers get the fragment from createInstance, which stores a DisplayData (the
 * localized concierge title plus the fifth bottom-navigation item id) in the arguments bundle
 * before returning it.
 */
package com.almevan.buymaapp.ui.mypage.concierge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.ConciergeFragmentBinding
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData

class ConciergeFragment: BmBaseFragment() {

    companion object {
        val TAG = ConciergeFragment::class.java.simpleName
        fun createInstance(): Fragment {
            val fragment = ConciergeFragment()
            val args = Bundle()
            // putDisplayData is called on a Bundle but resolved through the fragment receiver that
            // with supplies, so it needs the fragment scope.
            with(fragment) {
                args.putDisplayData(
                    DisplayData(
                        AppsUtils.getRes().getString(R.string.concierge),
                        R.id.bottom_navi_item5
                    )
                )
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root view to the container.
        val binding = ConciergeFragmentBinding.inflate(inflater, container, false)
        binding.guideAlmevanConcierge.setOnCleanClickListener {
            // With no attached activity, activity is null and the tap does nothing.
            activity?.openWebLinker(Const.URL.ABOUT_ALMEVAN_CONCIERGE)
        }
        binding.conciergeInquiry.setOnCleanClickListener {
            activity?.openWebLinker(Const.URL.ALMEVAN_CONCIERGE_INQUIRY)
        }
        return binding.root
    }
}
