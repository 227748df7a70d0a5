/*
 * Pairs an option string with its integer id as immutable data.
 */
package com.velrevo.domain.models.obmeRo

data class OptionObmeRo(
    val option: String,
    val id: Int
)
