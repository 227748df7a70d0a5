/*
 * Moshi JSON body that holds only the email, under the key email.
 */
package com.velrevo.data.models.user

import com.squareup.moshi.Json as a_2

data class RecoveryPasswordRequest(
    @a_2(name = "email") val email: String
)
