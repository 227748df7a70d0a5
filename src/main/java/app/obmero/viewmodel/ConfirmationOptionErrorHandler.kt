/*
 * Turns a failure from an RxJava chain into an error state on the confirmation view model's
 * LiveData. The Throwable is first sorted into a ServiceException (client, server or other). That
 * case then picks either a message sent by the API or a string resource. The handler reads the
 * view model's mapper and sets confirmationOptionStateMutableLiveData.value directly, so it must
 * run on the main thread.
 */
package app.obmero.viewmodel

import com.velrevo.R
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorInvalidValues
import com.velrevo.data.models.common.ErrorOrderNotFound
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer as d_2
import result.ReturnResult
import retrofit2.HttpException

class ConfirmationOptionErrorHandler<T>(
    private val viewModel: ConfirmationOptionViewModel
) : d_2<Throwable> {
    override fun accept(t: Throwable) {
        viewModel.run {
            // 4xx bodies carry the API error details, 500 maps to a generic server message
            val error = if (t is HttpException) {
                val code = t.code()
                // 400 until 500 covers 400..499. For example, 404 goes to body parsing, 500 gives
                // the server message, and 302 or 503 end as OtherException with the generic
                // error_request.
                if (code !in 400 until 500) {
                    if (code == 500) {
                        ServiceException.ServerException(R.string.error_http_default)
                    } else {
                        ServiceException.OtherException(t)
                    }
                } else {
                    // A missing response or error body becomes an empty string before it reaches
                    // the parser.
                    val body = t.response()?.errorBody()?.string()
                    val data = mapper.parseWithErrors(body ?: String(), ErrorResponseApiV3::class.java)
                    // A null parse result is wrapped as OtherException, so the user still sees
                    // error_request rather than nothing.
                    if (data != null) {
                        ServiceException.ClientException(data)
                    } else {
                        ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                    }
                }
            } else {
                // Any non-HTTP Throwable skips classification and ends as error_request.
                ServiceException.OtherException(t)
            }
            when (error) {
                is ServiceException.ClientException<*> -> {
                    (error.data as ErrorResponseApiV3).errors.forEach {
                        // Each entry in errors sets the LiveData in turn, so the last entry
                        // decides the final state. An empty errors list leaves the state as it
                        // was. Error types not listed here set error_request.
                        when (it) {
                            is ErrorInvalidValues -> confirmationOptionStateMutableLiveData.value =
                                ReturnResult.ErrorReturnMessage(message = it.detail)
                            is ErrorGeneral -> confirmationOptionStateMutableLiveData.value =
                                ReturnResult.ErrorReturnMessage(message = it.detail)
                            is ErrorOrderNotFound -> confirmationOptionStateMutableLiveData.value =
                                ReturnResult.ErrorReturnMessage(message = it.detail)
                            is ErrorForm -> confirmationOptionStateMutableLiveData.value =
                                ReturnResult.ErrorReturnMessage(message = it.detail)
                            else -> confirmationOptionStateMutableLiveData.value =
                                ReturnResult.ErrorReturnResource(resource = R.string.error_request)
                        }
                    }
                }
                is ServiceException.ServerException -> confirmationOptionStateMutableLiveData.value =
                    ReturnResult.ErrorReturnResource(resource = error.resource)
                is ServiceException.OtherException -> confirmationOptionStateMutableLiveData.value =
                    ReturnResult.ErrorReturnResource(resource = R.string.error_request)
            }

        }
    }
}
