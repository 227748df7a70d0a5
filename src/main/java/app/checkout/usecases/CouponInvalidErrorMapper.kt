/*
 * Converts an upstream failure into a failed Single for the payment-method edit flow.
 * BusinessException errors are walked in order: coupon discount losses and campaign errors become
 * typed exceptions through the holder's mapping functions, anything else becomes a
 * MessageException, and only the last one is emitted.
 */
package app.checkout.usecases

import app.campaign.CampaignInvalidException
import app.coupon.OrderCouponDiscountException
import app.error.exception.BusinessException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.CampaignInvalidError
import com.velrevo.data.models.errors.paymentMethod.coupon.OrderLoseCouponDiscountError
import io.reactivex.functions.Function as Mapper
import io.reactivex.Single as SingleResult

class CouponInvalidErrorMapper<T, R>(val holder: EditPaymentMethodDependencies) : Mapper<Throwable, SingleResult<*>> {
    override fun apply(exception: Throwable): SingleResult<*> {
        val error = when {
            exception is BusinessException -> {
                // Every API error is mapped; the last one is the one emitted
                var mapError: Throwable = EmptyException
                for (it in exception.errors) {
                    mapError = when (it) {
                        is OrderLoseCouponDiscountError -> {
                            // A null id becomes an empty string, and a null source skips
                            // mapCouponInvalid so the exception gets null data; campaign errors,
                            // by contrast, always pass their source to mapCampaignInvalid.
                            OrderCouponDiscountException(it.id.orEmpty(),
                                    it.detail,
                                    it.source?.let { holder.mapCouponInvalid(it) })
                        }
                        is CampaignInvalidError -> CampaignInvalidException(it.id, it.detail, holder.mapCampaignInvalid(it.source))
                        else -> MessageException(it.detail)
                    }
                }
                mapError
            }
            else -> EmptyException
        }

        return SingleResult.error<Any>(error)
    }
}
