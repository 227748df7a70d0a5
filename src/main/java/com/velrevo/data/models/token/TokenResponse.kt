package com.velrevo.data.models.token

import com.squareup.moshi.Json as a_2

/**
 * Tokens returned by the token refresh call (inside the v2 envelope); LegacyTokenMapper builds one
 * from a legacy login, and SaveTokensConsumer stores the access token and, as the legacy token,
 * the refresh token.
 */
data class TokenResponse(
    @a_2(name = "accessToken") val accessToken: String,
    @a_2(name = "refreshToken") val refreshToken: String
)
