package com.velrevo.data.models.geocoding

import tr.a_2

data class GeoCodingResponseLocation(
    @a_2(name = "lat")
    val latitude: Double?,
    @a_2(name = "lng")
    val longitude: Double?
)
