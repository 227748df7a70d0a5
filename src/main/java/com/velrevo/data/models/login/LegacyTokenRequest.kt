/*
 * Request model pairing a token with a numeric user id, with its JSON names annotated on the
 * backing fields.
 */
package com.velrevo.data.models.login

import com.squareup.moshi.Json as a_2

data class LegacyTokenRequest(
    @field:a_2(name = "token") val token: String,
    @field:a_2(name = "userId") val userId: Int,
)
