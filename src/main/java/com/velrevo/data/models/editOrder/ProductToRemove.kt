/*
 * Moshi model pairing a product id with a quantity to remove.
 */
package com.velrevo.data.models.editOrder

import com.squareup.moshi.Json

data class ProductToRemove(
    @Json(name = "id") val id: Long,
    @Json(name = "quantity") val quantity: Int
)
