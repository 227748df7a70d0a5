/*
 * Idle and Loading come before any result, and Error is sealed, so a when on it covers only
 * ServerError and ClientError.
 */
package orderdetails

import com.velrevo.presentation.models.OrderDetails

/**
 * States of loading one order's details: the loaded details (with whether the load was a reorder
 * retry), or a server or client error.
 */
sealed class OrderDetailsState {
    object Idle : OrderDetailsState()

    object Loading : OrderDetailsState()

    data class OrderDetailsLoadedState(
        val orderDetails: OrderDetails,
        val isReorderRetry: Boolean = false
    ) : OrderDetailsState()

    sealed class Error : OrderDetailsState()

    object ServerError : Error()

    object ClientError : Error()
}
