/*
 * Holds order preferences: identity fields, a payment method and a credit card, each nullable so
 * any of them may be absent.
 */
package com.velrevo.domain.models.ordersPreferences

data class Preferences(
    var identifyId: Long? = null,
    val identityName: String?,
    val identityNumber: String?,
    val identityTypeDiminutive: String?,
    val identityTypeName: String?,
    val paymentMethod: PaymentMethod?,
    val creditCard: CreditCard?

) {

    data class PaymentMethod(
        val id: String,
        val text: String,
        val image: String?
    )

    /**
     * lastFour is a String, so leading zeros in the card digits are kept.
     */
    data class CreditCard(
        val id: String,
        val installments: Int,
        val lastFour: String,
        val type: String
    )
}
