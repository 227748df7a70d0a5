/*
 * Groups delivery, driver and earlier orders; only the driver must be passed, the rest default to
 * empty.
 */
package com.velrevo.presentation.models.orderStatus

data class OnTheWayPresentation(
    val delivery: DeliveryPresentation = DeliveryPresentation(),
    val driver: DriverPresentation,
    val ordersBefore: List<OrdersBeforePresentation> = emptyList()
)
