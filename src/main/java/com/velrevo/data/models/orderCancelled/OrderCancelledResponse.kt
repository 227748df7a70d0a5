/*
 * Moshi model of a cancelled order's details, with the address nested two levels deep. The id is
 * an Int, while date and total stay as raw strings.
 */
package com.velrevo.data.models.orderCancelled

import com.squareup.moshi.Json

data class OrderCancelledResponse(
    @Json(name = "id") val idOrder: Int,
    @Json(name = "reference") val reference: String,
    @Json(name = "address") val address: Address,
    @Json(name = "paymentMethod") val paymentMethod: String,
    @Json(name = "date") val date: String,
    @Json(name = "total") val total: String
)
