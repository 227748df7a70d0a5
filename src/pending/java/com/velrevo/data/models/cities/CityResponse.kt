package com.velrevo.data.models.cities

import tr.FieldName

data class CityResponse(
    @FieldName(name = "main") val main: List<City>,
    @FieldName(name = "neighborhoods") val towns: List<City>
)
