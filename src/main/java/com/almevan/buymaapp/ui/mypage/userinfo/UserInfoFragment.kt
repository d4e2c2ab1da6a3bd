/*
 * MyPage screen for member information. Two rows open the web pages for the basic profile and for
 * card details through openWebLinker, and a third opens the logout dialog. The view binding lives
 * from onCreateView to onDestroyView, and refreshDisplay puts the main toolbar back each time the
 * screen is shown.
 */
package com.almevan.buymaapp.ui.mypage.userinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.databinding.UserInfoFragmentBinding
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.dialog.LogoutDialog

/**
 * MyPage > 会員情報: links to the web pages for the basic profile and the card details, and the
 * logout.
 */
class UserInfoFragment : BmBaseFragment() {
    private var _binding: UserInfoFragmentBinding? = null
    /**
     * Throws outside the view lifecycle, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = UserInfoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.basicInfoSetting.setOnCleanClickListener {
            // Nothing opens when the fragment is not attached to an activity.
            activity?.openWebLinker(Const.URL.USER_INFO)
        }
        binding.creditCardInfo.setOnCleanClickListener {
            activity?.openWebLinker(Const.URL.CARD_INFO)
        }
        binding.logout.setOnCleanClickListener {
            // The dialog goes to the fragment manager from BmBaseFragment through safeShow.
            LogoutDialog.createInstance().safeShow(fragmentManager())
        }
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // Base refresh first, then the main activity's toolbar is shown.
        mainActivity()?.showToolbar()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = UserInfoFragment::class.java.simpleName

        /**
         * The title 会員情報 goes into the arguments as DisplayData.
         */
        fun createInstance(): Fragment = UserInfoFragment().apply {
            arguments = Bundle().apply { putDisplayData(DisplayData("会員情報")) }
        }
    }
}
