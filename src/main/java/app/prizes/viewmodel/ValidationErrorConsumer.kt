/*
 * Resets the validation LiveData to Idle on an Rx error. The throwable goes through the imported
 * toServiceException extension, and client, server and other failures all end in the same Idle
 * state.
 */
package app.prizes.viewmodel

import com.velrevo.data.models.states.ServiceException
import app.extensions.toServiceException as mapOnServiceException
import app.state.OrderResult

class ValidationErrorConsumer<T>(
    val viewModel: PrizesValidationViewModel
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        val throwable = t as Throwable
        val serviceException = throwable.mapOnServiceException()

        when (serviceException) {
            is ServiceException.ClientException<*>,
            is ServiceException.ServerException,
            is ServiceException.OtherException -> {
                viewModel.prizesValidationStateMutableLiveData.value = (OrderResult.Idle)
            }
        }
    }
}
