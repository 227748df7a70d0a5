/*
 * Turns a failed password-recovery request into a recovery state on the view model in two stages.
 * First it classifies the throwable into a service exception, parsing the HTTP error body with the
 * view model's mapper for 4xx codes. Then it maps that classification to either the server's own
 * message or a string resource.
 */
package app.presentation2

import com.velrevo.R
import com.velrevo.data.models.myaccount.RecoveryPasswordState
import com.velrevo.data.models.recoveryPassword.ErrorRecoveryPassword
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer
import retrofit2.HttpException

class RecoveryPasswordErrorConsumer<T>(private val viewModel: RecoveryPasswordViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val e = value as Throwable
        val mapper = viewModel.mapper

        val targetException =
            if (e is HttpException) {
                val code = e.code()
                // The range covers 400 through 499: a 404 parses the body, a 500 takes the next
                // branch, and a 503 or 302 falls through to OtherException.
                if (400 <= code && code < 500) {
                    val errorRecoveryPassword: ErrorRecoveryPassword? =
                        mapper.parseWithErrors(
                            e.response()?.errorBody()?.string() ?: "",
                            ErrorRecoveryPassword::class.java
                        )
                    // A null parse result is wrapped as OtherException, so the user sees the
                    // generic request error instead of a server message.
                    if (errorRecoveryPassword != null) {
                        ServiceException.ClientException(errorRecoveryPassword)
                    } else {
                        val illegalStateException =
                            IllegalStateException("Mapping http body failed!")
                        ServiceException.OtherException(illegalStateException)
                    }
                } else if (code == 500) {
                    ServiceException.ServerException(R.string.error_http_default)
                } else {
                    ServiceException.OtherException(e)
                }
            } else {
                ServiceException.OtherException(e)
            }


        when (targetException) {
            is ServiceException.ClientException<*> -> {
                // The cast holds because the only ClientException built above wraps an
                // ErrorRecoveryPassword.
                val data = targetException.data as ErrorRecoveryPassword
                viewModel.recoveryPasswordLiveData.value =
                    RecoveryPasswordState.ErrorReturnMessage(data.message)
            }

            is ServiceException.ServerException -> {
                viewModel.recoveryPasswordLiveData.value =
                    RecoveryPasswordState.ErrorReturnResource(targetException.resource)
            }

            is ServiceException.OtherException -> {
                viewModel.recoveryPasswordLiveData.value =
                    RecoveryPasswordState.ErrorReturnResource(R.string.error_request)
            }
        }
    }
}
