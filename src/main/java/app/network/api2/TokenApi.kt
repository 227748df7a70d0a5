/*
 * Declares two 2.0 POSTs with no authorization header: one sends a TokenRequest to refresh the
 * token, the other obtains a legacy token. Both parse V2 responses, so a non-2xx status surfaces
 * as an error.
 */
package app.network.api2

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.data.models.login.LegacyTokenRequest
import com.velrevo.data.models.token.TokenRequest
import com.velrevo.data.models.token.TokenResponse
import io.reactivex.Single as q_2
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenApi {

    @POST("2.0/token/refresh-token")
    fun refreshToken(
        @Body tokenRequest: TokenRequest
    ): q_2<ServerResponseApiV2<TokenResponse>>

    @POST("2.0/legacy-token")
    fun getLegacyToken(
        @Body bodyRequest: LegacyTokenRequest
    ): q_2<ServerResponseApiV2<LegacyResponse>>
}
