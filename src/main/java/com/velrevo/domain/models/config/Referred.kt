/*
 * Holds referral settings: share image URL, two Float credits, three Int limits and day counts,
 * and a Double minimum amount.
 */
package com.velrevo.domain.models.config

data class Referred(
    val shareImageUrl: String,
    val referredCredit: Float,
    val referredByCredit: Float,
    val referredUsersLimit: Int,
    val referredCreditExpirationDays: Int,
    val referredOrdersMinimum: Int,
    val referredMinimumOrderAmount: Double
)
