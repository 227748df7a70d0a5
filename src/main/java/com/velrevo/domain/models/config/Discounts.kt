/*
 * Holds a Float minimum order total and an Int day count.
 */
package com.velrevo.domain.models.config

data class Discounts(
    val minimumOrderTotalUseCredit: Float,
    val minimumOrderPromoDays: Int
)
