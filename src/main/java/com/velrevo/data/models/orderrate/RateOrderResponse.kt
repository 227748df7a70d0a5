/*
 * Moshi reads this response as a message, empty by default, paired with a required ResponseData
 * payload.
 */
package com.velrevo.data.models.orderrate

import com.squareup.moshi.Json

data class RateOrderResponse(
    @Json(name = "message") val message: String = "",
    @Json(name = "data") val data: ResponseData,
)
