/*
 * Immutable answer option that Moshi reads from the JSON keys optionId and text.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json

data class Option(
    @Json(name = "optionId") val optionId: Long,
    @Json(name = "text") val text: String
)
