/*
 * A Kotlin (Throwable) -> Unit function, so it can be passed directly as an error callback, that
 * maps a failed ObmeRo load to an error state on ObmeRoViewModel._obmeRoState. The Throwable is
 * sorted into a client, server or other ServiceException just as in the confirmation error
 * handler; the two differ only in how the API error list is read. It sets LiveData.value directly,
 * so it has to be invoked on the main thread.
 */
package app.obmero.viewmodel

import com.velrevo.R
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorInvalidValues
import com.velrevo.data.models.common.ErrorOrderNotFound
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import result.ObmeRoResult
import retrofit2.HttpException

class ObmeRoErrorHandler(
    private val viewModel: ObmeRoViewModel
): (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        viewModel.run {
            // 4xx bodies carry the API error details, 500 maps to a generic server message
            val error = if (t is HttpException) {
                val code = t.code()
                if (code !in 400 until 500) {
                    if (code == 500) {
                        ServiceException.ServerException(R.string.error_http_default)
                    } else {
                        ServiceException.OtherException(t)
                    }
                } else {
                    val body = t.response()?.errorBody()?.string()
                    val data = mapper.parseWithErrors(body ?: String(), ErrorResponseApiV3::class.java)
                    if (data != null) {
                        ServiceException.ClientException(data)
                    } else {
                        ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                    }
                }
            } else {
                ServiceException.OtherException(t)
            }
            // Only the three listed error types break out of the loop. The else branch does not
            // break, so an unknown entry sets error_request and a later known entry overwrites it.
            // For example, [unknown, ErrorGeneral("x"), ErrorInvalidValues("y")] ends with message
            // "x". ErrorForm is not listed here and falls to else. An empty list sets nothing.
            when(error){
                is ServiceException.ClientException<*> -> {
                    // the first known API error wins
                    for (apiError in (error.data as ErrorResponseApiV3).errors) {
                        when (apiError) {
                            is ErrorInvalidValues -> {
                                viewModel._obmeRoState.value = ObmeRoResult.ErrorReturnMessage(message = apiError.detail)
                                break
                            }
                            is ErrorGeneral -> {
                                viewModel._obmeRoState.value = ObmeRoResult.ErrorReturnMessage(message = apiError.detail)
                                break
                            }
                            is ErrorOrderNotFound -> {
                                viewModel._obmeRoState.value =
                                    ObmeRoResult.ErrorReturnMessage(message = apiError.detail)
                                break
                            }
                            else -> viewModel._obmeRoState.value =
                                ObmeRoResult.ErrorReturnResource(resource = R.string.error_request)
                        }
                    }
                }
                is ServiceException.ServerException -> viewModel._obmeRoState.value = ObmeRoResult.ErrorReturnResource(resource = error.resource)
                is ServiceException.OtherException -> viewModel._obmeRoState.value =
                    ObmeRoResult.ErrorReturnResource(resource = R.string.error_request)
            }
        }
    }

}
