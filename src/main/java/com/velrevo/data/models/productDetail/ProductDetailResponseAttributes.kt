/*
 * Holds the attributes of a product detail as read from JSON with Moshi, whose Json annotation is
 * imported under the alias JsonName so that each snake_case key maps to a camelCase property. The
 * class only carries data, with no logic or shared state, and the nested video data is typed by
 * TemplateVideoAttributes from the templateVideo package.
 */
package com.velrevo.data.models.productDetail

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.squareup.moshi.Json as JsonName

/**
 * Nullable types mark the values that may be null, such as specialPrice, warehouseId and
 * marketplaceDeliveryDays. Quantity is kept as a String, while volume and weight are Doubles, and
 * templateVideo alone has a default of null.
 */
data class ProductDetailResponseAttributes(
    @JsonName(name = "href") val href: String,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "slug") val slug: String,
    @JsonName(name = "price") val price: Double,
    @JsonName(name = "special_price") val specialPrice: Double?,
    @JsonName(name = "public_price") val publicPrice: Double,
    @JsonName(name = "description") val description: String,
    @JsonName(name = "warehouse_id") val warehouseId: Int?,
    @JsonName(name = "first_order_special_price") val firstOrderSpecialPrice: Boolean,
    @JsonName(name = "store_id") val storeId: Int,
    @JsonName(name = "discount_percentage") val discountPercentage: Double?,
    @JsonName(name = "quantity_special_price") val quantitySpecialPrice: Int?,
    @JsonName(name = "image_large_url") val imageLargeUrl: String,
    @JsonName(name = "image_medium_url") val imageMediumUrl: String,
    @JsonName(name = "image_small_url") val imageSmallUrl: String,
    @JsonName(name = "image_app_url") val imageAppUrl: String,
    @JsonName(name = "is_best_price") val isBestPrice: Boolean,
    @JsonName(name = "quantity") val quantity: String,
    @JsonName(name = "unit") val unit: String,
    @JsonName(name = "has_warning") val hasWarning: Boolean,
    @JsonName(name = "delivery_discount_amount") val deliveryDiscountAmount: Double?,
    @JsonName(name = "is_marketplace") val isMarketplace: Boolean,
    @JsonName(name = "marketplace_delivery_days") val marketplaceDeliveryDays: Int?,
    @JsonName(name = "pum") val pum: List<String>,
    @JsonName(name = "volume") val volume: Double,
    @JsonName(name = "weight") val weight: Double,
    @JsonName(name = "sponsored") val sponsored: Boolean,
    @JsonName(name = "template_video") val templateVideo: TemplateVideoAttributes? = null

)
