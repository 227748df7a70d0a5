/*
 * Error callback for cart totals. It maps each known exception type to its CartResult2 state on
 * cartTotalsState, carrying the server's message, the affected products or the prize data. Any
 * other error becomes the generic request-error resource.
 */
package app.presentation2

import checkout.exceptions.ProductsNotValidException
import checkout.exceptions.ProductsPriceChangedException
import coupon.InvalidCouponException
import coupon.InvalidUseCreditsException
import app.delivery.exception.DeliveryTimeChangedException
import domain.campaign.LosePrizeException
import errors.InvalidUserReferredException
import app.exception.MessageException
import app.exception.SilentException
import app.rx.Consumer2
import app.state.CartResult2
import com.velrevo.R

internal class CartTotalsErrorConsumer<T>(private val viewModel: CartTotalsViewModel) : Consumer2<T> {
    override fun accept(error: T) {
        val cartTotalsState = viewModel.cartTotalsState
        // The first matching branch wins, so an exception class that extends one listed lower,
        // such as MessageException, must stay above it.
        when {
            // A SilentException resets the state to Idle instead of reporting an error.
            error is SilentException -> cartTotalsState.setValue(CartResult2.Idle)
            // The exception must carry a message; a null message throws NullPointerException
            // inside this callback.
            error is DeliveryTimeChangedException -> cartTotalsState.setValue(CartResult2.DeliveryTimeChanged(error.message!!))
            error is ProductsNotValidException -> cartTotalsState.setValue(
                CartResult2.SuccessDeleteProducts(
                    error.products,
                    error.detailMessage
                )
            )
            error is ProductsPriceChangedException -> cartTotalsState.setValue(
                CartResult2.SuccessUpdateProducts(
                    error.detailMessage
                )
            )
            error is InvalidCouponException -> cartTotalsState.setValue(CartResult2.InvalidCoupon(error.detailMessage))
            error is InvalidUserReferredException -> cartTotalsState.setValue(CartResult2.InvalidUserReferred(error.detailMessage))
            error is InvalidUseCreditsException -> cartTotalsState.setValue(CartResult2.InvalidUseCredits(error.detailMessage))
            error is MessageException -> cartTotalsState.setValue(CartResult2.ErrorMessage(error.detailMessage))
            error is LosePrizeException -> cartTotalsState.setValue(
                CartResult2.LosePrize(
                    error.campaignPrizeData,
                    error.isChangePaymentMethod
                )
            )
            else -> cartTotalsState.setValue(CartResult2.ErrorResource(R.string.error_request))
        }
    }
}
