/*
 * Binds a JSON object holding an id and two integer quantities; Moshi's Json annotation maps their
 * snake_case keys.
 */
package com.velrevo.data.models.errors

import com.squareup.moshi.Json as JsonField

data class QuantitySpecialPriceSurpassData(
    @JsonField(name = "id")
    val id: Long,
    @JsonField(name = "max_quantity_special_price")
    val maxQuantitySpecialPrice: Int,
    @JsonField(name = "quantity_special_price_by_merge_cart")
    val quantitySpecialPriceByMergeCart: Int,
)
