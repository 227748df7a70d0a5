/*
 * Orders list: loading, failed, or orders with their pagination model.
 */
package app.state

import com.velrevo.presentation.models.PaginationModel
import com.velrevo.presentation.models.ordersStore.OrdersStore

sealed class OrdersState {
    object Loading : OrdersState()

    /**
     * The failure keeps only whether the user was logged in.
     */
    data class Error(val isUserLogged: Boolean) : OrdersState()

    data class Success(
        val orders: List<OrdersStore>,
        val pagination: PaginationModel,
    ) : OrdersState()
}
