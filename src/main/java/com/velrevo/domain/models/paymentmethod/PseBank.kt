/*
 * Holds one PSE bank entry as a numeric Long code with a description.
 */
package com.velrevo.domain.models.paymentmethod

data class PseBank(
    val pseCode: Long,
    val description: String
)
