package app.state

import com.velrevo.domain.models.deliverytime.Day

sealed class DeliveryTimesResult {
    object Idle : DeliveryTimesResult()
    object Cancelled : DeliveryTimesResult()
    object Loading : DeliveryTimesResult()
    object Empty : DeliveryTimesResult()
    data class Success(val days: List<Day?>): DeliveryTimesResult()
    data class ErrorDeliveryTimesResource(val resource: Int): DeliveryTimesResult()
    data class ErrorDeliveryTimesMessage(val message: String): DeliveryTimesResult()
    data class ErrorProductsChange(val description: String): DeliveryTimesResult()
    data class ErrorProductsNotValid(
        val productsNotValid: MutableList<Long>,
        val description: String,
    ): DeliveryTimesResult()
    object Hidden : DeliveryTimesResult()
}
