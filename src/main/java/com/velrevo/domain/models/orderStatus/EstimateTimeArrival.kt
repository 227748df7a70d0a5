/*
 * Holds arrival timing; start, end and minutes may be null, the rest are required.
 */
package com.velrevo.domain.models.orderStatus

data class EstimateTimeArrival(
    val start: String?,
    val end: String?,
    val estimatedHour: String,
    val minutes: Int?,
    val shift: String,
    val turn: String
)
