/*
 * Models a store product entry with a numeric id and a block of attributes; each property is bound
 * to its JSON key through Moshi's Json annotation, imported as JsonName.
 */
package com.velrevo.data.models.common

import com.squareup.moshi.Json as JsonName

/**
 * Passes Type.STORE_PRODUCT to the Included constructor, so every instance carries that type.
 */
data class IncludedStoreProduct(
    @JsonName(name = "id") val id: Long,
    @JsonName(name = "attributes") val attributes: AttributesStoreProduct
) : Included(
    Type.STORE_PRODUCT
) {

    /**
     * Every attribute is nullable and defaults to null, so an instance can be built from any
     * subset of them.
     */
    data class AttributesStoreProduct(
        @JsonName(name = "slug") val slug: String? = null,
        @JsonName(name = "special_price") val specialPrice: Double? = null,
        @JsonName(name = "price") val price: Double? = null,
        @JsonName(name = "store_id") val storeId: Long? = null,
        @JsonName(name = "discount_percentage") val discountPercentage: Int? = null,
        @JsonName(name = "quantity_special_price") val quantitySpecialPrice: Int? = null,
        @JsonName(name = "delivery_discount_amount") val deliveryDiscountAmount: Double? = null,
        @JsonName(name = "has_warning") val hasWarning: Boolean? = null,
        @JsonName(name = "sponsored") val sponsored: Boolean? = null,
        @JsonName(name = "pum") val pum: List<String>? = null,
        @JsonName(name = "volume") val volume: Double? = null,
        @JsonName(name = "weight") val weight: Double? = null
    )
}
