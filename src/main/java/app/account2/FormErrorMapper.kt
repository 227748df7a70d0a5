/*
 * Rx error handler that turns any failure into a failed Single, so the stream never recovers. A
 * ClientException yields a MessageException with a matching error's detail, and anything else
 * yields EmptyException.
 */
package app.account2

import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Single
import io.reactivex.functions.Function

class FormErrorMapper<T>(userDataEditor: UserDataEditor) :
    Function<Throwable, Single<T>> {

    override fun apply(t: Throwable): Single<T> {
        return if (t is ClientException) {
            var exception: Throwable = EmptyException
            // Only the first FormError or GeneralError counts: [other, FormError a, GeneralError
            // b] gives MessageException(a), and with neither type present EmptyException stays.
            for (error in t.errors) when (error) {
                is FormError, is GeneralError -> {
                    exception = MessageException(error.detail)
                    break
                }
            }
            Single.error(exception)
        } else {
            Single.error(EmptyException)
        }
    }
}
