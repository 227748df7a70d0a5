/*
 * Models for suggested products shown in the cart, as parsed from JSON with Moshi. Each property
 * takes its value from the JSON key named in its @Json annotation. Attributes and relationships
 * are kept as two separate nested data classes.
 */
package com.velrevo.data.models.cart

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

/**
 * The outer class has no members of its own and only groups the two nested types under one name.
 */
class SuggestedProductsInCartResponse {
    /**
     * Only the properties typed with a question mark accept JSON null, so code reading
     * specialPrice, discountPercentage, warehouseId or the size fields must handle their absence.
     * The quantity property is a String rather than a number.
     */
    data class SuggestedProductsResponseAttributes(
        @Json(name = "href")
        val href: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "slug")
        val slug: String?,
        @Json(name = "price")
        val price: Double,
        @Json(name = "special_price")
        val specialPrice: Double?,
        @Json(name = "public_price")
        val publicPrice: Double,
        @Json(name = "description")
        val description: String,
        @Json(name = "warehouse_id")
        val warehouseId: Long?,
        @Json(name = "first_order_special_price")
        val firstOrderSpecialPrice: Boolean,
        @Json(name = "store_id")
        val storeId: Long,
        @Json(name = "discount_percentage")
        val discountPercentage: Double?,
        @Json(name = "quantity_special_price")
        val quantitySpecialPrice: Int?,
        @Json(name = "image_large_url")
        val imageLargeUrl: String,
        @Json(name = "image_medium_url")
        val imageMediumUrl: String,
        @Json(name = "image_small_url")
        val imageSmallUrl: String,
        @Json(name = "image_app_url")
        val imageAppUrl: String,
        @Json(name = "is_best_price")
        val isBestPrice: Boolean,
        @Json(name = "quantity")
        val quantity: String,
        @Json(name = "unit")
        val unit: String,
        @Json(name = "has_warning")
        val hasWarning: Boolean,
        @Json(name = "delivery_discount_amount")
        val deliveryDiscountAmount: Double?,
        @Json(name = "volume")
        val volume: Double?,
        @Json(name = "weight")
        val weight: Double?,
        @Json(name = "pum")
        val pum: List<String>,
        @Json(name = "status")
        val status: Boolean,
        @Json(name = "marketplace_delivery_days")
        val marketplaceDeliveryDays: Int?,
        @Json(name = "sponsored")
        val sponsored: Boolean
    )

    /**
     * Department and shelf each hold a single relationship object. The storeProductCatalogTags
     * property holds an array relationship and may be null.
     */
    data class ProductResponseRelationships(
        @Json(name = "department")
        val department: DataResponseRelationship,
        @Json(name = "shelf")
        val shelf: DataResponseRelationship,
        @Json(name = "storeProductCatalogTags")
        val storeProductCatalogTags: DataResponseRelationshipArray?,
    )
}
