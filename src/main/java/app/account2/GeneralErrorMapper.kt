/*
 * Completable twin of FormErrorMapper, used by updatePassword. It always fails: a ClientException
 * becomes a MessageException, and any other throwable becomes EmptyException.
 */
package app.account2

import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Completable
import io.reactivex.functions.Function

class GeneralErrorMapper(userDataEditor: UserDataEditor) : Function<Throwable, Completable> {

    override fun apply(t: Throwable): Completable? {
        return if (t is ClientException) {
            var exception: Throwable = EmptyException
            // The loop stops at the first FormError or GeneralError, so its detail wins, and a
            // list without either keeps EmptyException.
            for (error in t.errors) when (error) {
                is FormError, is GeneralError -> {
                    exception = MessageException(error.detail)
                    break
                }
            }
            Completable.error(exception)
        } else {
            Completable.error(EmptyException)
        }
    }
}
