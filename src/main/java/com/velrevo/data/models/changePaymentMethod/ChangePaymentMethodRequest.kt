/*
 * Request body naming an order and its new payment method string.
 */
package com.velrevo.data.models.changePaymentMethod

import com.squareup.moshi.Json as ApiField

data class ChangePaymentMethodRequest(
    @ApiField(name = "orderId") val orderId: String,
    @ApiField(name = "paymentMethod") val paymentMethod: String,
    @ApiField(name = "creditCard") val creditCard: CreditCard?
) {
    /**
     * Card by numeric id plus installment count; creditCard may be null.
     */
    data class CreditCard(
        @ApiField(name = "id") val id: Int,
        @ApiField(name = "installments") val installments: Int
    )
}
