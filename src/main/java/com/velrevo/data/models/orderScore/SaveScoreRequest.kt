package com.velrevo.data.models.orderScore

import com.squareup.moshi.Json

/** Request object to the service
 * @param rating score selected.
 * @param userId user Identifier.
 * @param comment custom text parameter.
 * @param orderProducts products reported in the order.
 * @param otherReason other reasons given by the user in a score operation.
 * */
data class SaveScoreRequest(
    @Json(name = "rating") val rating: String,
    @Json(name = "user_id") val userId: Long,
    @Json(name = "comment") val comment: String? = null,
    @Json(name = "order_products") val orderProducts: List<OrderProducts>? = null,
    @Json(name = "other") val otherReason: List<String>? = null
)
