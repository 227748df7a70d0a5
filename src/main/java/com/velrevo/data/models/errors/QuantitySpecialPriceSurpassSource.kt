/*
 * Wraps the quantity data under the JSON key "data".
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as JsonField

data class QuantitySpecialPriceSurpassSource(
    @JsonField(name = "data")
    val data: QuantitySpecialPriceSurpassData
)
