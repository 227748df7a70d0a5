/*
 * Carries a checkout's amounts as Double, the selected address and order id, plus a nullable
 * payment URL, validation amount and survey.
 */
package com.velrevo.domain.models.checkout

import com.velrevo.domain.models.addresses.AddressSelected

data class Checkout(
    val discount: Double,
    val deliveryAmount: Double,
    val subtotal: Double,
    val total: Double,
    val totalProducts: Double,
    val psePaymentUrl: String?,
    val validationAmount: String?,
    val address: AddressSelected,
    val survey: Survey?,
    val orderId: Int,
) {
    /**
     * Survey may be null on Checkout; questions is one String while answers is a list.
     */
    data class Survey(
        val id: Int,
        val questions: String,
        val answers: List<String>
    )
}
