/*
 * Moshi-mapped attributes of the edit payment method response: date and time as strings, money
 * amounts as Double, and the product count as Int.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as a_2

/**
 * This is a plain class, not a data class, so it has no generated equals, hashCode, copy or
 * toString.
 */
class EditPaymentMethodResponseAttributes(
    @a_2(name = "date") val date: String,
    @a_2(name = "delivery_amount") val deliveryAmount: Double,
    @a_2(name = "discount") val discount: Double,
    @a_2(name = "payment_method") val paymentMethod: String,
    @a_2(name = "subtotal") val subtotal: Double,
    @a_2(name = "time") val time: String,
    @a_2(name = "total") val total: Double,
    @a_2(name = "total_products") val totalProducts: Int
)
