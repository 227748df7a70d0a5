/*
 * Holds two path strings, one for register and one for shareOrder.
 */
package com.velrevo.domain.models.config

data class Path(
    val register: String,
    val shareOrder: String
)
