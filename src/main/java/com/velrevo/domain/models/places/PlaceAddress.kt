/*
 * Holds address text with its coordinates; the four address-part fields default to empty strings
 * and can be reassigned.
 */
package com.velrevo.domain.models.places

data class PlaceAddress(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    var subLocality: String = "",
    var streetNumber: String = "",
    var postalCode: String = "",
    var route: String = ""
)
