/*
 * Holds two string lists, one of available options and one of unavailable options.
 */
package com.velrevo.domain.models.orderScore

data class OrderScoreOptionModel(
    val optionsAvailable: List<String>,
    val optionsUnavailable: List<String>,
)
