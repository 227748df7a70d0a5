/*
 * Immutable holder pairing a Long cart quantity with a modality string.
 */
package com.velrevo.domain.models.cart

data class CartQuantity(
    val cartQuantity: Long,
    val modality: String
)
