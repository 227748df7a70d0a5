/*
 * Turns a failure into a failed Single. The first FormError of a ClientException becomes a
 * MessageException with its detail. A client error without a FormError, or any other failure,
 * becomes EmptyException. The constructor argument is not kept.
 */
package app.usecases

import app.error.exception.ClientException
import com.velrevo.data.models.errors.FormError
import app.exception.EmptyException
import app.exception.MessageException
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class FormErrorMapper<T, R>(installmentsUseCase: InstallmentsUseCase) : e_2<T, R> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(error: T): R = when {
		error is ClientException -> {
			val err = error.errors
				.fold(EmptyException) { acc, api ->
					when {
						api is FormError -> {
							// return@apply leaves the whole fold at the first FormError, so no
							// later error is examined.
							return@apply q_2.error<Any>(MessageException(api.detail)) as R
						}
						else -> acc

					}
				}
			q_2.error<Any>(err)
		}
		else -> q_2.error<Any>(EmptyException)
	} as R
}
