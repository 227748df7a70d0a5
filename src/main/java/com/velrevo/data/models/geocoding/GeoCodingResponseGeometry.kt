/*
 * Holds the location of a geocoding result under the JSON geometry key.
 */
package com.velrevo.data.models.geocoding

import com.squareup.moshi.Json as a_2

data class GeoCodingResponseGeometry(
    @a_2(name = "location")
    val location: GeoCodingResponseLocation
)
