package app.auth.retry

import app.exception.SilentException
import io.reactivex.Single as q_2
import retrofit2.HttpException

/**
 * Inside the error handler:
 * 1. Validate if the Exception is a [SilentException] to automatically log out the user
 */
fun <T> q_2<T>.logOutUserIfRequired(clearDataUser: () -> Unit): q_2<T> {
    // HTTP 418 and SilentException both clear the user data; callers then always see
    // SilentException, never the original error.
    return this.onErrorResumeNext { error ->
        val forbidden = error is HttpException && error.code() == 418
        val isLogout = error is SilentException
        when {
            forbidden || isLogout -> {
                // Clears the data before the error is re-emitted, so the user is logged out first.
                clearDataUser.invoke()
                q_2.error<T>(SilentException)
            }
            else -> q_2.error<T>(error)
        }
    }
}
