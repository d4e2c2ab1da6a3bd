/*
 * Shows the user's coupons in a RecyclerView fed by couponViewModel.myCouponList, and loads more
 * pattern-3 coupons from the API as the list scrolls. Each emitted list makes displayCoupons build
 * a new CouponListAdapter and set the paging state (isPsCouponPageMore, currentPsPage) from that
 * list. The scroll listener reads this state, requests page currentPsPage + 1 and appends the
 * result through addPsCoupons. The enter transition is postponed in onCreateView and resumed when
 * the list or the empty-state layout first draws, with a delayed fallback set in onViewCreated.
 * Coupon taps are turned from an index within one pattern into an index across all coupons before
 * they are forwarded.
 */
package com.almevan.buymaapp.ui.mypage.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.interceptor.NoConnectivityException
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.MyCouponType
import com.almevan.buymaapp.databinding.CouponFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.ReceptionBaseFragment
import com.almevan.buymaapp.ui.base.util.RecyclerInfiniteScrollListener
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouponFragment : ReceptionBaseFragment() {

    private var _binding: CouponFragmentBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * after _binding is cleared throws.
     */
    private val binding: CouponFragmentBinding get() = _binding!!
    /**
     * True when the server reported further pattern-3 pages; onLoadMore returns at once while this
     * is false.
     */
    private var isPsCouponPageMore: Boolean = false
    /**
     * Last pattern-3 page loaded; the next request asks for this value plus one.
     */
    private var currentPsPage: Int = 0

    companion object {
        val TAG: String = CouponFragment::class.java.simpleName
        fun createInstance(menuId: Int = NaviView.selectedMenuId): Fragment = CouponFragment().apply {
            arguments = Bundle().also {
                it.putDisplayData(DisplayData("\u30de\u30a4\u30af\u30fc\u30dd\u30f3", menuId))
            }
        }
    }
    /**
     * The tag is the hash of the string form of the display data's hashCode, so instances with
     * equal DisplayData get the same tag. It falls back to the base tag when there are no
     * arguments or no display data.
     */
    override fun getHashedTag() =
        arguments?.let { getDisplayData()?.let { data -> data.hashCode().toString().hashCode() } } ?: super.getHashedTag()

    override fun getReceptionView() = Referrer.COUPON.id

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        postponeEnterTransition()
        _binding = CouponFragmentBinding.inflate(inflater, container, false)
        binding.rvMyCoupon.apply recyclerView@{
            layoutManager = LinearLayoutManager(context).apply {
                addOnScrollListener(object : RecyclerInfiniteScrollListener(this, 5) {
                    override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                        if (!isPsCouponPageMore) return
                        // The request runs on ioScope, while every change to paging state and the
                        // adapter is switched to Main.immediate.
                        AppsUtils.ioScope.launch {
                            try {
                                //ページング
                                val nextPage = currentPsPage + 1
                                val response =
                                    AlmevanApi.client.getMyCouponList(3, nextPage)
                                if (response.isSuccessful) {
                                    response.body()?.let { apiMyCouponInfo ->
                                        withContext(Dispatchers.Main.immediate) {
                                            // Example: with currentPsPage 2, nextPage is 3. If the
                                            // response page is null, currentPsPage stays 3; if it
                                            // is 5, the server value wins and currentPsPage
                                            // becomes 5.
                                            currentPsPage = nextPage
                                            isPsCouponPageMore = apiMyCouponInfo.more_page
                                            apiMyCouponInfo.page.let {
                                                if (it != null) {
                                                    currentPsPage = it
                                                }
                                            }
                                            apiMyCouponInfo.coupons?.let { coupons ->
                                                coupons.forEach {
                                                    // Coupons without my_coupon_pattern fall back to 3,
                                                    // so they match the getPattern() == 3 filters.
                                                    it.setPattern(it.my_coupon_pattern ?: 3)
                                                }
                                                (this@recyclerView.adapter as? CouponListAdapter)?.addPsCoupons(apiMyCouponInfo)
                                            }
                                            // Resets the listener after the append so that a later
                                            // scroll can trigger the next page. The error branches
                                            // below make the same call.
                                            resetState()
                                        }
                                    }
                                } else {
                                    // A non-success response leaves the page and the more-flag
                                    // unchanged, so the same page is requested again on a later
                                    // scroll.
                                    withContext(Dispatchers.Main.immediate) { resetState() }
                                }
                            } catch (e: NoConnectivityException) {
                                nonFatalExcAndLog(e, e.log)
                                withContext(Dispatchers.Main.immediate) { resetState() }
                            } catch (e: Exception) {
                                nonFatalExc(e)
                                withContext(Dispatchers.Main.immediate) { resetState() }
                            }
                        }
                    }
                })
            }
            isFocusable = false
        }
        // Each emission replaces the adapter entirely, which drops any pages appended earlier by
        // onLoadMore.
        couponViewModel.myCouponList.observe(viewLifecycleOwner) {
            displayCoupons(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resumes the postponed transition 1000 ms after the parent's first pre-draw, in case
        // displayCoupons or displayNoCoupon has not resumed it already.
        view.parent.let { parentView ->
            if (parentView is View) {
                parentView.doOnPreDraw {
                    it.postDelayed({
                        startPostponedEnterTransition()
                    }, 1000)
                }
            }
        }
        openReceptionPopup()
    }
    override fun onBackPressed(): Boolean {
        // When the main activity's panel is visible, back closes only the panel and reports the
        // event as handled.
        mainActivity()?.let {
            if (it.panelLayout.isVisible) {
                it.hidePanelView()
                return true
            }
        }
        return super.onBackPressed()
    }


    override fun onDestroyView() {
        // Removes the scroll listener before the binding is dropped, so the old view no longer
        // triggers page loads.
        binding.rvMyCoupon.clearOnScrollListeners()
        _binding = null
        super.onDestroyView()
    }

    private fun displayCoupons(couponList: List<MyCouponType>?) {
        // A null list and an empty list both show the empty-state layout instead of the
        // RecyclerView.
        if(couponList.isNullOrEmpty()) {
            displayNoCoupon()
            return
        }
        binding.layoutNoCoupon.gone()
        binding.rvMyCoupon.visible()

        binding.rvMyCoupon.apply {
            // The adapter gets a mutable copy of the emitted list, together with the click mapper
            // and a callback that opens the usage-help web page.
            adapter = CouponListAdapter(couponList.toMutableList(), getCouponClickListener(), couponViewModel.nickName) {
               activity?.createWebViewFragment("クーポンの使い方","https://help.shop.example/buy/3208.html#01")
            }
            // Paging state comes from the last non-header item with getPattern() == 3. If there is
            // none, the previous values are kept.
            couponList.filter {it.getPattern() == 3 }
                .filter { it.isHeader == false }
                .let { (it.lastOrNull() as? MyCouponInfo)?.more_page }?.let {
                    isPsCouponPageMore = it
                }
            // Example: if the last non-header pattern-3 item has page 4, currentPsPage becomes 4
            // and the next scroll load requests page 5.
            couponList.filter { it.getPattern() == 3 }
                .filter { it.isHeader == false }
                .let { (it.lastOrNull() as? MyCouponInfo)?.page }.let {
                    if (it != null) {
                        currentPsPage = it
                    }
                }
            doOnPreDraw {
                startPostponedEnterTransition()
            }
        }
    }

    private fun displayNoCoupon() {
        binding.rvMyCoupon.gone()
        binding.btnSearch.setOnCleanClickListener {
            activity?.addFragment(SearchHomeFragment.createInstance(), SearchHomeFragment.TAG)
        }
        binding.layoutNoCoupon.apply {
            doOnPreDraw {
                startPostponedEnterTransition()
            }
        }.visible()
    }

    /**
     * Example: with groups B (pattern 1: b1) and A (pattern 3: a1, a2) in that order, pattern 3
     * with index 1 picks a2 from [a1, a2]. Across all coupons, [b1, a1, a2], a2 is at index 2,
     * which is passed on. A null pattern matches nothing, so the listener returns.
     */
    private fun getCouponClickListener(): (couponTypeList: List<MyCouponType>, pattern: Int?, index: Int) -> Unit = listener@{ couponTypeList, pattern, index ->
        val couponList = couponTypeList.filter { pattern?.run { it.getPattern() == this } ?: false }
            .filterIsInstance<MyCouponInfo>()
            .filter { it.coupons != null }
            .flatMap { it.coupons ?: emptyList() }

        // This guard also returns when index is negative, since the size is never below zero.
        if (couponList.size <= index){
            //押したボタンが一覧にない場合は何もしない
            return@listener
        }
        //全クーポン一覧にして、クリックされたクーポンのindexを求める。
        val allCouponList = couponTypeList.filterIsInstance<MyCouponInfo>()
            .filter { it.coupons != null }
            .flatMap { it.coupons ?: emptyList() }
        // indexOf compares with equals and returns the first match, so a coupon equal to an
        // earlier one resolves to the earlier position.
        val selectedIndex = allCouponList.indexOf(couponList[index])
        if (selectedIndex > -1) {
        getCouponFlowListener(allCouponList).invoke(selectedIndex)
        }
    }

}
