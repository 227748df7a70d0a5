/*
 * Holds a single Int setting, enablePum, compared by value as a data class.
 */
package com.velrevo.domain.models.config

data class Products(
    val enablePum: Int
)
