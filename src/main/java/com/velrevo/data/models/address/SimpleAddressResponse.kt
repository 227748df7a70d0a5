package com.velrevo.data.models.address

import com.squareup.moshi.Json

/**
 * One address that the address search (3.1/addresses) finds for the typed text; SimpleAddressMapper
 * reads it into a SimpleAddress.
 */
data class SimpleAddressResponse(
    @Json(name = "address")
    val address: String,
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
    @Json(name = "route")
    val route: String,
    @Json(name = "street_number")
    val streetNumber: String
)
