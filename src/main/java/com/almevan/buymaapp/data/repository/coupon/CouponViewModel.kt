/*
 * Builds the list shown on the coupon screen from three repo calls, run in order on a background
 * scope. Each non-empty result becomes a header entry followed by its MyCouponInfo, and the list
 * is published through myCouponList. Special coupons come first. User and PS coupons are loaded
 * only when the user is logged in.
 */
package com.almevan.buymaapp.data.repository.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.interceptor.NoConnectivityException
import com.almevan.buymaapp.data.remote.model.MyCouponInfo
import com.almevan.buymaapp.data.remote.model.MyCouponType
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.nonFatalExcAndLog
import kotlinx.coroutines.launch

class CouponViewModel(private val repo: ICouponRepo, private val identityRepo: IIdentityRepo) : ViewModel() {
    val myCouponList = MutableLiveData<List<MyCouponType>>()

    fun fetchCoupons() {
        AppsUtils.ioScope.launch {
            val coupons = mutableListOf<MyCouponType>()
            try {
                repo.getSpecialCoupons()?.let { addCoupons(coupons, 1, it) }
                // Logged-out users get only the special section, which addCoupons has already
                // posted for type 1.
                if (!CookieUtils.isLogined()) return@launch
                repo.getUserCoupons()?.let { addCoupons(coupons, 2, it) }
                // A null PS result skips addCoupons, so the elvis branch posts the list built so
                // far.
                repo.getPSCoupons()?.let { addCoupons(coupons, 3, it) } ?: myCouponList.postValue(coupons)
            } catch (e: NoConnectivityException) {
                // Failures are only reported, and nothing further is posted for this fetch.
                nonFatalExcAndLog(e, e.log) }
            catch (e: Exception) {
                nonFatalExc(e) }
        }
    }

    /**
     * Empty or null coupon lists add nothing. Each coupon whose my_coupon_pattern is null gets the
     * section type as its pattern.
     */
    private fun addCoupons(coupons: MutableList<MyCouponType>, type: Int, couponInfo: MyCouponInfo) {
        couponInfo.coupons?.takeIf { it.isNotEmpty() }?.onEach {
            it.setPattern(it.my_coupon_pattern ?: type)
        }?.also {
            coupons.add(MyCouponType(type, true))
            coupons.add(couponInfo)
            if (type == 1 && (coupons.isNotEmpty() || !CookieUtils.isLogined()))
                // Posts a copy right away so the special section can show before the later calls
                // finish.
                myCouponList.postValue(coupons.toList())
        }
        // Type 3 always posts, even when its list was empty, so the user section still appears.
        if (type == 3) {
            myCouponList.postValue(coupons)
        }
    }

    /**
     * Null until the identity repo holds a user status.
     */
    val nickName: String?
        get() = identityRepo.getUserStatus().value?.nickname

    override fun onCleared() {
        super.onCleared()
        myCouponList.value = null
    }

    class Factory(private val couponRepo: ICouponRepo,
                  private val identityRepo: IIdentityRepo
    ) : ViewModelProvider.Factory {
        /**
         * Builds a CouponViewModel for any requested class it can be assigned to; any other class
         * throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom((CouponViewModel::class.java))) {
                @Suppress("UNCHECKED_CAST")
                return CouponViewModel(couponRepo, identityRepo) as T
            }
            throw IllegalArgumentException()
        }
    }
}
