/*
 * Holds a cancellation's alert text and type as two required strings.
 */
package com.velrevo.domain.models.orderStatus

data class CancellationReason(
    val alert: String,
    val type: String
)
