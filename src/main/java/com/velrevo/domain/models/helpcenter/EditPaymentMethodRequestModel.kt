/*
 * Request data for changing a payment method; the nested credit card part may be null.
 */
package com.velrevo.domain.models.helpcenter

data class EditPaymentMethodRequestModel(
    var campaignPrizesIds: List<Int>?,
    val confirm: Boolean,
    val creditCard: CreditCardModel?,
    val paymentMethod: String,
    val reference: String
) {
    data class CreditCardModel(
        val id: String,
        val installments: String
    )
}
