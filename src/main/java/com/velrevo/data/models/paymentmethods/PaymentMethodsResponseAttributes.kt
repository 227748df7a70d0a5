/*
 * Models the payment options payload that Moshi parses: lists of grouped payment methods,
 * installment choices and PSE banks, plus a flag for showing installments, with nested classes
 * mirroring the JSON nesting.
 */
package com.velrevo.data.models.paymentmethods

import com.squareup.moshi.Json

data class PaymentMethodsResponseAttributes(
    @Json(name = "payment_methods")
    val paymentMethods: List<PaymentMethod>,
    @Json(name = "installments")
    val installments: List<Installments>,
    @Json(name = "pse_banks")
    val pseBanks: List<PseBank>,
    @Json(name = "show_installments")
    val showInstallments: Boolean
) {
    data class PaymentMethod(
        @Json(name = "id")
        val id: String,
        @Json(name = "text")
        val text: String,
        @Json(name = "methods")
        val methods: List<Method>
    ) {
        /**
         * Only image is nullable, so a method may arrive with no image.
         */
        data class Method(
            @Json(name = "id")
            val id: String,
            @Json(name = "text")
            val text: String,
            @Json(name = "image")
            val image: String?
        )
    }

    data class Installments(
        @Json(name = "type")
        val type: String,
        @Json(name = "value")
        val value: List<Int>
    )

    data class PseBank(
        @Json(name = "pseCode")
        val pseCode: String,
        @Json(name = "description")
        val description: String
    )
}
