package com.velrevo.data.models.orderScore

import com.squareup.moshi.Json

/** Entity that represents a save score response data
 *
 * @property rating score of the service.
 * */
data class SaveScoreResponse(
    @Json(name = "rating") val rating: String
)
