package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/**
 * The "cancelation_reason" object of a status. Mirrors domain.models.orderStatus.CancellationReason.
 */
data class CancellationReason(
    @Json(name = "alert")
    val alert: String,
    @Json(name = "type")
    val type: String
)
