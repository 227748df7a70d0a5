/*
 * Wraps the price data found under the data key of a price-changed error's source.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as JsonName

data class ProductPriceChangedSource(
    @JsonName(name = "data") val data: ProductPriceChangedData
)
