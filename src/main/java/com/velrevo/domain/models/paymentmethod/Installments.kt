/*
 * Describes one installment option: a type string and its list of integer values.
 */
package com.velrevo.domain.models.paymentmethod

data class Installments(
    val type: String,
    val value: List<Int>
)
