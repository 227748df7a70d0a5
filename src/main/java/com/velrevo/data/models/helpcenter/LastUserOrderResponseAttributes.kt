/*
 * Moshi-mapped attributes of the user's last order, mapping snake_case JSON keys to camelCase
 * properties, with amounts as Double and date and time as strings.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as a_2

data class LastUserOrderResponseAttributes(
    @a_2(name = "date") val date: String,
    @a_2(name = "delivery_amount") val deliveryAmount: Double,
    @a_2(name = "discount") val discount: Double,
    @a_2(name = "payment_method") val paymentMethod: String,
    @a_2(name = "real_status") val realStatus: String,
    @a_2(name = "reference") val reference: String,
    @a_2(name = "shifts") val shifts: String? = "",
    @a_2(name = "status") val status: String,
    @a_2(name = "subtotal") val subtotal: Double,
    @a_2(name = "time") val time: String,
    @a_2(name = "total") val total: Double,
    @a_2(name = "total_products") val totalProducts: Int

)
