/*
 * Closed set of outcomes for cart operations, each variant carrying only its own payload, so a
 * Kotlin when over CartResult2 can cover every case without an else branch.
 */
package app.state

import com.velrevo.domain.models.cartTotals.CartTotalsResponse
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

sealed class CartResult2 {
    data class SuccessUpdateProducts(val description: String) : CartResult2()
    data class SuccessDeleteProducts(val products: List<Long>, val description: String) : CartResult2()
    /**
     * ErrorResource holds an Int resource id, while ErrorMessage and the Invalid variants hold the
     * text directly.
     */
    data class ErrorResource(val resource: Int) : CartResult2()
    data class ErrorMessage(val message: String) : CartResult2()
    data class InvalidCoupon(val message: String) : CartResult2()
    data class LosePrize(val campaignPrizeData: CampaignPrizeData, val isChangePaymentMethod: Boolean) : CartResult2()
    data class Success(val cartTotals: CartTotalsResponse) : CartResult2()
    data class InvalidUserReferred(val message: String) : CartResult2()
    data class InvalidUseCredits(val message: String) : CartResult2()
    data class DeliveryTimeChanged(val message: String) : CartResult2()
    object Idle : CartResult2()
}
