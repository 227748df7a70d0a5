/*
 * Holds a checkout response's attributes; Moshi maps each snake_case JSON key onto a camelCase
 * property.
 */
package com.velrevo.data.models.checkout

import com.squareup.moshi.Json

/**
 * Amounts parse as Double; validationAmount is text and may be null, as may psePaymentUrl.
 */
data class CheckoutResponseAttributes(
        @Json(name = "discount")
        val discount: Double,
        @Json(name = "delivery_amount")
        val deliveryAmount: Double,
        @Json(name = "subtotal")
        val subTotal: Double,
        @Json(name = "total")
        val total: Double,
        @Json(name = "total_products")
        val totalProducts: Double,
        @Json(name = "pse_payment_url")
        val psePaymentUrl: String?,
        @Json(name = "validation_amount")
        val validationAmount: String?
)
