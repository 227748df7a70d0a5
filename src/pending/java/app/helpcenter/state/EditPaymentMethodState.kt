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

    data class ErrorCampaignInvalid(
        val id: String,
        val error: String,
        val data: CampaignInvalidData
    ) : EditPaymentMethodState()

    data class ErrorCouponInvalid(
        val id: String,
        val error: String,
        val data: PaymentCouponData?
    ) : EditPaymentMethodState()

    object Loading : EditPaymentMethodState()
}
