/*
 * Plain value grouping referral credits, code and share image for one referral.
 */
package com.velrevo.data.models.credits

data class InfoReferredCredit(
    val referredCredit: Float,
    val referredByCredit: Float,
    val referralCode: String,
    val shareImageUrl: String,
    val referredMinimumOrderAmount: Double
)
