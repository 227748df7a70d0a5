package app.state

import com.velrevo.domain.models.deliverytime.Day

/**
 * Closed set of delivery-time states. Success holds the Day list. Errors are split by kind: an Int
 * resource, a plain message, or product problems.
 */
sealed class DeliveryTimesResult {
    object Idle : DeliveryTimesResult()
    object Cancelled : DeliveryTimesResult()
    object Loading : DeliveryTimesResult()
    object Empty : DeliveryTimesResult()
    data class Success(val days: List<Day>): DeliveryTimesResult()
    data class ErrorResource(val resource: Int): DeliveryTimesResult()
    data class ErrorMessage(val message: String): DeliveryTimesResult()
    data class ErrorProductsChange(val description: String): DeliveryTimesResult()
    /**
     * Pairs the Long ids of the products that failed with a description.
     */
    data class ErrorProductsNotValid(
        val productsNotValid: List<Long>,
        val description: String,
    ): DeliveryTimesResult()
    object Hidden : DeliveryTimesResult()
}
