/*
 * Holds a plain name, last name and email, with no Moshi key annotations.
 */
package com.velrevo.data.models.checkout

data class UserData(
    val name: String,
    val lastName: String,
    val email: String
)
