/*
 * Moshi-mapped request body that confirms an order's option, carrying the receiver's name, phone
 * and comment and a stage type, all under snake_case keys.
 */
package com.velrevo.data.models.obmeRo

import com.squareup.moshi.Json

/**
 * Serves only as the default for stageType, so callers may omit it.
 */
private const val LEAVE_WITH_ME = "3"

data class ConfirmationOptionRequest(
    @Json(name = "name_receives")
    val nameReceives: String?,
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "phone_receives")
    val phoneReceives: String?,
    @Json(name = "stage_type")
    val stageType: String = LEAVE_WITH_ME,
    @Json(name = "user_comments")
    val userComment: String?
)
