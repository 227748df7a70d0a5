/*
 * Describes a product's attributes as a JSON payload lays them out. Each property is bound to a
 * snake_case key through Moshi's Json annotation, imported here under the alias SerializedName.
 * Prices, flags, image URLs and store data sit flat on the outer class. The delivery discount
 * start date is a nested Date object that also satisfies the domain DateInterface.
 */
package com.velrevo.data.models.garreTro

import com.velrevo.domain.models.products.DateInterface
import com.squareup.moshi.Json as SerializedName

/**
 * Only the properties typed nullable can hold null. Non-null ones such as name, href, price,
 * publicPrice, storeId, pum and the Boolean flags are declared with no null option and no default
 * value.
 */
data class ProductsToReplacementAttributes(
    @SerializedName(name = "delivery_discount_amount")
    val deliveryDiscountAmount: Double?,
    @SerializedName(name = "delivery_discount_start_date")
    val deliveryDiscountStartDate: Date?,
    @SerializedName(name = "description")
    val description: String?,
    @SerializedName(name = "discount_percentage")
    val discountPercentage: Double?,
    @SerializedName(name = "first_order_special_price")
    val firstOrderSpecialPrice: Boolean,
    @SerializedName(name = "has_warning")
    val hasWarning: Boolean,
    @SerializedName(name = "href")
    val href: String,
    @SerializedName(name = "image_app_url")
    val imageAppUrl: String?,
    @SerializedName(name = "image_large_url")
    val imageLargeUrl: String?,
    @SerializedName(name = "image_medium_url")
    val imageMediumUrl: String?,
    @SerializedName(name = "image_small_url")
    val imageSmallUrl: String?,
    @SerializedName(name = "is_best_price")
    val isBestPrice: Boolean,
    @SerializedName(name = "is_marketplace")
    val isMarketplace: Boolean,
    @SerializedName(name = "marketplace_delivery_days")
    val marketplaceDeliveryDays: Int?,
    @SerializedName(name = "name")
    val name: String,
    @SerializedName(name = "price")
    val price: Double,
    @SerializedName(name = "pum")
    val pum: List<String>,
    @SerializedName(name = "quantity")
    val quantity: String?,
    @SerializedName(name = "quantity_special_price")
    val quantitySpecialPrice: Int?,
    @SerializedName(name = "slug")
    val slug: String?,
    @SerializedName(name = "special_price")
    val specialPrice: Double?,
    @SerializedName(name = "store_id")
    val storeId: Int,
    @SerializedName(name = "unit")
    val unit: String?,
    @SerializedName(name = "volume")
    val volume: Double?,
    @SerializedName(name = "warehouse_id")
    val warehouseId: Int?,
    @SerializedName(name = "weight")
    val weight: Double?,
    @SerializedName(name = "public_price")
    val publicPrice: Double
) {
    // Holds date, timezone and timezoneType as raw nullable values, with no parsing here. It is
    // the type of deliveryDiscountStartDate and overrides DateInterface's three properties.
    data class Date(
        @SerializedName(name = "date")
        override val date: String?,
        @SerializedName(name = "timezone")
        override val timezone: String?,
        @SerializedName(name = "timezone_type")
        override val timezoneType: Int?
    ) : DateInterface
}
