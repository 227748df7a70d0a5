/*
 * Holds the amounts and optional payment link for a payment-method change, with each property
 * bound by Moshi to its snake_case JSON key.
 */
package com.velrevo.data.models.changePaymentMethod

import com.squareup.moshi.Json as ApiField

data class ChangePaymentMethodAttributes(
    @ApiField(name = "delivery_amount") val deliveryAmount: Double,
    @ApiField(name = "discount") val discount: Double?,
    @ApiField(name = "pse_payment_url") val psePaymentUrl: String?,
    @ApiField(name = "subtotal") val subtotal: Double,
    @ApiField(name = "total") val total: Double,
    @ApiField(name = "total_products") val totalProducts: Int
)
