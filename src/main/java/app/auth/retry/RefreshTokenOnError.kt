/*
 * Supplies the fallback used when the normal token fetch fails inside an unauthorized retry,
 * fetching a legacy token and reshaping it as a token response.
 */
package app.auth.retry

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

/**
 * Refreshes the legacy token and maps it to a [TokenResponse]
 */
class RefreshTokenOnError(
    private val handler: RetryOnUnauthorized,
) : e_2<Throwable, q_2<ServerResponseApiV2<TokenResponse>>> {
    /**
     * The incoming error is ignored, so any fetchToken failure leads to the legacy fetch.
     */
    override fun apply(error: Throwable): q_2<ServerResponseApiV2<TokenResponse>> {
        return handler.tokenRepository.fetchLegacyToken().map(LegacyTokenMapper)
    }
}
