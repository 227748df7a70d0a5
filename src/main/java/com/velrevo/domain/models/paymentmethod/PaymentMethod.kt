/*
 * Groups related payment options under one id and display text, nesting each option as a Methods
 * entry.
 */
package com.velrevo.domain.models.paymentmethod

data class PaymentMethod(
    val id: String,
    val text: String,
    val methods: List<Methods>
)
