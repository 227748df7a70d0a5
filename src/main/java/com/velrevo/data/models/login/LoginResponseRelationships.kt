/*
 * Login response relationships: token is required, while freeDelivery, read from the key
 * "freeDeliveryDays", may be null.
 */
package com.velrevo.data.models.login

import com.velrevo.data.models.common.DataResponseRelationship
import com.squareup.moshi.Json

data class LoginResponseRelationships(
    @Json(name = "token")
    val token: DataResponseRelationship,
    @Json(name = "freeDeliveryDays")
    val freeDelivery: DataResponseRelationship?
)
