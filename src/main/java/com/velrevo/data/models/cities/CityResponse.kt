/*
 * Holds two city lists from JSON: main cities, and neighborhoods exposed as towns.
 */
package com.velrevo.data.models.cities

import com.squareup.moshi.Json as FieldName

data class CityResponse(
    @FieldName(name = "main") val main: List<City>,
    @FieldName(name = "neighborhoods") val towns: List<City>
)
