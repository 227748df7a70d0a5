/*
 * Email and password credentials whose JSON keys match their property names.
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json as a_2

data class LoginEmailRequest(
    @a_2(name = "email") val email: String,
    @a_2(name = "password") val password: String
)
