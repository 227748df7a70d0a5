/*
 * RxJava error mapper that turns a failure into an error Single carrying a user-facing message. It
 * takes the detail from PIN-verification errors inside a BusinessException or from form errors
 * inside a ClientException, and emits EmptyException otherwise.
 */
package app.validation

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.InfobipPinNotVerifyError
import io.reactivex.Single as q_2

object PinErrorMapper : io.reactivex.functions.Function<Throwable, q_2<Throwable>> {
  override fun apply(exception: Throwable): q_2<Throwable> {
    // EmptyException is the result when no matching error is found, including for every other
    // Throwable type.
    var message: Throwable = EmptyException
    if (exception is BusinessException) {
      // Later matches overwrite earlier ones, so when several errors match, the detail of the last
      // one wins.
      exception.errors.forEach { apiError ->
        if (apiError is InfobipPinNotVerifyError) {
          message = MessageException(apiError.detail)
        }
      }
    } else if (exception is ClientException) {
      exception.errors.forEach { apiError ->
        if (apiError is FormError) {
          message = MessageException(apiError.detail)
        }
      }
    }
    return q_2.error(message)
  }
}
