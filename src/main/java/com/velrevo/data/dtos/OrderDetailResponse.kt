/*
 * Describes the JSON body for one order's details so that Moshi can turn it into Kotlin objects,
 * with the card data nested in its own class. Each property carries Moshi's Json annotation,
 * imported under the alias a_2, which binds it to a snake_case key.
 */
package com.velrevo.data.dtos

import com.squareup.moshi.Json as a_2

/**
 * Four properties (shifts, isExpress, dateUtc and deliveryDateUtc) are non-null and have no
 * default, so with Moshi's Kotlin support a payload that lacks them fails to parse, while every
 * other field falls back to null. Dates and coordinates stay as text for callers to parse.
 */
data class OrderDetailResponse(
    @a_2(name = "reference")
    val reference: String? = null,
    @a_2(name = "status")
    val status: String? = null,
    @a_2(name = "store_id")
    val storeId: Int? = null,
    @a_2(name = "zone_id")
    val zoneId: Int? = null,
    @a_2(name = "total_products")
    val totalProducts: Int? = null,
    @a_2(name = "total_amount")
    val totalAmount: Double? = null,
    @a_2(name = "delivery_time")
    val deliveryTime: String? = null,
    @a_2(name = "shifts")
    val shifts: String,
    @a_2(name = "subtotal")
    val subtotal: Double? = null,
    @a_2(name = "delivery_amount")
    val deliveryAmount: Double? = null,
    @a_2(name = "discount_amount")
    val discountAmount: Double? = null,
    @a_2(name = "payment_method")
    val paymentMethod: String? = null,
    @a_2(name = "source")
    val source: String? = null,
    @a_2(name = "user_address")
    val userAddress: String? = null,
    @a_2(name = "store_name")
    val storeName: String? = null,
    @a_2(name = "is_express")
    val isExpress: Boolean,
    @a_2(name = "credit_card_info")
    val creditCardInfo: CreditCartInfoOrderDetail? = null,
    @a_2(name = "hash_code")
    val hashCode: String? = null,
    @a_2(name = "user_address_latitude")
    val userAddressLatitude: String? = null,
    @a_2(name = "user_address_longitude")
    val userAddressLongitude: String? = null,
    @a_2(name = "date_utc")
    val dateUtc: String,
    @a_2(name = "delivery_date_utc")
    val deliveryDateUtc: String,
    @a_2(name = "management_date_utc")
    val managementDateUtc: String? = null,
    @a_2(name = "model")
    val model: String? = null
) {
    // Holds only the card franchise and last four digits, and both are optional.
    data class CreditCartInfoOrderDetail(
        @a_2(name = "credit_card_franchise")
        val creditCardFranchise: String? = null,
        @a_2(name = "last_four")
        val lastFour: String? = null,
    )
}
