/*
 * Moshi maps a credit card's snake_case JSON attributes into this immutable value, using the
 * annotated names.
 */
package com.velrevo.data.models.creditCards

import com.squareup.moshi.Json as a_2

data class CreditCardsResponseAttributes(
    @a_2(name = "last_four") val lastFour: String,
    @a_2(name = "type") val type: String,
    @a_2(name = "cvv") val cvv: Boolean
)
