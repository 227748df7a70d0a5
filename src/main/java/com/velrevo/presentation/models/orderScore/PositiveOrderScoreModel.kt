/*
 * Mutable holder for a positive order rating; every field starts null, so each answer can be set
 * on its own.
 */
package com.velrevo.presentation.models.orderScore

data class PositiveOrderScoreModel(
    var orderId: Long? = null,
    var date: String? = null,
    var source: Int? = null,
    var generalAnswer: GeneralAnswer? = null,
    var expectationsAnswer: ExpectationsAnswer? = null,
    var productAnswer: OtherAnswer? = null,
    var driverAnswer: OtherAnswer? = null
)
