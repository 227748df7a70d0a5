/*
 * Stores the tokens from a refresh reply into the handler's token repository; it runs through
 * doOnSuccess, before the retried source resubscribes.
 */
package app.auth.retry

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.functions.Consumer as d_2

/**
 * Saves tokens from server
 */
class SaveTokensConsumer(
    private val handler: RetryOnUnauthorized,
) : d_2<ServerResponseApiV2<TokenResponse>> {
    override fun accept(tokenResponse: ServerResponseApiV2<TokenResponse>) {
        with(handler.tokenRepository) {
            // Nothing is saved when status is false or data is null; the refresh token goes into
            // the legacy-token slot.
            if (tokenResponse.status) {
                tokenResponse.data?.let {
                    setAuthToken(it.accessToken)
                    setLegacyToken(it.refreshToken)
                }
            }
        }
    }
}
