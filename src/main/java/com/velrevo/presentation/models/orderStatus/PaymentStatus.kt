/*
 * The payment states, each carrying the string it is matched against.
 */
package com.velrevo.presentation.models.orderStatus

/** The states of an order's payment, under the values the payment state carries. */
enum class PaymentStatus(val value: String) {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    PENDING("PENDING")
}
