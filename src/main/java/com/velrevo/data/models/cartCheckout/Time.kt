/*
 * Moshi-mapped delivery slot pairing date and hour strings with an integer deliveryWindowId.
 */
package com.velrevo.data.models.cartCheckout

import com.squareup.moshi.Json as a_2

data class Time(
    @param:a_2(name = "date") val date: String,
    @param:a_2(name = "hour") val hour: String,
    @param:a_2(name = "deliveryWindowId") val deliveryWindowId: Int
)
