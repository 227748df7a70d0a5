/*
 * Moshi-mapped request body for computing cart totals. Only the product list and the zone are
 * required; the coupon code, credit use, delivery times, card, payment method and campaign prize
 * IDs default to null. Some Kotlin names differ from their JSON keys: productsList is sent as cart
 * and coupon as code.
 */
package com.velrevo.data.models.cartCheckout

import com.squareup.moshi.Json

data class CartTotalsRequest(

    @Json(name = "cart")
    var productsList: List<Product>,

    @Json(name = "zoneId")
    var zoneId: Long,

    @Json(name = "code")
    var coupon: String? = null,

    @Json(name = "useCredits")
    var useCredits: Boolean? = null,

    @Json(name = "deliveryTimes")
    var deliveryTimes : DeliveryTime? = null,

    @Json(name = "creditCard")
    val creditCard: CreditCard? = null,

    @Json(name = "paymentMethod")
    var paymentMethod: String? = null,

    @Json(name = "campaignPrizeIds")
    var campaignPrizesIds: List<Long>? = null
) {
    /**
     * Card details nested under creditCard. Only id has a default (null); every other field must
     * be passed explicitly, though any of them may be null.
     */
    data class CreditCard(

        @Json(name = "id")
        val id: Long? = null,

        @Json(name = "cvv")
        val cvv: String?,

        @Json(name = "installments")
        val installments: Int?,

        @Json(name = "month")
        val month: String?,

        @Json(name = "number")
        val number: String?,

        @Json(name = "year")
        val year: String?,

        @Json(name = "holder")
        val holder: Holder?
    )

    /**
     * Cardholder data nested in CreditCard.holder; every field is nullable and none has a default.
     */
    data class Holder(

        @Json(name = "address")
        val address: String?,

        @Json(name = "documentNumber")
        val documentNumber: String?,

        @Json(name = "documentType")
        val documentType: String?,

        @Json(name = "name")
        val name: String?,

        @Json(name = "phone")
        val phone: String?,
    )
}
