/*
 * Pairs an integer title with a text description as immutable data.
 */
package com.velrevo.domain.models.obmeRo

data class InfoNotAvailableDelivery(
    val title: Int,
    val description: String
)
