/*
 * Casts each value to Login and passes source to saveLogin, which stores it as the user's photo
 * URL.
 */
package app.usecases

import com.velrevo.domain.models.login.Login
import io.reactivex.functions.Consumer as d_2

class LoginSuccessConsumer<T>(val loginUseCase: LoginUseCase, val source: String) : d_2<T> {
	@Suppress("UNCHECKED_CAST")
	override fun accept(login: T) {
		loginUseCase.saveLogin(login as Login, source)
	}
}
