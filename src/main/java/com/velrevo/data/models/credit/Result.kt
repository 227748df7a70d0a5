/*
 * Groups free delivery, credit and referral details with balance counts, and every field has a
 * default.
 */
package com.velrevo.data.models.credit

data class Result(
    val free_delivery: FreeDelivery = FreeDelivery(),
    val credit: Credit = Credit(),
    val referred: Referred = Referred(),
    val credit_available: Int = 0,
    val free_delivery_days: Int = 0,
    val free_delivery_expiration_date: String = ""
)
