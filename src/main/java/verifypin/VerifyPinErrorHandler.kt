/*
 * Turns a failed PIN check into a value of the view model's verifyPinIdState. The exception is
 * first sorted into a ServiceException: an HTTP 4xx with a parsable body becomes ClientException,
 * 500 becomes ServerException, and everything else becomes OtherException. Only ClientException
 * can give a message or an attempts state; every other path sets Idle.
 */
package verifypin

import com.velrevo.R
import com.velrevo.data.models.common.ErrorAttemptInvalid
import com.velrevo.data.models.common.ErrorBadlyGeneratedPin
import com.velrevo.data.models.common.ErrorCannotGenerateJWT
import com.velrevo.data.models.common.ErrorInvalidData
import com.velrevo.data.models.common.ErrorPinExpired
import com.velrevo.data.models.common.ErrorPinIncorrect
import com.velrevo.data.models.common.ErrorPinNotFound
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer
import auth.loginpin.VerifyPinWhatsAppState
import retrofit2.HttpException

/**
 * It is the error consumer of the RxJava chain in VerifyPinIdViewModel.getPin, so it runs on that
 * chain's front scheduler.
 */
class VerifyPinErrorHandler(private val viewModel: VerifyPinIdViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // 4xx bodies carry the API's error list; only 500 counts as a server error
        val serviceError: ServiceException = if (error is HttpException) {
            val code = error.code()
            if (code in 400..499) {
                // A missing response or body gives null, which is parsed as an empty string.
                val body = error.response()?.errorBody()?.string()
                // For example, a 404 whose body the mapper returns null for ends as OtherException
                // and so as Idle.
                val errorResponse = viewModel.mapper.parseWithErrors(body ?: "", ErrorResponseApiV3::class.java)
                if (errorResponse != null) {
                    ServiceException.ClientException(errorResponse)
                } else {
                    // The original HttpException is replaced here, so its code is not kept in the
                    // exception passed on.
                    ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                }
            } else if (code == 500) {
                ServiceException.ServerException(R.string.error_http_default)
            } else {
                // Codes outside 400..499 other than 500, such as 302 or 503, keep the original
                // exception and end in Idle.
                ServiceException.OtherException(error)
            }
        } else {
            ServiceException.OtherException(error)
        }
        when (serviceError) {
            is ServiceException.ClientException<*> -> {
                // The cast holds because ClientException is built only from a parsed
                // ErrorResponseApiV3 above.
                val serverError = serviceError.data as ErrorResponseApiV3
                // Each error overwrites the state in turn, so with several errors the last one
                // decides the final value; an empty list leaves the state unchanged.
                serverError.errors.forEach { errorModel ->
                    when (errorModel) {
                        is ErrorAttemptInvalid -> {
                            @Suppress("SpellCheckingInspection")
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.AttemptsExceeded(errorModel.detail)
                        }
                        is ErrorCannotGenerateJWT -> {
                            // A JWT generation failure shows no message and only returns to Idle.
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.Idle
                        }
                        is ErrorInvalidData -> {
                            // Invalid data and wrong, expired, badly generated or missing PINs all
                            // map to the same ErrorReturnMessage carrying the server's detail.
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.ErrorReturnMessage(errorModel.detail)
                        }

                        is ErrorPinIncorrect -> {
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.ErrorReturnMessage(errorModel.detail)
                        }

                        is ErrorPinExpired -> {
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.ErrorReturnMessage(errorModel.detail)
                        }

                        is ErrorBadlyGeneratedPin -> {
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.ErrorReturnMessage(errorModel.detail)
                        }

                        is ErrorPinNotFound -> {
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.ErrorReturnMessage(errorModel.detail)
                        }
                        else -> {
                            // Error types not listed above fall back to Idle without a message.
                            viewModel.verifyPinIdState.value =
                                VerifyPinWhatsAppState.Idle
                        }
                    }
                }
            }
            is ServiceException.OtherException -> {
                // Non-client failures reset to Idle without any message.
                viewModel.verifyPinIdState.value =
                    VerifyPinWhatsAppState.Idle
            }
            is ServiceException.ServerException -> {
                viewModel.verifyPinIdState.value =
                    VerifyPinWhatsAppState.Idle
            }
        }
    }
}
