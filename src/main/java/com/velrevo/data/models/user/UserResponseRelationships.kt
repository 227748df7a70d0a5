/*
 * Moshi-mapped wrapper that exposes one relationship, read from the JSON key freeDeliveryDays.
 */
package com.velrevo.data.models.user

import com.velrevo.data.models.common.DataResponseRelationship
import com.squareup.moshi.Json as a_2

data class UserResponseRelationships(
    @a_2(name = "freeDeliveryDays") val freeDeliveryDays: DataResponseRelationship
)
