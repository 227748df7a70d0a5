/*
 * Moshi-mapped reply holding one Boolean read from the JSON key available.
 */
package com.velrevo.data.models.garreTro

import com.squareup.moshi.Json

data class ReplaceAvailableResponse(
    @Json(name = "available")
    var available: Boolean
)
