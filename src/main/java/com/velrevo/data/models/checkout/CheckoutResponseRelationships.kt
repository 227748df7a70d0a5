/*
 * Links a checkout response to its address, orders and survey relationships, read by Moshi.
 */
package com.velrevo.data.models.checkout

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json

/**
 * orders uses the array wrapper; only survey may be null.
 */
data class CheckoutResponseRelationships(
        @Json(name = "address")
        val address: DataResponseRelationship,
        @Json(name = "orders")
        val orders: DataResponseRelationshipArray,
        @Json(name = "survey")
        val survey: DataResponseRelationship?
)
