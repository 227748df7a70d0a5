/*
 * Results of loading orders: a loading marker, an error given as text or as a resource id, or a
 * list of orders with its pagination data.
 */
package app.state

import com.velrevo.presentation.models.PaginationModel
import com.velrevo.presentation.models.orders.MyOrder

sealed class OrdersResult {
    data class ErrorMessage(val message: String) : OrdersResult()
    data class ErrorMessageResource(val messageResource: Int) : OrdersResult()
    object Loading : OrdersResult()
    data class Success(val orders: List<MyOrder>, val pagination: PaginationModel) : OrdersResult()
}
