/*
 * Handles session tokens. It builds legacy and refresh token requests for the token API from
 * values in user preferences, and stores or returns tokens there. A token given to setLegacyToken
 * is saved as the refresh token, so it is what fetchToken later sends.
 */
package app.data.repository

import app.contracts.AuthTokenStore
import app.network.api2.TokenApi
import app.prefs2.UserPreferences
import app.signing.RequestSigner
import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.login.LegacyTokenRequest
import com.velrevo.data.models.token.TokenRequest
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Single as q_2

/**
 * Repository for token operations
 *
 */
class SessionTokenRepository(
    private val userPreferences: UserPreferences,
    private val tokenApi: TokenApi,
    private val aesEncrypt: RequestSigner
) : AuthTokenStore {

    override fun setLegacyToken(token: String) {
        userPreferences.refreshToken = token
    }

    override fun fetchLegacyToken(): q_2<ServerResponseApiV2<LegacyResponse>> {
        val userId = userPreferences.userId
        // The signature is created from the fixed text legacy-token and sent in the body together
        // with the stored user id.
        val signature = aesEncrypt.createSignature("legacy-token", true)
        // createSignature gives null when encryption fails; the request then carries an empty token.
        val body = LegacyTokenRequest(signature ?: "", userId)
        return tokenApi.getLegacyToken(body)
    }

    override fun getAuthToken(): String {
        return userPreferences.authorization
    }

    override fun fetchToken(): q_2<ServerResponseApiV2<TokenResponse>> {
        val refreshToken = userPreferences.refreshToken
        // If no refresh token is stored, the request is still sent, carrying an empty string.
        val body = TokenRequest(refreshToken ?: "")
        return tokenApi.refreshToken(body)
    }

    override fun setAuthToken(token: String) {
        userPreferences.setAuthToken(token)
    }
}
