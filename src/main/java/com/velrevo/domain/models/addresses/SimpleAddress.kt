/*
 * Immutable value holding an address string, its coordinates and street parts.
 */
package com.velrevo.domain.models.addresses

data class SimpleAddress(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val route: String,
    val streetNumber: String
)
