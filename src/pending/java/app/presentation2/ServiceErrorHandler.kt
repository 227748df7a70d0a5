/*
 * Turns a failed request's Throwable into a RegisterState error on the login view model's
 * stateRegisterFacebook. It first sorts the error into a ServiceException. A 4xx response whose
 * body parses as ErrorResponseApiV3 becomes ClientException, and status 500 becomes
 * ServerException with a default string resource. Everything else becomes OtherException. That
 * kind then decides between showing the server's own message and showing a string resource.
 */
package app.presentation2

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

internal class ServiceErrorHandler<T>(private val viewModel: LoginViewModel) : d_2<Throwable> {
    override fun accept(throwable: Throwable) {
        val serviceErrionException =
            when (throwable) {
                is HttpException -> {
                    // Only exactly 500 is treated as a server error. For example, 503 falls to
                    // else, becomes OtherException and ends as error_request.
                    when (throwable.code()) {
                        in 400..499 -> {
                            val errorBody =
                                throwable.response()?.errorBody()?.string().orEmpty()
                            when (val mapBody =
                                viewModel.mapper.parseWithErrors(
                                    errorBody,
                                    ErrorResponseApiV3::class.java,
                                )) {
                                // A 4xx body that parseWithErrors cannot map is reported like any
                                // other failure, with the generic error_request resource.
                                null ->ServiceException.OtherException(
                                        IllegalStateException("Mapping http body failed!"),
                                    )

                                else ->ServiceException.ClientException(mapBody)
                            }
                        }

                        500 -> ServiceException.ServerException(R.string.error_http_default)
                        else -> ServiceException.OtherException(throwable)
                    }
                }

                else -> ServiceException.OtherException(throwable)
            }

        when (serviceErrionException) {
            is ServiceException.OtherException -> viewModel.stateRegisterFacebook.value =
                RegisterState.RegisterResourceError(
                    R.string.error_request,
                )

            is ServiceException.ClientException<*> -> {
                // In this handler ClientException is only built from the parsed
                // ErrorResponseApiV3, which is what this cast relies on.
                val clientData = serviceErrionException.data as ErrorResponseApiV3
                // Only the first reported error is shown.
                clientData.errors.firstOrNull()?.let {
                    // If errors is empty, no state is set. ErrorForm, ErrorGeneral and
                    // ErrorInvalidCodeReferred show their detail text, and ErrorDefault or any
                    // other type falls back to error_request.
                    when (it) {
                        is ErrorForm -> viewModel.stateRegisterFacebook.value =
                            RegisterState.RegisterMessageError(it.detail)

                        is ErrorGeneral -> viewModel.stateRegisterFacebook.value =
                            RegisterState.RegisterMessageError(it.detail)

                        is ErrorInvalidCodeReferred ->viewModel.stateRegisterFacebook.value =
                                RegisterState.RegisterMessageError(it.detail)
                        is ErrorDefault -> viewModel.stateRegisterFacebook.value = RegisterState.RegisterResourceError(R.string.error_request)
                        else -> viewModel.stateRegisterFacebook.value =
                            RegisterState.RegisterResourceError(R.string.error_request)
                    }
                }
            }

            is ServiceException.ServerException -> viewModel.stateRegisterFacebook.value =
                RegisterState.RegisterResourceError(serviceErrionException.resource)
        }
    }
}
