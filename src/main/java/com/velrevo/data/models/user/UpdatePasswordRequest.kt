/*
 * Moshi JSON body; passwordConfirm is written under the snake_case key password_confirmation.
 */
package com.velrevo.data.models.user

import com.squareup.moshi.Json as a_2

data class UpdatePasswordRequest(
    @a_2(name = "password") val password: String,
    @a_2(name = "password_confirmation") val passwordConfirm: String
)
