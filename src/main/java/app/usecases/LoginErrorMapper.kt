/*
 * Maps a login failure to a failed Single. In a ClientException's error list, the first FormError
 * or GeneralError wins as a MessageException with its detail. Failing that, an
 * InvalidCredentialError gives InvalidCredentialConstant. Otherwise, and for failures that are not
 * client errors, the result is EmptyException.
 */
package app.usecases

import app.error.exception.ClientException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.InvalidCredentialError
import app.exception.EmptyException
import app.exception.MessageException
import errors.InvalidCredentialConstant
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class LoginErrorMapper<T, R>(loginUseCase: LoginUseCase): e_2<T, R> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(error: T): R = when {
		error is ClientException -> {
			val err = error.errors
				.fold(EmptyException as Throwable) { acc, api ->
					when {
						api is InvalidCredentialError -> InvalidCredentialConstant
						// For the errors [InvalidCredentialError, FormError], the FormError still
						// wins, because the constant was only held in acc when the fold is left
						// here.
						api is FormError || api is GeneralError -> return@apply q_2.error<Any>(MessageException(api.detail)) as R
						else -> acc
					}
				}

			q_2.error<Any>(err)
		}

		else -> q_2.error<Any>(EmptyException)
	} as R
}
