/*
 * Turns an Rx error into a state on the confirmation view model's LiveData. The throwable is first
 * classified into a ServiceException, using the view model's mapper to parse 4xx bodies into
 * ErrorResponseApiV3. For client errors the parsed error list is scanned in order, and the first
 * recognised error type picks an error message, a string resource, Idle or Hidden. Server and
 * other failures reset to Idle. Every write uses value, so accept must be called on the main
 * thread.
 */
package app.prizes.viewmodel

import com.velrevo.R
import com.velrevo.data.models.common.ErrorCampaignGiftNotApplyForOrder
import com.velrevo.data.models.common.ErrorDefault
import com.velrevo.data.models.common.ErrorForm
import com.velrevo.data.models.common.ErrorGeneral
import com.velrevo.data.models.common.ErrorGiftCannotBeAssociated
import com.velrevo.data.models.common.ErrorHavePrizeForThisCampaign
import com.velrevo.data.models.common.ErrorNoAvailableUnits
import com.velrevo.data.models.common.ErrorNotFoundCampaignGift
import com.velrevo.data.models.common.ErrorNotFoundOrder
import com.velrevo.data.models.common.ErrorPrizeNotBelongingToCampaign
import com.velrevo.data.models.common.ErrorResponseApiV3
import com.velrevo.data.models.states.ServiceException
import retrofit2.HttpException
import app.state.ReturnResult

class ConfirmationErrorConsumer<T>(
    val viewModel: PrizeConfirmationViewModel
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // T must be a Throwable at runtime; any other value makes this cast throw
        // ClassCastException.
        val throwable = t as Throwable
        // 4xx responses carry an ErrorResponseApiV3 body, 500 is a server error, anything else is "other"
        val serviceException = if (throwable is HttpException) {
            val code = throwable.code()
            if (code in 400..499) {
                // OkHttp's string() reads the body stream, which can be read only once; a missing
                // response or body gives null, and the parser then gets an empty string.
                val errorBody = throwable.response()?.errorBody()?.string()
                val parsedBody = viewModel.mapper.parseWithErrors(errorBody ?: String(), ErrorResponseApiV3::class.java)
                // A null parse result means the body did not map, so the case becomes
                // OtherException wrapping an IllegalStateException instead of a client error.
                if (parsedBody != null) {
                    ServiceException.ClientException(parsedBody)
                } else {
                    ServiceException.OtherException(IllegalStateException("Mapping http body failed!"))
                }
            } else if (code == 500) {
                ServiceException.ServerException(R.string.error_http_default)
            } else {
                // Codes outside 400..499 other than 500, for example 503, keep the original
                // HttpException.
                ServiceException.OtherException(throwable)
            }
        } else {
            ServiceException.OtherException(throwable)
        }

        when (serviceException) {
            is ServiceException.ClientException<*> -> {
                // This cast holds because ClientException is only built above, from a non-null
                // ErrorResponseApiV3.
                val errorResponse = serviceException.data as ErrorResponseApiV3

                // Only the first recognised error is reported
                for (error in errorResponse.errors) {
                    // Each matching branch writes one state and breaks. For errors [unrecognised,
                    // ErrorNoAvailableUnits, ErrorForm], the first falls to the empty else, and
                    // ErrorNoAvailableUnits sets its detail as the message. If nothing matches or
                    // the list is empty, the LiveData keeps its previous value.
                    when (error) {

                        is ErrorPrizeNotBelongingToCampaign -> {
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.ErrorMessage(error.detail))
                            break
                        }

                        is ErrorNoAvailableUnits -> {
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.ErrorMessage(error.detail))
                            break
                        }

                        is ErrorCampaignGiftNotApplyForOrder -> {
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.ErrorMessage(error.detail))
                            break
                        }

                        is ErrorNotFoundCampaignGift,
                        is ErrorNotFoundOrder -> {
                            // A missing gift or order resets to Idle with no message.
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.Idle)
                            break
                        }

                        is ErrorHavePrizeForThisCampaign,
                        is ErrorGiftCannotBeAssociated -> {
                            // A prize that already exists for the campaign, or a gift that cannot
                            // be associated, hides the confirmation state instead of showing an
                            // error.
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.Hidden)
                            break
                        }

                        is ErrorForm -> {
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.Idle)
                            break
                        }

                        is ErrorGeneral -> {
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.ErrorMessage(error.detail))
                            break
                        }

                        is ErrorDefault -> {
                            // ErrorDefault shows the fixed request-error string resource, not text
                            // taken from the response.
                            viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.ErrorResource(R.string.error_request))
                            break
                        }

                        else -> {}
                    }
                }
            }

            is ServiceException.ServerException,
            is ServiceException.OtherException -> {
                // No message is shown for these failures; the state just goes back to Idle.
                viewModel.prizeConfirmationStateMutableLiveData.value = (ReturnResult.Idle)
            }
        }
    }
}
