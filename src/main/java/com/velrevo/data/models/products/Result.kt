/*
 * Moshi-mapped product record that maps snake_case JSON keys to camelCase Kotlin properties. Every
 * property is a mutable var with a default value, so the class can also be built with no arguments
 * and changed after parsing.
 */
package com.velrevo.data.models.products

import com.squareup.moshi.Json

/**
 * This is a plain class, not a data class, so equals and hashCode compare object identity, not
 * field values. isBestPrice is an Int and quantity is a String, so code that reads them must not
 * assume Boolean or numeric types. The string fields are nullable even though they default to
 * empty.
 */
class Result(

    @Json(name = "id")
    var id: Int = 0,

    @Json(name = "slug")
    var slug: String? = "",

    @Json(name = "name")
    var name: String? = "",

    @Json(name = "price")
    var price: Double = 0.0,

    @Json(name = "special_price")
    var specialPrice: Double = 0.0,

    @Json(name = "discount_percentage")
    var discountPercentage: Int = 0,

    @Json(name = "quantity_special_price")
    var quantitySpecialPrice: Int = 0,

    @Json(name = "first_order_special_price")
    var firstOrderSpecialPrice: Int = 0,

    @Json(name = "image_large_url")
    var imageLargeUrl: String? = "",

    @Json(name = "image_medium_url")
    var imageMediumUrl: String? = "",

    @Json(name = "image_small_url")
    var imageSmallUrl: String? = "",

    @Json(name = "image_app_url")
    var imageAppUrl: String? = "",

    @Json(name = "is_best_price")
    var isBestPrice: Int = 0,

    @Json(name = "quantity")
    var quantity: String? = "",

    @Json(name = "unit")
    var unit: String? = "",

    @Json(name = "description")
    var description: String? = "",

    @Json(name = "pum")
    var pum: String? = "",

    @Json(name = "nutrition_facts")
    var nutritionFacts: String? = "",

    @Json(name = "store_id")
    var storeId: Int = 0,

    @Json(name = "department_id")
    var departmentId: Int = 0,

    @Json(name = "shelf_id")
    var shelfId: Int = 0,

    @Json(name = "has_warning")
    var hasWarning: Boolean = false,

    @Json(name = "delivery_discount_amount")
    var deliveryDiscountAmount: Double = 0.0,

    @Json(name = "marketplace_delivery_days")
    var marketplaceDeliveryDays: Int = 0
)
