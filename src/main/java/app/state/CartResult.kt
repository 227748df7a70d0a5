/*
 * Outcomes of a cart operation: a loading marker, a success carrying the total, and error variants
 * carrying a resource id, a message, rejected product ids with a description, or an optional
 * campaign.
 */
package app.state

import com.velrevo.domain.models.jalvoDex.CampaignPrizeData

sealed class CartResult {
    data class Success(val total: Double) : CartResult()
    data class ErrorResource(val resource: Int) : CartResult()
    data class ErrorMessage(val message: String) : CartResult()
    data class ErrorProductsNotValid(val products: List<Int>, val description: String) : CartResult()
    data class ErrorProductsAlreadyBought(val products: List<Int>, val description: String) : CartResult()
    data class ErrorProductsChange(val description: String) : CartResult()
    data class InvalidCoupon(val message: String) : CartResult()
    data class InvalidUserReferred(val message: String) : CartResult()
    object DeletedAccountWarning : CartResult()
    /**
     * The campaign defaults to null, so this variant can be built without any prize data.
     */
    data class InvalidCampaign(val campaign: CampaignPrizeData? = null) : CartResult()
    object Loading : CartResult()
}
