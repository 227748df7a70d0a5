/*
 * Holds a user's email, first name and last name as immutable fields.
 */
package com.velrevo.domain.models.myAccount

data class UserInformation(
    val email: String,
    val firstName: String,
    val lastName: String,
)
