/*
 * Converts a Throwable into a failed RxJava Single typed as Any. For a ClientException, the first
 * FormError or GeneralError supplies the detail of a MessageException. In every other case the
 * Single fails with EmptyException.
 */
package app.usecases

import app.exception.EmptyException
import app.exception.MessageException
import app.error.exception.ClientException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

internal class ErrorFormMapper(owner: ProductDetailUseCase) : e_2<Throwable, Any> {

    override fun apply(exception: Throwable): Any {
        if (exception is ClientException) {
            var mappedException: Throwable = EmptyException
            for (error in exception.errors) {
                if (error is FormError || error is GeneralError) {
                    mappedException = MessageException(error.detail)
                    // Breaking here makes the first match win, where DniTypeErrorMapper keeps the
                    // last.
                    break
                }
            }
            return q_2.error<Any>(mappedException)
        }
        return q_2.error<Any>(EmptyException)
    }
}
