/*
 * Carries a date, an hour and a delivery window id, all as plain strings.
 */
package com.velrevo.data.models.helpcenter

import com.squareup.moshi.Json as a_2

data class Time(
    @a_2(name = "date") val date: String,
    @a_2(name = "hour") val hour: String,
    @a_2(name = "deliveryWindowId") val deliveryWindowId: String
)
