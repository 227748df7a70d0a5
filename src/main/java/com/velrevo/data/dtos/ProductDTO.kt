/*
 * Maps one product record from JSON through Moshi, with annotations tying snake_case keys to
 * camelCase properties. Every property is a nullable var with an initial value, so a key missing
 * from the JSON leaves that initial value in place. Most numbers start at 0 or 0.0, and strings
 * start at null.
 */
package com.velrevo.data.dtos

import com.squareup.moshi.Json as a_2

class ProductDTO {
    var id: Long? = null
    var name: String? = null

    @a_2(name = "quantity")
    var quantity: String? = null
    var description: String? = null
    var price: Double? = 0.0

    @a_2(name = "special_price")
    var specialPrice: Double? = 0.0

    @a_2(name = "discount_percentage")
    var discountPercentage: Double? = 0.0

    /**
     * Typed as Int rather than Boolean, so callers read this flag by comparing numbers.
     */
    @a_2(name = "is_best_price")
    var isBestPrice: Int? = 0

    @a_2(name = "quantity_special_price")
    var quantitySpecialPrice: Int? = 0
    var unit: String? = null
    var shelf: String? = null

    @a_2(name = "shelf_id")
    var shelfId: Long? = 0

    @a_2(name = "department_id")
    var departmentId: Long? = 0

    @a_2(name = "delivery_discount_amount")
    var deliveryDiscountAmount: Double? = 0.0

    /**
     * The property name differs from its JSON key has_warning, so the property can be renamed only
     * while this annotation keeps the key.
     */
    @a_2(name = "has_warning")
    var hasAgeWarning: Int? = 0

    var department: String? = null
    var store: String? = null

    @a_2(name = "store_id")
    var storeId: Long? = 0

    @a_2(name = "image_app_url")
    var imageAppUrl: String? = null

    @a_2(name = "image_medium_url")
    var imageMediumUrl: String? = null

    @a_2(name = "image_small_url")
    var imageSmallUrl: String? = null
    var slug: String? = null

    /**
     * Starts at null, unlike the other numeric fields, so a missing value can be told apart from
     * zero.
     */
    @a_2(name = "first_order_special_price")
    var firstOrderSpecialPrice: Int? = null
    var product: String? = null
    var pum: String? = null

    @a_2(name = "image_large_url")
    var imageLargeUrl: String? = null

    @a_2(name = "nutrition_facts")
    var nutritionFacts: String? = null
}
