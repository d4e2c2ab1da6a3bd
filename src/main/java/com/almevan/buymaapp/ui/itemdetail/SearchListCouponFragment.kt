/*
 * Shows a list of coupons that arrives through the fragment's arguments. createInstance stores a
 * title DisplayData and the coupon list, as a Serializable under COUPON_LIST, in a new Bundle.
 * onViewCreated reads that list back and hands it to a SearchListCouponAdapter on the ListView.
 * getHashedTag reads the same list again and combines it with the display data into one Int tag.
 */
package com.almevan.buymaapp.ui.itemdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.search.SearchListBanner.SearchListCoupon
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.mypage.coupon.SearchListCouponAdapter

class SearchListCouponFragment : BmBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.search_list_coupon_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is bound when the fragment is detached or was built without arguments, for
        // example when it was not created through createInstance.
        if (activity != null && arguments != null) {
            val couponList: ArrayList<SearchListCoupon>? =
                if (AppsUtils.isAboveOS13()) {
                    // When AppsUtils.isAboveOS13() is true, the Class-typed overload is used,
                    // otherwise the untyped one. Either way, a missing or non-list value becomes
                    // null through as?, and the list is then left without an adapter.
                    arguments?.getSerializable(COUPON_LIST, ArrayList::class.java) as? ArrayList<SearchListCoupon>?
                } else {
                    arguments?.getSerializable(COUPON_LIST) as? ArrayList<SearchListCoupon>?
                }
            couponList?.apply {
                view.apply {
                    val adapter = SearchListCouponAdapter(requireActivity(), couponList)
                    findViewById<ListView>(R.id.coupon_list).adapter = adapter
                }
            }
        }
    }

    /**
     * The tag changes whenever the coupon list or the display data hashes differ, so two instances
     * with equal contents get the same tag.
     */
    override fun getHashedTag(): Int? {
        arguments?.let {
            val couponList: ArrayList<SearchListCoupon>? =
                if (AppsUtils.isAboveOS13()) {
                    it.getSerializable(COUPON_LIST, ArrayList::class.java) as? ArrayList<SearchListCoupon>?
                } else {
                    it.getSerializable(COUPON_LIST) as? ArrayList<SearchListCoupon>?
                }
            if (couponList != null && getDisplayData() != null) {
                // Both hashes are joined as text and then hashed again. For example, list hash 12
                // and display hash 345 give "12345".hashCode(). If either part is null, the base
                // class tag is used instead.
                return "${couponList.hashCode()}${getDisplayData().hashCode()}".hashCode()
            }
        }
        return super.getHashedTag()
    }

    companion object {
        private const val COUPON_LIST = "coupon_list"

        fun createInstance(coupons: ArrayList<SearchListCoupon>): Fragment =
            SearchListCouponFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(DisplayData("クーポン"))
                    // The list is stored with putSerializable so that both onViewCreated and
                    // getHashedTag can read it back under the same key.
                    putSerializable(COUPON_LIST, coupons)
                }
            }

        val TAG = SearchListCouponFragment::class.java.simpleName
    }
}
