/*
 * One status step with an Int checked value and a nullable, reassignable cancellation reason.
 */
package com.velrevo.domain.models.orderStatus

data class Statuses(
    val checked: Int,
    val status: String,
    var cancellationReason: CancellationReason?
)
