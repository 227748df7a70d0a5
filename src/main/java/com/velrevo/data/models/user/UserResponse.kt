/*
 * Moshi maps a snake_case JSON user object onto camelCase properties, where nullable properties
 * accept null values and non-null ones expect the key to hold a value.
 */
package com.velrevo.data.models.user

import com.squareup.moshi.Json as a_2

/**
 * phoneValidatedDate stays a nullable String with no date parsing here; isSendAdvertising reads
 * send_advertising, and referralCodeBlocked reads referral_code_blocked.
 */
data class UserResponse(
    @a_2(name = "first_name") val firstName: String,
    @a_2(name = "last_name") val lastName: String,
    @a_2(name = "email") val email: String,
    @a_2(name = "phone_validated_date") val phoneValidatedDate: String?,
    @a_2(name = "phone") val phone: String,
    @a_2(name = "referral_code") val referralCode: String,
    @a_2(name = "referral_code_blocked") val referralCodeBlocked: Boolean,
    @a_2(name = "status") val status: Boolean?,
    @a_2(name = "fb_id") val fbId: String?,
    @a_2(name = "identity_type") val identityType: String?,
    @a_2(name = "identity_number") val identityNumber: String?,
    @a_2(name = "total_orders") val totalOrders: Int,
    @a_2(name = "send_advertising") val isSendAdvertising: Boolean,
    @a_2(name = "total_orders_delivered") val totalOrdersDelivered: Int
)
