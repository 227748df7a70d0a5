/*
 * Reads and writes the current auth token and a separate legacy token, and fetches either kind
 * wrapped in a V2 server response.
 */
package app.contracts

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Single as q_2

interface AuthTokenStore {
    fun getAuthToken(): String
    fun setAuthToken(authToken: String)
    fun fetchToken(): q_2<ServerResponseApiV2<TokenResponse>>

    fun fetchLegacyToken(): q_2<ServerResponseApiV2<LegacyResponse>>
    fun setLegacyToken(token: String)
}
