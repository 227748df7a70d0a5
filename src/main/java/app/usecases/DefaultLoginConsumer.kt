/*
 * Saves each emitted value through LoginUseCase.saveLogin with an empty photo source; a value that
 * is not a Login throws ClassCastException.
 */
package app.usecases

import com.velrevo.domain.models.login.Login
import io.reactivex.functions.Consumer as d_2

class DefaultLoginConsumer<T>(val loginUseCase: LoginUseCase) : d_2<T> {
	@Suppress("UNCHECKED_CAST")
	override fun accept(login: T) {
		loginUseCase.saveLogin(login as Login)
	}
}
