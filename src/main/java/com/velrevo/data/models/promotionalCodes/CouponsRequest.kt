/*
 * Models a coupon request serialized to JSON by Moshi: a code, cart products, payment method and
 * zone ID, plus optional card details that nest holder data.
 */
package com.velrevo.data.models.promotionalCodes

import com.velrevo.data.models.cartCheckout.Product
import com.squareup.moshi.Json

/**
 * creditCard defaults to null, so callers may construct the request without card details.
 */
data class CouponsRequest(
    @Json(name = "code") val code: String,
    @Json(name = "cart") val cart: List<Product>,
    @Json(name = "paymentMethod") val paymentMethod: String,
    @Json(name = "zoneId") val zoneId: Long,
    @Json(name = "creditCard") val creditCard: CreditCard? = null
) {
    /**
     * Every card field is nullable, and id and holder default to null when omitted.
     */
    data class CreditCard(
        @Json(name = "id") val id: Long? = null,
        @Json(name = "cvv") val cvv: String?,
        @Json(name = "installments") val installments: Int?,
        @Json(name = "month") val month: String?,
        @Json(name = "number") val number: String?,
        @Json(name = "year") val year: String?,
        @Json(name = "holder") val holder: Holder? = null
    )

    /**
     * Declared beside CreditCard rather than inside it, yet used as its holder field.
     */
    data class Holder(
        @Json(name = "address") val address: String?,
        @Json(name = "documentNumber") val documentNumber: String?,
        @Json(name = "documentType") val documentType: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "phone") val phone: String?
    )
}
