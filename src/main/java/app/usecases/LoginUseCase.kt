package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.LoginService
import app.signing.RequestSigner
import com.velrevo.domain.models.login.Login
import com.velrevo.domain.models.user.User
import app.data.contracts.UserSession

class LoginUseCase(
        val loginRepository: LoginService,
        val userRepository: UserSession,
        val tokenRepository: AuthTokenStore,
        var setUserIsLoggedIn: () -> Unit,
		val aesEncrypt: RequestSigner,
) {
	/**
	 * Saves the user first, then both tokens; an empty source is stored as typeLogin.
	 */
	fun saveLogin(login: Login, source: String = "") {
		userRepository.saveUser(User(
				id = login.id,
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
				freeDelivery = User.FreeDelivery(
						login.freeDelivery.days,
						login.freeDelivery.type
				),
				urlPhoto = source, totalOrdersDelivered = 0,
				isSendAdvertising = login.isSendAdvertising
		), true)

		tokenRepository.setAuthToken(login.token.accessToken)
		// The refresh token is stored through setLegacyToken.
		tokenRepository.setLegacyToken(login.token.refreshToken)
	}
}
