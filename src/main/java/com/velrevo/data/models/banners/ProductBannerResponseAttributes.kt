/*
 * Holds the attributes of one product banner as read from JSON through Moshi, with the Json
 * annotation imported under the alias a_2 so each constructor property is bound to its snake_case
 * key. The class only carries data, with nothing beyond what a Kotlin data class generates, and
 * reads the nested template_video object into TemplateVideoAttributes.
 */
package com.velrevo.data.models.banners

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.squareup.moshi.Json as a_2

/**
 * Nullable properties accept a missing or null key, while the others have no default values, so
 * the JSON must supply them. Price fields are Double, but quantity stays a String and pum a list
 * of strings.
 */
data class ProductBannerResponseAttributes(
    @a_2(name = "href") val href: String,
    @a_2(name = "name") val name: String,
    @a_2(name = "slug") val slug: String?,
    @a_2(name = "price") val price: Double,
    @a_2(name = "special_price") val specialPrice: Double?,
    @a_2(name = "public_price") val publicPrice: Double,
    @a_2(name = "description") val description: String?,
    @a_2(name = "warehouse_id") val warehouseId: Long?,
    @a_2(name = "first_order_special_price") val firstOrderSpecialPrice: Boolean,
    @a_2(name = "store_id") val storeId: Long,
    @a_2(name = "discount_percentage") val discountPercentage: Double?,
    @a_2(name = "quantity_special_price") val quantitySpecialPrice: Int?,
    @a_2(name = "image_large_url") val imageLargeUrl: String,
    @a_2(name = "image_medium_url") val imageMediumUrl: String,
    @a_2(name = "image_small_url") val imageSmallUrl: String,
    @a_2(name = "image_app_url") val imageAppUrl: String,
    @a_2(name = "is_best_price") val isBestPrice: Boolean,
    @a_2(name = "quantity") val quantity: String,
    @a_2(name = "unit") val unit: String,
    @a_2(name = "has_warning") val hasWarning: Boolean,
    @a_2(name = "delivery_discount_amount") val deliveryDiscountAmount: Double?,
    @a_2(name = "volume") val volume: Double?,
    @a_2(name = "weight") val weight: Double?,
    @a_2(name = "pum") val pum: List<String>,
    @a_2(name = "status") val status: Boolean,
    @a_2(name = "marketplace_delivery_days") val marketplaceDeliveryDays: Int?,
    @a_2(name = "sponsored") val sponsored: Boolean,
    @a_2(name = "template_video") val templateVideo: TemplateVideoAttributes?,
)
