/*
 * Holds one cart product as parsed by Moshi. Each field annotation maps a snake_case JSON key onto
 * a camelCase property. Several yes/no values, such as is_best_price and has_warning, are kept as
 * Int rather than Boolean. The product amount arrives as the String quantity, while quantityCart
 * is an Int.
 */
package com.velrevo.orderstatus.presentation.model

import com.squareup.moshi.Json as JsonName

/**
 * Every constructor parameter has a default of 0, 0.0 or null, so the class can be built with no
 * arguments. specialPrice, discountPercentage, volume and weight are nullable but default to 0 or
 * 0.0. Code reading them must therefore handle both null and zero.
 */
class ResultCartProducts(
    @field:JsonName(name = "id")
    var id: Int = 0,
    @field:JsonName(name = "slug")
    var slug: String? = null,
    @field:JsonName(name = "name")
    var name: String? = null,
    @field:JsonName(name = "price")
    var price: Double = 0.0,
    @field:JsonName(name = "special_price")
    var specialPrice: Double? = 0.0,
    @field:JsonName(name = "discount_percentage")
    var discountPercentage: Int? = 0,
    @field:JsonName(name = "quantity_special_price")
    var quantitySpecialPrice: Int = 0,
    @field:JsonName(name = "first_order_special_price")
    var firstOrderSpecialPrice: Int = 0,
    @field:JsonName(name = "image_large_url")
    var imageLargeUrl: String? = null,
    @field:JsonName(name = "image_medium_url")
    var imageMediumUrl: String? = null,
    @field:JsonName(name = "image_small_url")
    var imageSmallUrl: String? = null,
    @field:JsonName(name = "image_app_url")
    var imageAppUrl: String? = null,
    @field:JsonName(name = "is_best_price")
    var isBestPrice: Int = 0,
    @field:JsonName(name = "quantity")
    var quantity: String? = null,
    @field:JsonName(name = "unit")
    var unit: String? = null,
    @field:JsonName(name = "pum")
    var pum: String? = null,
    @field:JsonName(name = "description")
    var description: String? = null,
    @field:JsonName(name = "nutrition_facts")
    var nutritionFacts: String? = null,
    @field:JsonName(name = "store_id")
    var storeId: Int = 0,
    @field:JsonName(name = "store")
    var store: String? = null,
    @field:JsonName(name = "department_id")
    var departmentId: Int = 0,
    @field:JsonName(name = "department")
    var department: String? = null,
    @field:JsonName(name = "shelf_id")
    var shelfId: Int = 0,
    @field:JsonName(name = "shelf")
    var shelf: String? = null,
    @field:JsonName(name = "has_warning")
    var hasWarning: Int = 0,
    @field:JsonName(name = "delivery_discount_amount")
    var deliveryDiscountAmount: Int = 0,
    @field:JsonName(name = "quantity_cart")
    var quantityCart: Int = 0,
    @field:JsonName(name = "volume")
    var volume: Double? = 0.0,
    @field:JsonName(name = "weight")
    var weight: Double? = 0.0
)
