/*
 * Moshi cart line for an order edit, counting full-price and special-price units separately;
 * specialPrice may be null.
 */
package com.velrevo.data.models.editOrder

import com.squareup.moshi.Json

data class Product (
    @Json(name = "id") val id: Int,
    @Json(name = "fullPrice") val fullPrice: Double,
    @Json(name = "specialPrice") val specialPrice: Double?,
    @Json(name = "quantityFullPrice") val quantityFullPrice: Int,
    @Json(name = "quantitySpecialPrice") val quantitySpecialPrice: Int
)
