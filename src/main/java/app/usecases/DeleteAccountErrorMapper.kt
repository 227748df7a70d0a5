/*
 * Maps a delete-account failure to a failed Completable. A BusinessException whose errors include
 * a DeleteAccountError becomes DeleteAccountErrorConstant, and any other BusinessException becomes
 * EmptyException. UnknownException becomes ConnectionErrorConstant, and anything else becomes
 * EmptyException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.exception.UnknownException
import com.velrevo.data.models.errors.DeleteAccountError
import app.exception.EmptyException
import errors.ConnectionErrorConstant
import errors.DeleteAccountErrorConstant
import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

class DeleteAccountErrorMapper<T, R>(deleteAccountUseCase: DeleteAccountUseCase) : e_2<T, R> {
		@Suppress("UNCHECKED_CAST")
		override fun apply(error: T): R = (if (error is BusinessException) {
				// The fold starts from EmptyException; once an item is a DeleteAccountError the
				// result becomes the constant, and it stays the constant because later
				// non-matching items return acc.
				val err = error.errors
						.fold(EmptyException as Throwable?) { acc, i ->
								if (i is DeleteAccountError) {
										DeleteAccountErrorConstant
								} else {
										acc
								}
						}
				a_2.error(err)
		} else if (error is UnknownException) {
				a_2.error(ConnectionErrorConstant)
		} else {
				a_2.error(EmptyException)
		}) as R
}
