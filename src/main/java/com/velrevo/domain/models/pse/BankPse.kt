/*
 * Pairs a bank's numeric PSE code with its description text.
 */
package com.velrevo.domain.models.pse

data class BankPse(
    val pseCode: Long,
    val description: String
)
