/*
 * Represents the outcome of changing the payment method: the server response on success, loading,
 * or one of three failures. The coupon failure also builds an ErrorInfo for display.
 */
package app.helpcenter.state

import app.campaign.CampaignInvalidDataSource as CampaignInvalidData
import app.coupon.CouponInvalidDataSource as PaymentCouponData
import com.velrevo.domain.models.helpcenter.EditPaymentMethodResponse

sealed class EditPaymentMethodState {
    data class EditPaymentMethodSuccess(
        val editPaymentMethodResponse: EditPaymentMethodResponse
    ) : EditPaymentMethodState()

    data class Error(
        val error: String
    ) : EditPaymentMethodState()

    /**
     * Unlike the campaign-invalid states in the other state classes, data here is non-null, so a
     * payload is required.
     */
    data class ErrorCampaignInvalid(
        val id: String,
        val error: String,
        val data: CampaignInvalidData
    ) : EditPaymentMethodState()

    data class InvalidCoupon(
        val id: String,
        val error: String,
        val data: PaymentCouponData?
    ) : EditPaymentMethodState() {
        /** What the change-error sheet shows: no title of its own, the server's detail as message. */
        val errorInfo: ErrorInfo? get() = ErrorInfo(null, error)
    }

    /**
     * ErrorInfo is not a subclass of EditPaymentMethodState; it only carries title and message
     * text.
     */
    data class ErrorInfo(val title: String?, val message: String?)

    object Loading : EditPaymentMethodState()
}
