/*
 * Moshi JSON body that carries one refresh token under the key refreshToken.
 */
package com.velrevo.data.models.token

import com.squareup.moshi.Json as a_2

data class TokenRequest(
    @a_2(name = "refreshToken") val refreshToken: String
)
