package com.velrevo.data.models.address

import com.squareup.moshi.Json

/**
 * One saved address of the user (3.0/users/addresses). Coordinates come as strings, as the domain
 * Address keeps them; postal code and outdoor number may be absent.
 */
data class AddressResponseAttributes(
    @Json(name = "label")
    val label: String?,
    @Json(name = "address")
    val address: String,
    @Json(name = "address_further")
    val addressFurther: String?,
    @Json(name = "neighborhood")
    val neighborhood: String?,
    @Json(name = "latitude")
    val latitude: String,
    @Json(name = "longitude")
    val longitude: String,
    @Json(name = "postal_code")
    val postalCode: String?,
    @Json(name = "outdoor_number")
    val outdoorNumber: String?,
    @Json(name = "city_id")
    val cityId: Int
)
