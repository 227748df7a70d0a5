/*
 * Holds a product's id and prices as sent in a price-changed error, mapping snake_case JSON keys
 * onto camelCase properties.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as JsonName

data class ProductPriceChangedData(
    @JsonName(name = "id") val id: Long,
    @JsonName(name = "price") val price: Double,
    @JsonName(name = "special_price") val specialPrice: Double?,
    @JsonName(name = "quantity_special_price") val quantitySpecialPrice: Int?,
)
