/*
 * Wraps a single required token string in a data class.
 */
package com.velrevo.domain.models.orderStatus

data class FirebaseAuthentication(
    val token: String
)
