package com.velrevo.data.models.orderScore

import com.squareup.moshi.Json

/**
 * List of available and unavailable options for the order score.
 *
 * @property available List of available options to score.
 * @property unavailable List of unavailable options to score.
 */
data class OrderScoreOption(
    @Json(name = "available") val available: List<String>,
    @Json(name = "unavailable") val unavailable: List<String>
)
