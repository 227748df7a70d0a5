/*
 * Collects the data for one checkout as a single Moshi-mapped object: an address, cart, delivery
 * times, payment method, device and zone, alongside optional card, payer, code and business
 * fields.
 */
package com.velrevo.data.models.checkout

import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Product
import com.squareup.moshi.Json as a_2

/**
 * Properties without a default must be supplied by the caller, while the nullable ones default to
 * null. campaignPrizesIds binds to the JSON key campaignPrizeIds, and obmeRo is the only val, so
 * it cannot be reassigned after construction.
 */
data class CheckoutRequest(
    @a_2(name = "address") var address: AddressCheckout,
    @a_2(name = "businessIdentityNumber") var businessIdentityNumber: String? = null,
    @a_2(name = "dniTypeId") var dniTypeId: Long? = null,
    @a_2(name = "businessName") var businessName: String? = null,
    @a_2(name = "cart") var cart: List<Product>,
    @a_2(name = "cityId") var cityId: Int,
    @a_2(name = "code") var code: String? = null,
    @a_2(name = "creditCard") var creditCard: CreditCard? = null,
    @a_2(name = "deliveryTimes") var deliveryTimes: DeliveryTime,
    @a_2(name = "deviceId") var deviceId: String,
    @a_2(name = "ordersSaving") var ordersSaving: OrdersSaving,
    @a_2(name = "paymentMethod") var paymentMethod: String,
    @a_2(name = "psePayer") var psePayer: PsePayer? = null,
    @a_2(name = "pushToken") var pushToken: String? = null,
    @a_2(name = "useCredits") var useCredits: Boolean,
    @a_2(name = "obmeRo") val obmeRo: ObmeRo? = null,
    @a_2(name = "zoneId") var zoneId: Int,
    @a_2(name = "campaignPrizeIds") var campaignPrizesIds: List<Long>? = null
)
