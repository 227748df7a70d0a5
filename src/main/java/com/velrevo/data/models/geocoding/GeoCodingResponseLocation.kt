/*
 * Latitude and longitude read from the lat and lng keys; both nullable, so callers check each
 * before use.
 */
package com.velrevo.data.models.geocoding

import com.squareup.moshi.Json as a_2

data class GeoCodingResponseLocation(
    @a_2(name = "lat")
    val latitude: Double?,
    @a_2(name = "lng")
    val longitude: Double?
)
