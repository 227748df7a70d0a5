/*
 * Signs the user in by email, phone, WhatsApp or Facebook. On every success it stores the returned
 * user and tokens before the Login reaches the subscriber. saveLogin is the shared persistence
 * step and is also called by the login consumers. Only the email flow maps failures through
 * LoginErrorMapper; the other flows pass the service's error through unchanged.
 */
package app.usecases

import app.contracts.AuthTokenStore
import app.contracts.LoginService
import app.signing.RequestSigner
import com.velrevo.data.models.login.LoginEmailRequest
import com.velrevo.data.models.login.LoginFacebookRequest
import com.velrevo.data.models.login.LoginPhoneRequest
import com.velrevo.data.models.login.LoginWhatsAppRequest
import com.velrevo.domain.models.login.Login
import io.reactivex.Single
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
	 * Builds a User from the Login, with urlPhoto set to source and totalOrdersDelivered set to
	 * zero, and saves it with true as saveUser's second argument. It then stores the access token
	 * as the auth token and the refresh token through setLegacyToken.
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
		tokenRepository.setLegacyToken(login.token.refreshToken)
	}

	/** A refused login fails as InvalidCredentialConstant or MessageException (LoginErrorMapper). */
	fun loginEmail(request: LoginEmailRequest): Single<Login> =
			loginRepository.loginWithEmail(request).doOnSuccess { saveLogin(it) }
				.onErrorResumeNext(LoginErrorMapper<Throwable, Single<Login>>(this))

	/**
	 * doOnSuccess saves the login before downstream sees it; unlike loginEmail, errors reach the
	 * caller exactly as the service raised them.
	 */
	fun loginPhone(request: LoginPhoneRequest): Single<Login> =
			loginRepository.loginWithPhone(request).doOnSuccess { saveLogin(it) }

	/**
	 * Same save path as phone login, with an empty photo source.
	 */
	fun loginWhatsApp(request: LoginWhatsAppRequest): Single<Login> =
			loginRepository.loginWithWhatsApp(request).doOnSuccess { saveLogin(it) }

	/** The Facebook photo url is kept as the user's photo. */
	fun loginFacebook(request: LoginFacebookRequest, urlPhoto: String): Single<Login> =
			loginRepository.loginWithFacebook(request).doOnSuccess { saveLogin(it, urlPhoto) }
}
