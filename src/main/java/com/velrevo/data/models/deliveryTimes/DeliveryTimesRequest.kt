/*
 * Moshi-mapped body with zone id, nullable coordinate strings and cart products.
 */
package com.velrevo.data.models.deliveryTimes

import com.velrevo.data.models.cartCheckout.Product
import com.squareup.moshi.Json as a_2

/**
 * productsList serializes under key cart; campaignPrizesIds stays var, settable after
 * construction.
 */
data class DeliveryTimesRequest (

    @a_2(name = "zoneId")
    val zoneId: Int,
    @a_2(name = "latitude")
    val latitude: String?,
    @a_2(name = "longitude")
    val longitude: String?,
    @a_2(name = "slotExpress")
    val slotExpress: Boolean? = null,
    @a_2(name = "cart")
    val productsList: List<Product>,
    @a_2(name = "campaignPrizeIds")
    var campaignPrizesIds: List<Long>? = null
)
