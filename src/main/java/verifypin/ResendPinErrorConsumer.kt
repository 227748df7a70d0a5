/*
 * Error handler for PinInteractor.resendPin that writes the outcome into the interactor's
 * stateLiveData as a ResendPinState. It maps the failure to a ServiceException using the
 * interactor's mapper, then picks AttemptsExceeded, ErrorReturnMessage or Idle.
 */
package verifypin

import auth.loginpin.ResendPinState
import com.velrevo.R
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.common.ErrorTooManyRequests
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer as d_2
import retrofit2.HttpException

internal class ResendPinErrorConsumer<T>(private val viewModel: PinInteractor) : d_2<T> {
  override fun accept(error: T) {
    // Throws ClassCastException if the item is not a Throwable.
    val throwable = error as Throwable
    val mapper = viewModel.mapper

    val serviceThrowable: ServiceException = when (throwable) {
      is HttpException -> {
        // A 4xx with a parsable ErrorResponseApiV3 body becomes ClientException; exactly 500
        // becomes ServerException; every other code, and an unparsable body, becomes
        // OtherException.
        when (throwable.code()) {
          in 400..499 -> {
            val dataString = throwable.response()?.errorBody()?.string().orEmpty()
            val data = mapper.parseWithErrors(dataString, ErrorResponseApiV3::class.java)

            if (data != null) {
              ServiceException.ClientException(data)
            } else {
              ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
            }
          }
          500 -> ServiceException.ServerException(R.string.error_http_default)
          else -> ServiceException.OtherException(throwable)
        }
      }
      else -> ServiceException.OtherException(throwable)
    }

    when (serviceThrowable) {
      is ServiceException.ClientException<*> -> {
        viewModel.processClientErrorResponse((serviceThrowable.data as ErrorResponseApiV3))
      }
      is ServiceException.OtherException,
      is ServiceException.ServerException -> {
        // Server and other failures show no message and reset to Idle.
        viewModel.stateLiveData.value = ResendPinState.Idle
      }
    }
  }

  /**
   * Extension on PinInteractor so the loop can assign stateLiveData directly; the last error
   * decides the final state, and an empty list leaves Loading unchanged.
   */
  private fun PinInteractor.processClientErrorResponse(data: ErrorResponseApiV3): Unit {
    for (error in data.errors) {
      when (error) {
        is ErrorTooManyRequests -> stateLiveData.value = ResendPinState.AttemptsExceeded(error.detail)
        is ErrorForm -> stateLiveData.value = ResendPinState.ErrorReturnMessage(error.detail)
        else -> stateLiveData.value = ResendPinState.Idle
      }
    }
  }
}
