/*
 * Maps one order's JSON attributes through Moshi, renaming snake_case keys such as delivery_amount
 * and total_products to camelCase properties.
 */
package com.velrevo.data.models.orders

import com.squareup.moshi.Json as FieldName

/**
 * Only date, managementDate and model are declared nullable; every other property is non-nullable
 * in Kotlin, so it can never hold null once the object is built.
 */
data class MyOrdersAttributes(
  @FieldName(name = "date") val date: String?,
  @FieldName(name = "delivery_amount") val deliveryAmount: Double,
  @FieldName(name = "discount") val discount: Double,
  @FieldName(name = "management_date") val managementDate: String?,
  @FieldName(name = "payment_method") val paymentMethod: String,
  @FieldName(name = "real_status") val realStatus: String,
  @FieldName(name = "reference") val reference: String,
  @FieldName(name = "status") val status: String,
  @FieldName(name = "store_id") val storeId: Int,
  @FieldName(name = "subtotal") val subtotal: Double,
  @FieldName(name = "time") val time: String,
  @FieldName(name = "total") val total: Double,
  @FieldName(name = "total_products") val totalProducts: Int,
  @FieldName(name = "user_business_name") val userBusinessName: String,
  @FieldName(name = "user_identity_number") val userIdentityNumber: String,
  @FieldName(name = "user_identity_type") val userIdentityType: String,
  @FieldName(name = "model") val model: String?
)
