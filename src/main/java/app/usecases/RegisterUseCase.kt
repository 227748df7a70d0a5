/*
 * Registers a user and persists the returned profile and tokens before the Login reaches
 * subscribers. The registration Single comes from the repository, and doOnSuccess copies the Login
 * into a User, saves it, then writes both tokens. Nothing is stored when registration fails.
 */
package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.RegistrationService
import app.data.contracts.UserSession
import com.velrevo.data.models.register.RegisterRequest
import com.velrevo.domain.models.login.Login
import com.velrevo.domain.models.user.User

class RegisterUseCase(
    private val registerRepository: RegistrationService,
    val userRepository: UserSession,
    val tokenRepository: AuthTokenStore,
    val setUserIsLoggedIn: () -> Unit
) {
    
    /**
     * An exception thrown inside doOnSuccess turns the Single into an error, so if saving fails,
     * subscribers never see the Login.
     */
    fun register(registerRequest: RegisterRequest): io.reactivex.Single<Login> {
        return registerRepository.registerUser(registerRequest)
                .doOnSuccess { login: Login ->

                    val user = User(id = login.id,
                                    firstName = login.firstName,
                                    lastName = login.lastName,
                                    email = login.email,
                                    phoneValidatedDate = login.phoneValidatedDate,
                                    phone = login.phone,
                                    referralCode = login.referralCode,
                                    referralCodeBlocked = login.referralCodeBlocked,
                                    status = login.status,
                                    fbId = login.fbId,
                                    totalOrders = login.totalOrders,
                                    freeDelivery = User.FreeDelivery(login.freeDelivery.days, login.freeDelivery.type),
                                    totalOrdersDelivered = 0,
                                    isSendAdvertising = login.isSendAdvertising )

                    // The user is saved first, with totalOrdersDelivered fixed at 0. Then the
                    // access token is stored as the auth token and the refresh token as the legacy
                    // token.
                    userRepository.saveUser(user, true)
                    tokenRepository.setAuthToken(login.token.accessToken)
                    tokenRepository.setLegacyToken(login.token.refreshToken)
                }
    }
}
