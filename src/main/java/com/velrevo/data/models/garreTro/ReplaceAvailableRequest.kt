/*
 * Moshi-mapped request body sending a city id, a zone id and product ids.
 */
package com.velrevo.data.models.garreTro

import com.squareup.moshi.Json

data class ReplaceAvailableRequest(
    @Json(name = "cityId") val cityId: Int,
    @Json(name = "zoneId") val zoneId: Int,
    @Json(name = "productListIds") val productListIds: List<Long>
)
