/*
 * Moshi-mapped cart product whose quantity is split between a full-price count and a special-price
 * count; specialPrice is nullable, while fullPrice is required.
 */
package com.velrevo.data.models.cartCheckout

import com.squareup.moshi.Json as a_2

data class Product(
    @param:a_2(name = "fullPrice") val fullPrice: Double,
    @param:a_2(name = "id") val id: Int,
    @param:a_2(name = "quantityFullPrice") val quantityFullPrice: Int,
    @param:a_2(name = "quantitySpecialPrice") val quantitySpecialPrice: Int,
    @param:a_2(name = "specialPrice") val specialPrice: Double?,
)
