/*
 * Holds a user's payment options as plain data: groups of selectable methods, plus installment
 * choices and a flag for whether installments are shown.
 */
package com.velrevo.presentation.models

data class UserPaymentMethod(
    var paymentMethods: List<PaymentMethods> = listOf(),
    val installments : List<Installments> = listOf(),
    val showInstallments : Boolean
) {
    data class Installments(
        val type: String,
        val value: List<Int>
    )

    data class PaymentMethods(
        val id: String,
        val text: String,
        val methods: List<Method>,
    )

    data class Method(
        val id: String,
        val name: String,
        val image: String?,
        val type: String,
        val installments : Int? = 0,
        var isSelected: Boolean = false
    )
}
