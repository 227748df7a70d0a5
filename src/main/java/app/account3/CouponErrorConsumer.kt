/*
 * Maps a failed coupon request to a CouponState on the view model, so the screen reacts by
 * exception type.
 */
package app.account3

import app.state.CouponState
import app.exception.MessageException
import errors.DeleteAccountErrorConstant
import errors.InvalidUserReferredException
import app.delivery.exception.DeliveryTimeChangedException
import checkout.exceptions.ProductsAlreadyBoughtException
import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import coupon.InvalidCouponException
import com.velrevo.R
import io.reactivex.functions.Consumer

class CouponErrorConsumer(private val viewModel: CouponViewModel) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // The first matching branch wins, so a subtype of MessageException listed above keeps its
        // own state. Any throwable that matches no branch gets the generic request-error string
        // resource. Product-validity errors pass on their products and detail text, already-bought
        // products reset the state to Idle, and DeleteAccountErrorConstant marks the coupon
        // Applied.
        when (throwable) {
            is DeleteAccountErrorConstant -> viewModel.couponState.value = CouponState.Applied
            is ProductsAlreadyBoughtException -> viewModel.couponState.value = CouponState.Idle
            is ProductsNotValidException -> viewModel.couponState.value =
                CouponState.ErrorProductsNotValid(
                    throwable.products,
                    throwable.detailMessage
                )
            is ProductsPriceChangedException -> viewModel.couponState.value =
                CouponState.ErrorProductsChange(
                    throwable.detailMessage
                )
            is InvalidCouponException -> viewModel.couponState.value = CouponState.ErrorCouponMessage(throwable.detailMessage)
            is InvalidUserReferredException -> viewModel.couponState.value = CouponState.ErrorCouponMessage(throwable.detailMessage)
            is DeliveryTimeChangedException -> viewModel.couponState.value = CouponState.ErrorCouponMessage(throwable.message!!)
            is MessageException -> viewModel.couponState.value = CouponState.ErrorCouponMessage(throwable.detailMessage)
            else -> viewModel.couponState.value = CouponState.ErrorCouponResource(R.string.error_request)
        }
    }
}
