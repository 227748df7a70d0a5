/*
 * Checks a legacy v2 login response and stores its tokens. It emits true on success, or a typed
 * error otherwise.
 */
package app.usecases

import com.velrevo.data.models.common.ServerResponseApiV2
import com.velrevo.data.models.login.LegacyResponse
import com.velrevo.domain.models.ResponseDataNullException
import com.velrevo.domain.models.ResponseStatusFalseException

class LegacyLoginResponseMapper(private val loginHandler: LoginUseCase) : io.reactivex.functions.Function<ServerResponseApiV2<*>, io.reactivex.Single<Boolean>> {

    override fun apply(data: ServerResponseApiV2<*>): io.reactivex.Single<Boolean> {

        // A false status fails with ResponseStatusFalseException before data is looked at, even
        // when data is present.
        return if (data.status) {
            return if (data.data != null) {
                val loginResponse = data.data as LegacyResponse
                // The access token goes to the auth slot and the refresh token to the legacy slot;
                // both are written before logout is called.
                loginHandler.tokenRepository.setAuthToken(loginResponse.token.accessToken)
                loginHandler.tokenRepository.setLegacyToken(loginResponse.token.refreshToken)

                loginHandler.userRepository.logout()

                io.reactivex.Single.just(true)
            } else {
                io.reactivex.Single.error(ResponseDataNullException())
            }
        } else {
            io.reactivex.Single.error(ResponseStatusFalseException())
        }
    }
}
