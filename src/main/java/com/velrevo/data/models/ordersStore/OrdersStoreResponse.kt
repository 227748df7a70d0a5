/*
 * Holds one store order read from JSON by Moshi, with each @Json name binding a snake_case key to
 * a camelCase property; it carries amounts, statuses, the store id and buyer identity, and has no
 * behaviour.
 */
package com.velrevo.data.models.ordersStore

import com.squareup.moshi.Json

/**
 * Only date, managementDate and model are nullable; every other field is non-null with no default,
 * so the payload must supply it.
 */
data class OrdersStoreResponse(
    @Json(name = "date")
    val date: String?,
    @Json(name = "management_date")
    val managementDate: String?,
    @Json(name = "delivery_amount")
    val deliveryAmount: Double,
    @Json(name = "discount")
    val discount: Double,
    @Json(name = "payment_method")
    val paymentMethod: String,
    @Json(name = "real_status")
    val realStatus: String,
    @Json(name = "reference")
    val reference: String,
    @Json(name = "status")
    val status: String,
    @Json(name = "store_id")
    val storeId: Int,
    @Json(name = "subtotal")
    val subtotal: Double,
    @Json(name = "time")
    val time: String,
    @Json(name = "total")
    val total: Double,
    @Json(name = "total_products")
    val totalProducts: Int,
    @Json(name = "user_business_name")
    val userBusinessName: String,
    @Json(name = "user_identity_number")
    val userIdentityNumber: String,
    @Json(name = "user_identity_type")
    val userIdentityType: String,
    @Json(name = "model")
    val model: String?
)
