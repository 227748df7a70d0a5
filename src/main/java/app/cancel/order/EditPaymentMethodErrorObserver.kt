/*
 * Maps a failed payment-method edit to an EditPaymentMethodState on the view model's LiveData,
 * choosing the state by exception type.
 */
package app.cancel.order

import app.campaign.CampaignInvalidException
import app.coupon.OrderCouponDiscountException
import app.helpcenter.state.EditPaymentMethodState
import io.reactivex.functions.Consumer

class EditPaymentMethodErrorObserver(
    private val viewModel: EditPaymentMethodViewModel
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        // Both CampaignInvalidException and OrderCouponDiscountException carry an id and data,
        // which the matching states keep. Any other throwable becomes a plain Error with only its
        // message, or "null" when it has none. The states are set directly, so this runs on the
        // main thread.
        when (it) {
            is CampaignInvalidException -> {
                viewModel._editPaymentMethodLiveData.value =
                    EditPaymentMethodState.ErrorCampaignInvalid(
                        it.id,
                        it.message.toString(),
                        it.data
                    )
            }
            is OrderCouponDiscountException -> {
                viewModel._editPaymentMethodLiveData.value =
                    EditPaymentMethodState.InvalidCoupon(
                        it.id,
                        it.message.toString(),
                        it.data
                    )
            }
            else -> {
                viewModel._editPaymentMethodLiveData.value =
                    EditPaymentMethodState.Error(it.message.toString())
            }
        }
    }
}
