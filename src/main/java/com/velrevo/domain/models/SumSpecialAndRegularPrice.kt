/*
 * Mutable pair of running totals, both starting at zero.
 */
package com.velrevo.domain.models

data class SumSpecialAndRegularPrice(
    var sumDiscount: Double = 0.0,
    var sumCheaper: Double = 0.0
)
