/*
 * Reads and writes the coupon state kept in the coupon use case's local repository. A code and its
 * applied flag are always stored together.
 */
package app.account3

import androidx.lifecycle.MutableLiveData
import app.checkout2.AnalyticsTracker
import app.state.CouponState
import app.viewmodel.DisposableViewModel

class CouponViewModel(
    val couponsUC: AnalyticsTracker,
    val couponState: MutableLiveData<CouponState>
) : DisposableViewModel() {

    fun getCouponCode(): String = couponsUC.couponsLocalRepository.getValue()

    fun hasCoupon(): Boolean = couponsUC.isCouponApplied()

    fun applyCoupon(coupon: String, isApplied: Boolean) {
        couponsUC.couponsLocalRepository.setValue(coupon, isApplied)
    }
}
