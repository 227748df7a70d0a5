/*
 * Holds the attributes of one favorite product as Moshi reads them from JSON, with each property
 * bound to its snake_case key through @Json. It has no logic; the nullable types mark the prices,
 * discounts, delivery days and video that the payload may send as null.
 */
package com.velrevo.data.models.favoriteProducts

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.squareup.moshi.Json

/**
 * marketplaceDeliveryDays is typed Any?, so Moshi keeps whatever JSON value arrives there, such as
 * a Double for a number, a String, a List or a Map. Note that quantity is text while
 * quantitySpecialPrice is an Int.
 */
data class FavoriteProductsResponseAttributes(
    @Json(name = "delivery_discount_amount")
    val deliveryDiscountAmount: Double?,
    @Json(name = "discount_percentage")
    val discountPercentage: Double?,
    @Json(name = "has_warning")
    val hasWarning: Boolean,
    @Json(name = "href")
    val href: String,
    @Json(name = "image_app_url")
    val imageAppUrl: String,
    @Json(name = "image_large_url")
    val imageLargeUrl: String,
    @Json(name = "image_medium_url")
    val imageMediumUrl: String,
    @Json(name = "image_small_url")
    val imageSmallUrl: String,
    @Json(name = "is_best_price")
    val isBestPrice: Boolean,
    @Json(name = "is_marketplace")
    val isMarketplace: Boolean,
    @Json(name = "marketplace_delivery_days")
    val marketplaceDeliveryDays: Any?,
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: Double,
    @Json(name = "public_price")
    val publicPrice: Double,
    @Json(name = "pum")
    val pum: List<String>,
    @Json(name = "quantity")
    val quantity: String,
    @Json(name = "quantity_special_price")
    val quantitySpecialPrice: Int?,
    @Json(name = "slug")
    val slug: String,
    @Json(name = "special_price")
    val specialPrice: Double?,
    @Json(name = "status")
    val status: Boolean,
    @Json(name = "store_id")
    val storeId: Int,
    @Json(name = "unit")
    val unit: String,
    @Json(name = "volume")
    val volume: Double,
    @Json(name = "weight")
    val weight: Double,
    @Json(name = "first_order_special_price")
    val firstOrderSpecialPrice: Boolean,
    @Json(name = "template_video")
    val templateVideo: TemplateVideoAttributes?
)
