/*
 * Describes a credit card by its last_four and type strings, both non-null.
 */
package com.velrevo.data.models.changePaymentMethod

import com.squareup.moshi.Json as ApiField

data class UserCreditCardsAttributes(
    @ApiField(name = "last_four") val lastFour: String,
    @ApiField(name = "type") val type: String
)
