/*
 * Turns any throwable into a failed Single. A client error becomes a message error taken from its
 * first form or general entry, and every other error becomes EmptyException.
 */
package app.orders5

import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class ErrorToResultMapper<T, R>
constructor(citiesSingle: q_2<*>) : e_2<Throwable, q_2<Any>> {

    override fun apply(t: Throwable): q_2<Any> {
        if (t is ClientException) {
            // Stays EmptyException when the error list is empty or holds neither a form error nor
            // a general error.
            var exception: Throwable = EmptyException

            // The first form or general error decides the message
            for (model in t.errors) {
                when (model) {
                    is FormError, is GeneralError -> {
                        exception = MessageException(model.detail)
                        break
                    }
                }
            }

            return q_2.error(exception)
        } else {
            // Errors other than ClientException lose their detail here.
            return q_2.error(EmptyException)
        }
    }
}
