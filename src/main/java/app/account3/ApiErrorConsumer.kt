/*
 * Turns a failed registration request's Throwable into a RegisterState on the register view model.
 * The error is first mapped to a ServiceException. A 4xx body is parsed as ErrorResponseApiV3
 * through the view model's mapper, a 500 becomes a server error with a default string, and
 * anything else wraps the throwable. That ServiceException then picks the message or string
 * resource written to registerState.
 */
package app.account3

import app.state.RegisterState
import com.velrevo.R
import com.velrevo.data.models.common.ErrorDefault
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorInvalidCodeReferred
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer as d_2
import retrofit2.HttpException

class ApiErrorConsumer<T> (
    private val viewModel: RegisterViewModel
) : d_2<T> {

    override fun accept(t: T) {
        t as Throwable

        // A 4xx whose body is missing or fails to parse falls back to OtherException, so the user
        // still sees the generic request error; for example, a 404 with an unparsable body ends as
        // error_request.
        val exception = viewModel.mapper.run {
            when (t) {
                is HttpException -> when (t.code()) {
                    in 400 until 500 -> parseWithErrors(t.response()?.errorBody()?.string() ?: "", ErrorResponseApiV3::class.java)
                        ?.let { ServiceException.ClientException(it) }
                        ?: ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                    // Only exactly 500 is a server error; 501 to 599 and every other non-4xx code
                    // go to else and show the generic request error.
                    500 -> ServiceException.ServerException(R.string.error_http_default)
                    else -> ServiceException.OtherException(t)
                }
                else -> ServiceException.OtherException(t)
            }
        }

        // An empty errors list, or one holding only unrecognized kinds, leaves registerState
        // unchanged.
        when (exception) {
            is ServiceException.ClientException<*> -> {
                // Only the first recognized error is shown; unknown error types are skipped.
                run loop@ {
                    (exception.data as ErrorResponseApiV3).errors.forEach {
                        when (it) {
                            is ErrorForm -> {
                                viewModel.registerState.value = RegisterState.RegisterMessageError(it.detail)
                                return@loop
                            }
                            is ErrorInvalidCodeReferred -> {
                                viewModel.registerState.value = RegisterState.RegisterMessageError(it.detail)
                                return@loop
                            }
                            is ErrorGeneral -> {
                                viewModel.registerState.value = RegisterState.RegisterMessageError(it.detail)
                                return@loop
                            }
                            is ErrorDefault -> {
                                // ErrorDefault shows the generic request string instead of any
                                // detail of its own.
                                viewModel.registerState.value = RegisterState.RegisterResourceError(R.string.error_request)
                                return@loop
                            }
                            // Other error kinds are skipped; the next error of the list decides.
                            else -> Unit
                        }
                    }
                }
            }
            is ServiceException.ServerException -> viewModel.registerState.value = RegisterState.RegisterResourceError(exception.resource)
            is ServiceException.OtherException -> viewModel.registerState.value = RegisterState.RegisterResourceError(R.string.error_request)
        }
    }

}
