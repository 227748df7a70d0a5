/*
 * Groups a Delivery, a Driver and an ordersBefore list into one value.
 */
package com.velrevo.domain.models.orderStatus

data class OnTheWay(
    val delivery: Delivery,
    val driver: Driver,
    val ordersBefore: List<OrdersBefore>
)
