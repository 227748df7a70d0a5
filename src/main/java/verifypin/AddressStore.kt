/*
 * Sends a login PIN and publishes each step into stateLiveDataPhone as SendPinState values.
 * sendPin emits Loading on subscribe and Success with the response. On failure it maps the
 * throwable into a ServiceException, which selects AttemptsExceeded, ErrorReturnMessage or Idle.
 * setPinId and setType store values in the same repository for a later code check. The
 * subscription is passed to addDisposable so DisposableViewModel can dispose it.
 */
package verifypin

import androidx.lifecycle.MutableLiveData
import app.json.ApiResponseParser
import app.presentation.applySchedulers
import app.validation.SendPinUseCase
import app.viewmodel.DisposableViewModel
import auth.loginpin.SendPinState
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.common.ErrorTooManyRequests
import com.velrevo.data.models.states.ServiceException
import com.velrevo.R
import retrofit2.HttpException

public class AddressStore(
  private val validationSendPinUC: SendPinUseCase,
  val stateLiveDataPhone: MutableLiveData<SendPinState>,
  private val mapper: ApiResponseParser,
) : DisposableViewModel() {

  public fun sendPin(
    countryIndicator: String,
    phoneNumber: String,
    type: String,
  ) {
    // Loading uses postValue, which LiveData accepts from any thread; Success and the error
    // branches assign value, which LiveData allows only on the main thread.
    validationSendPinUC.validationSendPinRepository.sendPin(countryIndicator, phoneNumber, type)
        .doOnSubscribe { stateLiveDataPhone.postValue(SendPinState.Loading) }
        .applySchedulers()
        .subscribe(
            { data ->
              stateLiveDataPhone.value = SendPinState.Success(data)
            },
            { throwable ->
              val serviceThrowable: ServiceException = when (throwable) {
                is HttpException -> {
                  // Any 4xx with a parsable body becomes ClientException, e.g. 429; an unparsable
                  // 4xx body, any code but exactly 500 outside 4xx (e.g. 503), and non-HTTP errors
                  // become OtherException.
                  when (throwable.code()) {
                    in 400..499 -> {
                      // A missing response or body becomes an empty string handed to the parser.
                      val dataString = throwable.response()?.errorBody()?.string().orEmpty()
                      val data =
                        mapper.parseWithErrors(dataString, ErrorResponseApiV3::class.java)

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

              // Only client errors carry a message to the UI; server and other failures reset the
              // state to Idle.
              when (serviceThrowable) {
                is ServiceException.ClientException<*> -> {
                  processClientErrorResponse(serviceThrowable.data as ErrorResponseApiV3)
                }
                is ServiceException.OtherException,
                is ServiceException.ServerException -> {
                  stateLiveDataPhone.value = SendPinState.Idle
                }
              }
            }
        )
        .also { addDisposable(it) }
  }

  /** Keeps the id of the PIN just sent, which the code check sends back. */
  public fun setPinId(pinId: String) {
    validationSendPinUC.validationSendPinRepository.savePinId(pinId)
  }

  /** Keeps how the PIN was sent ("infobip" for SMS or call), which picks the code check. */
  public fun setType(type: String) {
    validationSendPinUC.validationSendPinRepository.saveValidationType(type)
  }

  private fun processClientErrorResponse(data: ErrorResponseApiV3): Unit {
    // Each error overwrites the state and setValue delivers it to active observers, so the last
    // one wins: [TooManyRequests, Form] ends as ErrorReturnMessage, while an empty list leaves
    // Loading in place.
    for (error in data.errors) {
      when (error) {
        is ErrorTooManyRequests -> stateLiveDataPhone.value =
          SendPinState.AttemptsExceeded(error.detail)
        is ErrorForm -> stateLiveDataPhone.value =
          SendPinState.ErrorReturnMessage(error.detail)
        else -> stateLiveDataPhone.value = SendPinState.Idle
      }
    }
  }
}
