/*
 * Error is a sealed generic subtype, so a when over Error covers exactly GeneralError and
 * ServerError. Failure stays outside that group.
 */
package app.orderdetails

/**
 * States of loading an order's details for the products step of a negative score.
 */
sealed class OrderDetailsState {
    object Loading : OrderDetailsState()

    object Failure : OrderDetailsState()

    sealed class Error<T> : OrderDetailsState()

    object GeneralError : Error<Unit>()

    object ServerError : Error<Unit>()
}
