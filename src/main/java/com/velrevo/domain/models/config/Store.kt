/*
 * Immutable value grouping three integer ids, with value-based equality.
 */
package com.velrevo.domain.models.config

data class Store(
    val zoneId: Int,
    val warehouseId: Int,
    val storeId: Int
)
