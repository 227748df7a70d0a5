/*
 * Holds the totals and details after a payment-method edit; date and time stay strings, and the
 * prize list, possibly null, reuses ChangePaymentMethodResponse's prize type.
 */
package com.velrevo.domain.models.helpcenter

import com.velrevo.domain.models.changePaymentMethod.ChangePaymentMethodResponse

data class EditPaymentMethodResponse(
    val date: String,
    val deliveryAmount: Double,
    val discount: Double,
    val paymentMethod: String,
    val subtotal: Double,
    val time: String,
    val total: Double,
    val totalProducts: Int,
    val campaignPrizes: List<ChangePaymentMethodResponse.CampaignPrize>?
)
