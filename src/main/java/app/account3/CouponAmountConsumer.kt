/*
 * Turns a successful coupon response into a SuccessCoupon state that carries its amount, set
 * directly on the view model's couponState.
 */
package app.account3

import app.state.CouponState
import com.velrevo.domain.models.promotionalCodes.CouponsResponse
import io.reactivex.functions.Consumer

class CouponAmountConsumer(private val viewModel: CouponViewModel) : Consumer<CouponsResponse> {
    override fun accept(response: CouponsResponse) {
        viewModel.couponState.value = CouponState.SuccessCoupon(response.amount)
    }
}
