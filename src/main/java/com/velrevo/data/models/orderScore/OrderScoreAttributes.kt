package com.velrevo.data.models.orderScore

import com.squareup.moshi.Json

/**
 * Represents the score attributes data.
 *
 * @property title Score attribute title.
 * @property typeScore Type of score that is going to be asked.
 * @property options Available and unavailable option types.
 */
data class OrderScoreAttributes(
    @Json(name = "title") val title: String,
    @Json(name = "type_score") val typeScore: String,
    @Json(name = "options") val options: OrderScoreOption?
)
