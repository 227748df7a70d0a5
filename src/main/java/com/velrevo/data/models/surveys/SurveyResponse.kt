/*
 * Reads snake_case user_id and order_id keys, each a nullable string list.
 */
package com.velrevo.data.models.surveys

import com.squareup.moshi.Json

data class SurveyResponse(
    @Json(name = "user_id")
    val userId: List<String>?,
    @Json(name = "order_id")
    val orderId: List<String>?
)
