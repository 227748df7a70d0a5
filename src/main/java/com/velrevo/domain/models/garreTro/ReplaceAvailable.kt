/*
 * Pairs a product id with a flag saying whether it is available.
 */
package com.velrevo.domain.models.garreTro

data class ReplaceAvailable(
    val productId: Long,
    val available: Boolean
)
