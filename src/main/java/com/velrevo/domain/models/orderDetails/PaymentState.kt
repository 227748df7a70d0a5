/*
 * Groups five payment status strings with a numeric value that defaults to 0.0 when omitted.
 */
package com.velrevo.domain.models.orderDetails

data class PaymentState(
    val alert: String,
    val description: String,
    val paymentStatus: String,
    val paymentStatusType: String,
    val title: String,
    val value: Double = 0.0,
)
