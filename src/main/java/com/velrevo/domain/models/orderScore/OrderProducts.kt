/*
 * Pairs a numeric id with a reason string, with no other behavior.
 */
package com.velrevo.domain.models.orderScore

data class OrderProducts(
    val id: Long,
    val reason: String,
)
