package com.velrevo.data.models.orders

import com.velrevo.data.models.common.DataResponseRelationship
import json.FieldName

data class MyOrdersRelationships(
  @FieldName("address") val address: DataResponseRelationship?,
  @FieldName("store") val store: DataResponseRelationship
)
