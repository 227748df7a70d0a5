/*
 * Turns a registration failure into a RegisterState on the view model's stateRegister. It first
 * classifies the throwable as a ServiceException. HTTP 4xx becomes a client error carrying the
 * parsed error body, HTTP 500 becomes a server error with a default message resource, and anything
 * else becomes an other error. Client errors then show the first recognised entry of the body's
 * error list, while server and other errors map to string resources.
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
import retrofit2.HttpException

class RegisterUserErrorFunction(private val viewModel: RegisterViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val exception: ServiceException = if (error is HttpException) {
            val code = error.code()
            // "400 until 500" covers 400 to 499. For example, 503 takes this branch and, not being
            // 500, becomes OtherException.
            if (code !in 400 until 500) {
                if (code == 500) {
                    ServiceException.ServerException(R.string.error_http_default)
                } else {
                    ServiceException.OtherException(error)
                }
            } else {
                // Client errors carry an API v3 error body
                val body = error.response()?.errorBody()?.string()
                // If mapping the body returns null, the failure is wrapped as OtherException, and
                // the user sees the generic error_request resource.
                val data = viewModel.mapper.fromJson(body ?: "", ErrorResponseApiV3::class.java)
                if (data != null) {
                    ServiceException.ClientException(data)
                } else {
                    ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                }
            }
        } else {
            ServiceException.OtherException(error)
        }
        when {
            exception is ServiceException.ClientException<*> -> {
                // The cast holds because ClientException is only built from the ErrorResponseApiV3
                // parsed above.
                val response = exception.data as ErrorResponseApiV3
                // The first recognised error decides the state
                for (data in response.errors) {
                    // If no entry has a recognised type, the loop ends without setting any state,
                    // and stateRegister keeps its earlier value.
                    when (data) {
                        is ErrorForm -> {
                            // Form, general and referral-code errors show the server's detail
                            // text. ErrorDefault shows the generic resource instead.
                            viewModel.stateRegister.value = RegisterState.ErrorMessage(data.detail)
                            // Returning leaves invoke at once, so later entries in the list are
                            // ignored.
                            return
                        }
                        is ErrorGeneral -> {
                            viewModel.stateRegister.value = RegisterState.ErrorMessage(data.detail)
                            return
                        }
                        is ErrorInvalidCodeReferred -> {
                            viewModel.stateRegister.value = RegisterState.ErrorMessage(data.detail)
                            return
                        }
                        is ErrorDefault -> {
                            viewModel.stateRegister.value = RegisterState.ErrorResource(R.string.error_request)
                            return
                        }
                    }
                }
            }
            // This case arises only for HTTP 500 and carries error_http_default.
            exception is ServiceException.ServerException ->
                viewModel.stateRegister.value = RegisterState.ErrorResource(exception.resource)
            exception is ServiceException.OtherException ->
                viewModel.stateRegister.value = RegisterState.ErrorResource(R.string.error_request)
        }
    }
}
