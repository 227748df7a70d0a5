/*
 * Immutable payment method value whose four fields are all non-null.
 */
package com.velrevo.domain.models.changePaymentMethod

data class PaymentMethod(
    val id: Long,
    val name: String,
    val image: String,
    val category: String
)
