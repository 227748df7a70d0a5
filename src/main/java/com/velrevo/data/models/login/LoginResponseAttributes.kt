/*
 * User profile fields Moshi reads from a login response, mapping snake_case JSON keys to camelCase
 * properties.
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json

/**
 * Only phoneValidatedDate, status, fbId, identityType and identityNumber are nullable; Moshi's
 * Kotlin adapters reject a missing or null value for any other field, so the whole parse fails.
 */
data class LoginResponseAttributes(
    @Json(name = "first_name")
    val firstName: String,
    @Json(name = "last_name")
    val lastName: String,
    @Json(name = "email")
    val email: String,
    @Json(name = "phone_validated_date")
    val phoneValidatedDate: String?,
    @Json(name = "phone")
    val phone: String,
    @Json(name = "referral_code")
    val referralCode: String,
    @Json(name = "referral_code_blocked")
    val referralCodeBlocked: Boolean,
    @Json(name = "status")
    val status: Boolean?,
    @Json(name = "fb_id")
    val fbId: String?,
    @Json(name = "identity_type")
    val identityType: String?,
    @Json(name = "identity_number")
    val identityNumber: String?,
    @Json(name = "phone_prefix")
    val phonePrefix: String,
    @Json(name = "total_orders")
    val totalOrders: Int,
    @Json(name = "send_advertising")
    val isSendAdvertising: Boolean
)
