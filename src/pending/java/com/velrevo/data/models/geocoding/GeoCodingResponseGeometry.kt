package com.velrevo.data.models.geocoding

import tr.a_2

data class GeoCodingResponseGeometry(
    @a_2(name = "location")
    val location: GeoCodingResponseLocation
)
