/*
 * Holds the relationships of an orders-store record for Moshi: address and products are nullable,
 * while store is declared non-null.
 */
package com.velrevo.data.models.ordersStore

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as a_2

data class OrdersStoreLegacyRelationships(
    @a_2(name = "address")
    val address: DataResponseRelationship?,
    @a_2(name = "products")
    val products: DataResponseRelationshipArray?,
    @a_2(name = "store")
    val store: DataResponseRelationship
)
