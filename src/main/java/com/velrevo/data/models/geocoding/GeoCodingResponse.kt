/*
 * Top-level geocoding reply that Moshi parses into a results list and a status string.
 */
package com.velrevo.data.models.geocoding

import com.squareup.moshi.Json as a_2

data class GeoCodingResponse(
    @a_2(name = "results")
    val results: List<GeoCodingResponseResult>,
    @a_2(name = "status")
    val status: String
)
