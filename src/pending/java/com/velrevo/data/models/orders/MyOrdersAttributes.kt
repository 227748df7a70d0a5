package com.velrevo.data.models.orders

import com.squareup.moshi.Json as FieldName

data class MyOrdersAttributes(
  @FieldName("date") val date: String?,
  @FieldName("delivery_amount") val deliveryAmount: Double,
  @FieldName("discount") val discount: Double,
  @FieldName("management_date") val managementDate: String?,
  @FieldName("payment_method") val paymentMethod: String,
  @FieldName("real_status") val realStatus: String,
  @FieldName("reference") val reference: String,
  @FieldName("status") val status: String,
  @FieldName("store_id") val storeId: Int,
  @FieldName("subtotal") val subtotal: Double,
  @FieldName("time") val time: String,
  @FieldName("total") val total: Double,
  @FieldName("total_products") val totalProducts: Int,
  @FieldName("user_business_name") val userBusinessName: String,
  @FieldName("user_identity_number") val userIdentityNumber: String,
  @FieldName("user_identity_type") val userIdentityType: String,
  @FieldName("model") val model: String?
)
