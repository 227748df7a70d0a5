/*
 * Wraps a status flag, message and Result payload, each with a default.
 */
package com.velrevo.data.models.credit

data class CreditResponse (
    val status: Boolean = false,
    val message: String = "",
    val result: Result = Result(),
)
