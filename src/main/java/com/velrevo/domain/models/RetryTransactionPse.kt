/*
 * Immutable value object carrying a single payment URL string.
 */
package com.velrevo.domain.models

data class RetryTransactionPse (
    val psePaymentUrl: String
)
