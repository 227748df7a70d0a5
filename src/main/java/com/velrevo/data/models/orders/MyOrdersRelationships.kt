/*
 * Links an order to its address and store relationships; only the address is declared nullable, so
 * it may be null.
 */
package com.velrevo.data.models.orders

import com.velrevo.data.models.common.DataResponseRelationship
import com.squareup.moshi.Json as FieldName

data class MyOrdersRelationships(
  @FieldName(name = "address") val address: DataResponseRelationship?,
  @FieldName(name = "store") val store: DataResponseRelationship
)
