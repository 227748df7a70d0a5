package usecase

import com.velrevo.data.models.errors.UserNotValidError
import app.error.exception.BusinessException
import app.exception.EmptyException
import app.exception.MessageException

/**
 * Maps a BusinessException carrying a UserNotValidError to a failed result with its detail message;
 * any other error fails with EmptyException.
 */
class UserNotValidErrorMapper<T, R>(listViewModel: ListViewModel) : io.reactivex.functions.Function<Throwable, io.reactivex.Single<Any>> {
    /**
     * Every path returns through q_2.g, so the original exception is never passed on unchanged.
     */
    override fun apply(exception: Throwable): io.reactivex.Single<Any> {
        if (exception is BusinessException) {
            var error: Throwable = EmptyException
            // Only the first UserNotValidError counts; with none, the error stays EmptyException.
            for (errorResponse in exception.errors) {
                if (errorResponse is UserNotValidError) {
                    error = MessageException(errorResponse.detail)
                    break
                }
            }
            return io.reactivex.Single.error(error)
        }
        return io.reactivex.Single.error(EmptyException)
    }
}
