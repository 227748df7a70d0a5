/*
 * Sends the WhatsApp PIN and reports the outcome through validationPinState. The two setters store
 * the pin id and the delivery type in the repository. validatePinWhatsApp requests the send and
 * maps its result to Loading on subscribe, Success with the response, or an error state. Errors
 * are sorted as in VerifyPinErrorHandler, but only ErrorManyAttempts and ErrorInvalidData give
 * messages.
 */
package verifypin

import androidx.lifecycle.MutableLiveData
import com.velrevo.R
import com.velrevo.data.models.common.ErrorInvalidData
import com.velrevo.data.models.common.ErrorManyAttempts
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.json.ApiResponseParser
import auth.loginpin.ValidatePinWhatsAppState
import retrofit2.HttpException
import app.validation.WhatsAppLoginValidationPinUseCase
import app.viewmodel.DisposableViewModel

class WhatsAppValidationPinViewModel(
    private val whatsAppLoginValidationPinUC: WhatsAppLoginValidationPinUseCase,
    val validationPinState: MutableLiveData<ValidatePinWhatsAppState>,
    private val mapper: ApiResponseParser
) : DisposableViewModel() {

    /** Keeps the id of the WhatsApp PIN just sent, which the code check sends back. */
    fun setNewWhatsAppPinId(pinId: String) = whatsAppLoginValidationPinUC.whatsAppLoginValidationPinRepository.savePinId(pinId)

    /** Keeps how the PIN was sent ("whatsapp"), which picks the code check. */
    fun setType(type: String) = whatsAppLoginValidationPinUC.whatsAppLoginValidationPinRepository.saveValidationType(type)

    /**
     * countryIndicator and phoneNumber are passed unchanged to the repository's sendPin.
     */
    fun validatePinWhatsApp(countryIndicator: String, phoneNumber: String) {
        // doOnSubscribe sits above subscribeOn, so it runs on an io thread and must use postValue,
        // since setValue works only on the main thread. The callbacks after observeOn run on the
        // main thread and set value directly.
        addDisposable(whatsAppLoginValidationPinUC
            .whatsAppLoginValidationPinRepository.sendPin(countryIndicator, phoneNumber)
            .doOnSubscribe { validationPinState.postValue(ValidatePinWhatsAppState.Loading) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    validationPinState.value = ValidatePinWhatsAppState.Success(response)
                },
                { error ->
                    // 4xx bodies carry the API's error list; only 500 counts as a server error
                    val serviceError: ServiceException = if (error is HttpException) {
                        val code = error.code()
                        if (code in 400..499) {
                            // A missing response or body becomes an empty string for the parser.
                            val body = error.response()?.errorBody()?.string()
                            val errorResponse = mapper.parseWithErrors(body ?: "", ErrorResponseApiV3::class.java)
                            if (errorResponse != null) {
                                ServiceException.ClientException(errorResponse)
                            } else {
                                // For example, a 400 whose body the mapper returns null for ends
                                // here and so in Idle.
                                ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                            }
                        } else if (code == 500) {
                            // Code 500 and other non-4xx codes such as 503 take different branches
                            // but reach the same Idle state below.
                            ServiceException.ServerException(R.string.error_http_default)
                        } else {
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
                            // Each listed error overwrites the state in turn, so the last one
                            // wins; an empty list leaves the state as it was.
                            serverError.errors.forEach { errorModel ->
                                when (errorModel) {
                                    is ErrorManyAttempts -> {
                                        // Here ErrorManyAttempts is the only type that gives
                                        // AttemptsExceeded, whereas VerifyPinErrorHandler checks
                                        // ErrorAttemptInvalid.
                                        validationPinState.value =
                                            ValidatePinWhatsAppState.AttemptsExceeded(errorModel.detail)
                                    }
                                    is ErrorInvalidData -> {
                                        validationPinState.value =
                                            ValidatePinWhatsAppState.Error(errorModel.detail)
                                    }
                                    else -> {
                                        // Any other error type resets to Idle without a message.
                                        validationPinState.value =
                                            ValidatePinWhatsAppState.Idle
                                    }
                                }
                            }
                        }
                        is ServiceException.OtherException -> {
                            // Non-HTTP exceptions, unparsable 4xx bodies and unexpected codes all
                            // end in Idle.
                            validationPinState.value =
                                ValidatePinWhatsAppState.Idle
                        }
                        is ServiceException.ServerException -> {
                            validationPinState.value =
                                ValidatePinWhatsAppState.Idle
                        }
                    }
                }
            ))
    }
}
