/*
 * Three savings amounts as Doubles; all are var, so a copy's equality can change after mutation.
 */
package com.velrevo.domain.models

data class SaveMoney(
    var saveAgainstOthers: Double,
    var discountForPromotions: Double,
    var totalSavings: Double
)
