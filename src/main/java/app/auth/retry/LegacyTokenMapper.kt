/*
 * Converts a legacy login reply into the token-response shape, so the legacy fallback can feed the
 * same token-saving step as the normal refresh.
 */
package app.auth.retry

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.functions.Function as e_2

object LegacyTokenMapper : e_2<ServerResponseApiV2<LegacyResponse>, ServerResponseApiV2<TokenResponse>> {
    /**
     * The status is carried over; a missing data, token or token field falls back to an empty
     * string, and the last two fields are null.
     */
    override fun apply(legacyResponse: ServerResponseApiV2<LegacyResponse>) = ServerResponseApiV2(
        legacyResponse.status,
        TokenResponse(
            accessToken = legacyResponse.data?.token?.accessToken ?: "",
            refreshToken = legacyResponse.data?.token?.refreshToken ?: ""
        ),
        null,
        null
    )
}
