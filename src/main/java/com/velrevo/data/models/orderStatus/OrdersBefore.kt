/*
 * Describes an earlier order as Moshi reads it, with its coordinates kept as strings.
 */
package com.velrevo.data.models.orderStatus

import com.squareup.moshi.Json

/**
 * Every property has a default, so absent keys become 0 or "".
 */
data class OrdersBefore(
    @Json(name = "planning_sequence")
    val planningSequence: Int = 0,
    @Json(name = "user_address_latitude")
    val userAddressLatitude: String = "",
    @Json(name = "user_address_longitude")
    val userAddressLongitude: String = "",
    @Json(name = "status")
    val status: String = "")
