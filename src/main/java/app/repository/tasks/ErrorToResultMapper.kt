/*
 * Turns any upstream failure into a failed Single carrying an app-level exception. Errors inside a
 * ClientException that are city-not-found, form or general errors become a MessageException with
 * their detail, while any other throwable, or a list with none of those kinds, yields
 * EmptyException.
 */
package app.repository.tasks

import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.CityNotFoundError
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ErrorToResultMapper<T:Any?, R>(apiIndexGrouper: OptionsObmeRoRepositories) :
        Function<Throwable, SingleSource<R>> {


    override fun apply(exception: Throwable): SingleSource<R> {
        var exc: Throwable

        exc = EmptyException

        if (exception is ClientException) {
            val apiError = exception as ClientException

            // Each matching error overwrites exc, so the last match wins; for example [FormError,
            // GeneralError] yields the GeneralError's detail.
            for (error in apiError.errors) {
                when (error) {

                    is CityNotFoundError -> {
                        exc = MessageException(error.detail)

                    }
                    is FormError -> {
                        exc = MessageException(
                                error.detail)
                    }
                    is GeneralError -> {

                        exc = MessageException(
                                error.detail)
                    }
                }
            }
        }

        return Single.error(exc)

    }


}
