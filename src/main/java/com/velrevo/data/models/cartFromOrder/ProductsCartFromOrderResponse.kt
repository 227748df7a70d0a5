/*
 * Holds one product line of a cart rebuilt from an order, shaped for Moshi to decode from JSON.
 * Each property is bound to its snake_case key through the Json annotation, imported under the
 * alias JsonField.
 */
package com.velrevo.data.models.cartFromOrder

import com.squareup.moshi.Json as JsonField

/**
 * Nullable properties cover values that may be absent, such as the special-price amount, its start
 * and expiry dates, and weight and volume; those dates are kept as raw strings. Non-null ones like
 * name, price and storeId always hold a value. quantityCart falls back to 0 when none is passed,
 * and it is an Int while quantity is a String.
 */
data class ProductsCartFromOrderResponse(
    @JsonField(name="delivery_discount_amount") val deliveryDiscountAmount: Double?,
    @JsonField(name="delivery_discount_start_date") val deliveryDiscountStartDate: String?,
    @JsonField(name="description") val description: String?,
    @JsonField(name="discount_percentage") val discountPercentage: Double?,
    @JsonField(name="first_order_special_price") val firstOrderSpecialPrice: Boolean?,
    @JsonField(name="has_warning") val hasWarning: Boolean,
    @JsonField(name="href") val href: String?,
    @JsonField(name="image_app_url") val imageAppUrl: String,
    @JsonField(name="image_large_url") val imageLargeUrl: String,
    @JsonField(name="image_medium_url") val imageMediumUrl: String,
    @JsonField(name="image_small_url") val imageSmallUrl: String,
    @JsonField(name="is_best_price") val isBestPrice: Boolean,
    @JsonField(name="is_marketplace") val isMarketplace: Boolean,
    @JsonField(name="marketplace_delivery_days") val marketplaceDeliveryDays: String?,
    @JsonField(name="name") val name: String,
    @JsonField(name="price") val price: Double,
    @JsonField(name="public_price") val publicPrice: Double,
    @JsonField(name="pum") val pum: List<String>,
    @JsonField(name="quantity") val quantity: String,
    @JsonField(name="quantity_cart") val quantityCart: Int = 0,
    @JsonField(name="quantity_special_price") val quantitySpecialPrice: Int?,
    @JsonField(name="slug") val slug: String,
    @JsonField(name="special_price") val specialPrice: Double?,
    @JsonField(name="special_price_expiration_date") val specialPriceExpirationDate: String?,
    @JsonField(name="special_price_starting_date") val specialPriceStartingDate: String?,
    @JsonField(name="sponsored") val sponsored: Boolean,
    @JsonField(name="status") val status: Boolean,
    @JsonField(name="store_id") val storeId: Long,
    @JsonField(name="unit") val unit: String,
    @JsonField(name="volume") val volume: Double?,
    @JsonField(name="weight") val weight: Double?,
    @JsonField(name="type_product") val typeProduct: String
)
