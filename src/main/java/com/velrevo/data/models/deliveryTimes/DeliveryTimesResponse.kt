/*
 * Moshi-parsed day entry: day, date and value strings, a selected flag and its list of
 * TimesResponse slots.
 */
package com.velrevo.data.models.deliveryTimes

import com.squareup.moshi.Json as a_2

data class DeliveryTimesResponse(
    @a_2(name = "day")
    val day: String,
    @a_2(name = "date")
    val date: String,
    @a_2(name = "value")
    val value: String,
    @a_2(name = "selected")
    val selected: Boolean,
    @a_2(name = "times")
    val times: List<TimesResponse>
)
