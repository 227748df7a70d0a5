/*
 * Holds the status flag and message of a password-recovery error response.
 */
package com.velrevo.data.models.recoveryPassword

import com.squareup.moshi.Json as a_2

data class ErrorRecoveryPassword(
    @a_2(name = "status")
    val status: Boolean,
    @a_2(name = "message")
    val message: String,
)
