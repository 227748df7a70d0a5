/*
 * Plain value holding referral and free delivery settings; unlike the response classes, it carries
 * no JSON key names.
 */
package com.velrevo.data.models.credits

data class InfoMyCredits(
    val referredCredit: Float,
    val referredByCredit: Float,
    val minimumOrderAmountSuper: Float,
    val freeDeliveryDays: Int,
    val freeDeliveryType: String,
    val referralCode: String,
    val urlTermsConditions: String,
    val referredCreditExpirationDays: Int,
    val referredMinimumOrderAmount: Double
)
