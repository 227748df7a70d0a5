/*
 * One entry in an order's status history, as Moshi reads it.
 */
package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/**
 * checked has no default, so its key is required. status and the cancellation reason may be
 * absent.
 */
data class Statuses(
    @Json(name = "checked")
    val checked: Int,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "cancelation_reason")
    val cancellationReason: CancellationReason? = null
)
