/*
 * Immutable request pairing a card id with an installment count.
 */
package com.velrevo.domain.models.changePaymentMethod

data class CreditCardRequest(
    val id: Int,
    val installments: Int
)
