/*
 * Holds the address text, which toString returns unchanged.
 */
package com.velrevo.data.models.orderCancelled

import com.squareup.moshi.Json

data class AddressData(@Json(name = "address") val address: String) {
    override fun toString(): String = address
}
