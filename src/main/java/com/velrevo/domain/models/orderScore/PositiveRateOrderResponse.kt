/*
 * Pairs a message string, empty by default, with a ResponseData payload.
 */
package com.velrevo.domain.models.orderScore

data class PositiveRateOrderResponse(
    val message: String = "",
    val data: ResponseData,
)
