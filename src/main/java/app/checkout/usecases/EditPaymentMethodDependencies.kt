/*
 * Holds the payment-method repository and auth token store used by EditPaymentMethodCallable, plus
 * the two source conversion functions CouponInvalidErrorMapper applies to coupon and campaign
 * errors. Both functions take non-null sources.
 */
package app.checkout.usecases

import app.campaign.CampaignInvalidDataSource as CampaignInvalidData
import app.contracts.AuthTokenStore
import app.coupon.CouponInvalidDataSource as PaymentCouponData
import app.helpcenter.PaymentMethodRepository
import com.velrevo.data.models.errors.CodeCampaignInvalidSource
import com.velrevo.data.models.errors.paymentMethod.coupon.CouponInvalidSource

class EditPaymentMethodDependencies(val editPaymentMethodRepository: PaymentMethodRepository,
                                    val tokenRepository: AuthTokenStore,
                                    val mapCouponInvalid: (CouponInvalidSource) -> PaymentCouponData,
                                    val mapCampaignInvalid: (CodeCampaignInvalidSource) -> CampaignInvalidData)
