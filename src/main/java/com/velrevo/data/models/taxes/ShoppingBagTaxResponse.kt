/*
 * Describes the attribute data of a shopping bag tax response for JSON mapping with Moshi. The
 * import aliases Moshi's Json annotation as JsonName so that each property can name its snake_case
 * JSON key, while the Kotlin property uses camelCase.
 */
package com.velrevo.data.models.taxes

import com.squareup.moshi.Json as JsonName

/**
 * Has no members of its own and only groups Attributes, which other code reaches as
 * ShoppingBagTaxResponse.Attributes.
 */
class ShoppingBagTaxResponse {

    /**
     * Price, public price and quantity are typed as strings, while store id, volume and weight are
     * Ints. Only the delivery discount, discount percentage, special price and its quantity are
     * nullable.
     */
    data class Attributes(
        @JsonName(name = "delivery_discount_amount") val deliveryDiscountAmount: Double?,
        @JsonName(name = "description") val description: String,
        @JsonName(name = "discount_percentage") val discountPercentage: Double?,
        @JsonName(name = "has_warning") val hasWarning: Boolean,
        @JsonName(name = "image_app_url") val imageAppUrl: String,
        @JsonName(name = "image_large_url") val imageLargeUrl: String,
        @JsonName(name = "image_medium_url") val imageMediumUrl: String,
        @JsonName(name = "image_small_url") val imageSmallUrl: String,
        @JsonName(name = "is_best_price") val isBestPrice: Boolean,
        @JsonName(name = "name") val name: String,
        @JsonName(name = "price") val price: String,
        @JsonName(name = "public_price") val publicPrice: String,
        @JsonName(name = "pum") val pum: List<String>,
        @JsonName(name = "quantity") val quantity: String,
        @JsonName(name = "quantity_special_price") val quantitySpecialPrice: Int?,
        @JsonName(name = "special_price") val specialPrice: String?,
        @JsonName(name = "sponsored") val sponsored: Boolean,
        @JsonName(name = "store_id") val storeId: Int,
        @JsonName(name = "type_product") val typeProduct: String,
        @JsonName(name = "unit") val unit: String,
        @JsonName(name = "volume") val volume: Int,
        @JsonName(name = "weight") val weight: Int
    )
}
