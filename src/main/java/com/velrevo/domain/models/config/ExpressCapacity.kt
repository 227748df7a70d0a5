/*
 * Pairs two Long values, volume and weight, compared by value.
 */
package com.velrevo.domain.models.config

data class ExpressCapacity(
    val volume: Long,
    val weight: Long
)
