/*
 * Holds an order's links to its address, products and store as Moshi-mapped relationship objects;
 * only store is non-nullable, and products uses the array form.
 */
package com.velrevo.data.models.ordersStore

import com.velrevo.data.models.common.DataResponseRelationship
import com.velrevo.data.models.common.DataResponseRelationshipArray
import com.squareup.moshi.Json as JsonName

data class OrdersStoreRelationships(
    @JsonName(name = "address") val address: DataResponseRelationship?,
    @JsonName(name = "products") val products: DataResponseRelationshipArray?,
    @JsonName(name = "store") val store: DataResponseRelationship
)
