package app.auth.retry

import app.exception.SilentException
import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2
import retrofit2.HttpException

/**
 * Completable variant of [logOutUserIfRequired]: clears the user data on HTTP 418 or [SilentException]
 */
class ClearDataOnError(
    private val clearDataUser: () -> Unit,
) : e_2<Throwable, a_2> {

    /**
     * The && binds tighter than ||, so this reads as (HTTP 418) or SilentException.
     */
    override fun apply(error: Throwable): a_2 = when {
        error is HttpException && error.code() == 418 || error is SilentException -> {
            clearDataUser.invoke()
            // Callers see SilentException in place of the original error.
            a_2.error(SilentException)
        }
        else -> a_2.error(error)
    }
}
