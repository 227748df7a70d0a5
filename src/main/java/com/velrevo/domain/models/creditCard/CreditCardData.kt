/*
 * A stored card, identified by id; isNewCreditCard defaults to false.
 */
package com.velrevo.domain.models.creditCard

data class CreditCardData(
    val id: Long,
    val lastFour: String,
    val type: String,
    val requiredCvv: Boolean,
    val isNewCreditCard: Boolean = false
)
