/*
 * Models one JSON:API included token entry whose attributes carry an access token, a refresh token
 * and a refresh URL.
 */
package com.velrevo.data.models.included

import com.velrevo.data.models.common.IncludedResponseJsonApi

import com.squareup.moshi.Json

data class TokenIncluded(
    override val id: String,
    override val type: String,
    override val attributes: TokenDataAttributes
) : IncludedResponseJsonApi<TokenIncluded.TokenDataAttributes> {

    data class TokenDataAttributes(
        @Json(name = "value")
        val accessToken: String,
        @Json(name = "refresh_token")
        val refreshToken: String,
        @Json(name = "refresh_token_url")
        val refreshTokenUrl: String
    )
}
