/*
 * Moshi model for the object found under "data" inside an address.
 */
package com.velrevo.data.models.orderCancelled

import com.squareup.moshi.Json

data class Address(
    @Json(name = "data") val addressData: AddressData
) {
    /**
     * Prints only the bare address text.
     */
    override fun toString(): String = addressData.toString()
}
