/*
 * Casts each emitted value to Login and saves it through LoginUseCase.saveLogin with an empty
 * photo source.
 */
package app.usecases

import com.velrevo.domain.models.login.Login
import io.reactivex.functions.Consumer as d_2

class LoginSaveConsumer<T>(
		val loginUseCase: LoginUseCase
): d_2<T> {
	@Suppress("UNCHECKED_CAST")
	override fun accept(login: T) {
		loginUseCase.saveLogin(login as Login)
	}
}
