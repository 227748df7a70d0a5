/*
 * Holds the attributes of one product from a search response as Moshi maps them from JSON. Each
 * property takes its value from the snake_case key named in its @JsonName annotation, which is
 * Moshi's @Json imported under another name. The nested template_video object is read into a
 * TemplateVideoAttributes value.
 */
package com.velrevo.data.models.search

import com.velrevo.data.models.templateVideo.TemplateVideoAttributes
import com.squareup.moshi.Json as JsonName

/**
 * Most properties are nullable, so a missing or null key leaves them null. publicPrice, status and
 * firstOrderSpecialPrice are not nullable, so with Moshi's Kotlin adapters a payload that omits
 * them or sends null fails to parse. The numeric-sounding quantity is read as a String, while
 * quantitySpecialPrice is read as an Int.
 */
data class ProductSearchResponseAttributes(
        @JsonName(name = "name")
        val name: String?,

        @JsonName(name = "price")
        val price: Double?,

        @JsonName(name = "special_price")
        val specialPrice: Double?,

        @JsonName(name = "description")
        val description: String?,

        @JsonName(name = "store_id")
        val storeId: Long?,

        @JsonName(name = "discount_percentage")
        val discountPercentage: Double?,

        @JsonName(name = "quantity_special_price")
        val quantitySpecialPrice: Int?,

        @JsonName(name = "image_large_url")
        val imageLargeUrl: String?,

        @JsonName(name = "image_medium_url")
        val imageMediumUrl: String?,

        @JsonName(name = "image_small_url")
        val imageSmallUrl: String?,

        @JsonName(name = "image_app_url")
        val imageAppUrl: String?,

        @JsonName(name = "is_best_price")
        val isBestPrice: Boolean?,

        @JsonName(name = "quantity")
        val quantity: String?,

        @JsonName(name = "unit")
        val unit: String?,

        @JsonName(name = "has_warning")
        val hasWarning: Boolean?,

        @JsonName(name = "delivery_discount_amount")
        val deliveryDiscountAmount: Double?,

        @JsonName(name = "pum")
        val pum: List<String>?,

        @JsonName(name = "volume")
        val volume: Double?,

        @JsonName(name = "weight")
        val weight: Double?,

        @JsonName(name = "public_price")
        val publicPrice: Double,

        @JsonName(name = "status")
        val status: Boolean,

        @JsonName(name = "first_order_special_price")
        val firstOrderSpecialPrice: Boolean,

        @JsonName(name = "template_video")
        val templateVideo: TemplateVideoAttributes?
)
