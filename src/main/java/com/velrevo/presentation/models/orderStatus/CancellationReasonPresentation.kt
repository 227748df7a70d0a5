/*
 * Immutable holder for a cancellation reason's alert text and its type.
 */
package com.velrevo.presentation.models.orderStatus

data class CancellationReasonPresentation(
    val alert: String,
    val type: String
)
