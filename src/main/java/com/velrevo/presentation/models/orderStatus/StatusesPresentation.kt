/*
 * Describes one order status with its checked value and optional cancellation reason, plus a
 * change check.
 */
package com.velrevo.presentation.models.orderStatus

data class StatusesPresentation(
        val checked: Int,
        val status: String,
        var cancellationReason: CancellationReasonPresentation?
) {
    /**
     * Returns true when any field differs, so it is not an ordering; two null reasons match, so
     * (1, "A", null) against (1, "A", null) gives false.
     */
    fun compareTo(orderStatus: StatusesPresentation): Boolean =
            checked != orderStatus.checked ||
                    status != orderStatus.status ||
                    cancellationReason?.alert != orderStatus.cancellationReason?.alert ||
                    cancellationReason?.type != orderStatus.cancellationReason?.type
}
