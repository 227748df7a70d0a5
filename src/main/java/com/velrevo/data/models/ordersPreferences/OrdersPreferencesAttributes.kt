/*
 * Holds the attributes of an orders-preferences JSON payload for Moshi, whose a_2 annotations bind
 * each snake_case key to a property; payment method and credit card arrive as nested objects.
 */
package com.velrevo.data.models.ordersPreferences

import com.squareup.moshi.Json as a_2

data class OrdersPreferencesAttributes(
    @a_2(name = "identity_name")
    val identityName: String?,
    @a_2(name = "identity_number")
    val identityNumber: String?,
    @a_2(name = "identity_type_diminutive")
    val identityTypeDiminutive: String?,
    @a_2(name = "identity_type_name")
    val identityTypeName: String?,
    @a_2(name = "payment_method")
    val paymentMethod: PaymentMethodResponse?,
    @a_2(name = "credit_card")
    val creditCard: CreditCard?
) {
    data class PaymentMethodResponse(
        @a_2(name = "id")
        val id: String,
        @a_2(name = "text")
        val text: String,
        @a_2(name = "image")
        val image: String?
    )

    /**
     * Every field here is declared non-null, unlike the enclosing creditCard and paymentMethod
     * properties, which may themselves be null.
     */
    data class CreditCard(
        @a_2(name = "id")
        val id: String,
        @a_2(name = "installments")
        val installments: Int,
        @a_2(name = "last_four")
        val lastFour: String,
        @a_2(name = "type")
        val type: String
    )
}
