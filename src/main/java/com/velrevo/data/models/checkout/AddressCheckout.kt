/*
 * Models a delivery address for Moshi JSON binding, with each property tied to the key named in
 * its annotation.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json as a_2

/**
 * The property externalNumber travels under the JSON key outdoorNumber, and the coordinates are
 * kept as strings.
 */
data class AddressCheckout(
    @a_2(name = "id") val id: Long,
    @a_2(name = "name") var name: String,
    @a_2(name = "label") val label: String,
    @a_2(name = "further") val further: String,
    @a_2(name = "latitude") val latitude: String,
    @a_2(name = "longitude") val longitude: String,
    @a_2(name = "neighborhood") val neighborhood: String,
    @a_2(name = "postalCode") var postalCode: String? = null,
    @a_2(name = "outdoorNumber") var externalNumber: String? = null,
    @a_2(name = "route") var route: String? = null
)
