/*
 * Describes one store order as read from JSON, with each Kotlin property bound to its snake_case
 * key through Moshi's Json annotation, imported here under the alias JsonName.
 */
package com.velrevo.data.models.ordersStore

import com.squareup.moshi.Json as JsonName

/**
 * Only the two UTC date strings and model are nullable; under Moshi's Kotlin adapters, a missing
 * or null value for any other field fails the parse. Dates and time stay raw strings.
 */
data class OrdersStoreLegacyResponse(
    @JsonName(name = "date_utc") val dateUtc: String?,
    @JsonName(name = "management_date_utc") val managementDateUtc: String?,
    @JsonName(name = "delivery_amount") val deliveryAmount: Double,
    @JsonName(name = "discount") val discount: Double,
    @JsonName(name = "payment_method") val paymentMethod: String,
    @JsonName(name = "real_status") val realStatus: String,
    @JsonName(name = "reference") val reference: String,
    @JsonName(name = "status") val status: String,
    @JsonName(name = "store_id") val storeId: Int,
    @JsonName(name = "subtotal") val subtotal: Double,
    @JsonName(name = "time") val time: String,
    @JsonName(name = "total") val total: Double,
    @JsonName(name = "total_products") val totalProducts: Int,
    @JsonName(name = "user_business_name") val userBusinessName: String,
    @JsonName(name = "user_identity_number") val userIdentityNumber: String,
    @JsonName(name = "user_identity_type") val userIdentityType: String,
    @JsonName(name = "model") val model: String?
)
