/*
 * Gives search screens a back handler that never consumes the key, plus a lookup of the search
 * home fragment by its tag. The companion holds one search source shared by every instance;
 * updating it also requests user status when logged in.
 */
package com.almevan.buymaapp.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment

/**
 * 商品検索関連の画面に継承
 */
open class SearchBaseFragment : BmBaseFragment(), OnBackPressedListener {

    /**
     * The lookup runs on each access and returns null when no fragment carries that tag.
     */
    val searchFragment: Fragment? get() = fragmentManager()?.findFragmentByTag(SearchHomeFragment.TAG)

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {

        const val SEARCH_TITLE = "さがす"
        var searchSource: String? = null

        fun updateSearchSource(source: String?) {
            // The source is stored before the login check, so it changes even when the user is
            // logged out.
            searchSource = source
            if (CookieUtils.isLogined()) {
                IdentityRepo.getInstance().getUserStatus()
            }
        }
    }
}
