/*
 * Moshi model of order amounts: four required Double values read from snake_case keys.
 */
package com.velrevo.data.models.editOrder

import com.squareup.moshi.Json

data class EditOrderResponseAttributes(
    @Json(name = "delivery_amount") val deliveryAmount: Double,
    @Json(name = "discount") val discount: Double,
    @Json(name = "sub_total") val subTotal: Double,
    @Json(name = "total") val total: Double
)
