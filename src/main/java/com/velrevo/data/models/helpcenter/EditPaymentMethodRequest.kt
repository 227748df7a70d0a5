/*
 * Moshi-mapped request body for changing a payment method, identified by reference, with optional
 * campaign prize ids and an optional nested credit card.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as a_2

data class EditPaymentMethodRequest(
    @a_2(name = "campaignPrizeIds") var campaignPrizesIds: List<Int>? = null,
    @a_2(name = "confirm") val confirm: Boolean,
    @a_2(name = "creditCard") val creditCard: CreditCard? = null,
    @a_2(name = "paymentMethod") val paymentMethod: String,
    @a_2(name = "reference") val reference: String
) {

    /**
     * Both card fields are strings, including installments.
     */
    data class CreditCard(
        @a_2(name = "id") val id: String,
        @a_2(name = "installments") val installments: String
    )

}
