/*
 * Moshi model for a payment state's attributes, where each property is bound through the aliased
 * Json annotation to its key; only value is nullable.
 */
package com.velrevo.data.models.orderdetails

import com.squareup.moshi.Json as a_2

data class PaymentStateAttributesResponse(
    @a_2(name = "alert") val alert: String,
    @a_2(name = "description") val description: String,
    @a_2(name = "payment_status") val paymentStatus: String,
    @a_2(name = "payment_status_type") val paymentStatusType: String,
    @a_2(name = "title") val title: String,
    @a_2(name = "value") val value: Double?,
)
