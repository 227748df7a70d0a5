/*
 * Immutable card value holding a Long id, last-four string and type.
 */
package com.velrevo.domain.models.changePaymentMethod

data class UserCreditCard(
    val id: Long,
    val lastFour: String,
    val type: String
)
