/*
 * Holds a sponsored product's attributes as read from JSON. Each property is bound to its
 * snake_case key through Moshi's Json annotation, which is imported under the alias a_2, and the
 * nested template video object is parsed into TemplateVideoAttributes.
 */
package com.velrevo.data.models.products

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.squareup.moshi.Json as a_2

/**
 * Under Moshi's Kotlin adapters, a payload with no value or a null for a non-null property without
 * a default is rejected, for example name, price, storeId or pum. Properties marked with ? may be
 * absent and then become null.
 */
data class SponsoredProductResponseAttributes(
    @a_2(name = "name")
    val name: String,
    @a_2(name = "slug")
    val slug: String?,
    @a_2(name = "price")
    val price: Double,
    @a_2(name = "special_price")
    val specialPrice: Double?,
    @a_2(name = "store_id")
    val storeId: Int,
    @a_2(name = "discount_percentage")
    val discountPercentage: Double?,
    @a_2(name = "quantity_special_price")
    val quantitySpecialPrice: Int?,
    @a_2(name = "image_large_url")
    val imageLargeUrl: String?,
    @a_2(name = "image_medium_url")
    val imageMediumUrl: String?,
    @a_2(name = "image_small_url")
    val imageSmallUrl: String?,
    @a_2(name = "image_app_url")
    val imageAppUrl: String?,
    @a_2(name = "is_best_price")
    val isBestPrice: Boolean,
    @a_2(name = "quantity")
    val quantity: String?,
    @a_2(name = "unit")
    val unit: String?,
    @a_2(name = "has_warning")
    val hasWarning: Boolean,
    @a_2(name = "delivery_discount_amount")
    val deliveryDiscountAmount: Double?,
    @a_2(name = "volume")
    val volume: Double?,
    @a_2(name = "weight")
    val weight: Double?,
    @a_2(name = "pum")
    val pum: List<String>,
    @a_2(name = "public_price")
    val publicPrice: Double,
    @a_2(name = "first_order_special_price")
    val firstOrderSpecialPrice: Boolean,
    @a_2(name = "template_video")
    val templateVideo: TemplateVideoAttributes?
)
