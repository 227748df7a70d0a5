package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/** The attributes of estimated-time-arrival/v1: the window in which the order should arrive. */
data class EstimateTimeArrivalAttributes(
    @Json(name = "start") val start: String?,
    @Json(name = "end") val end: String?,
    @Json(name = "estimated_hour") val estimatedHour: String,
    @Json(name = "minutes") val minutes: Int?,
    @Json(name = "shift") val shift: String,
    @Json(name = "turn") val turn: String
)
