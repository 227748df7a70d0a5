package com.velrevo.data.models.errors

import json.JsonName

/**
 * Wraps the "data" object holding the product's changed pricing.
 */
data class ProductPriceChangedSource(
    @JsonName(name = "data") val data: ProductPriceChangedData
)
