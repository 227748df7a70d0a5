/*
 * Holds an order's id, status and management date as plain strings.
 */
package com.velrevo.data.models.lastOrderForReview

data class LastOrderForReview(
    val id: String,
    val status: String,
    val managementDate: String
)
