/*
 * One geocoding match with its address parts, plus an address string and a geometry that may each
 * be null; the Json annotations map the snake_case keys.
 */
package com.velrevo.data.models.geocoding

import com.squareup.moshi.Json as a_2

data class GeoCodingResponseResult(
    @a_2(name = "address_components")
    val addressComponents: List<GeoCodingResponseAddressComponents>,
    @a_2(name = "formatted_address")
    val formattedAddress: String?,
    @a_2(name = "geometry")
    val geometry: GeoCodingResponseGeometry?
)
