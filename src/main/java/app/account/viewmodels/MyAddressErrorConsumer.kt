/*
 * Error consumer for address deletion: it converts the throwable with toServiceException and sets
 * an ErrorResource state on the address LiveData, using value, so it runs on the main thread.
 */
package app.account.viewmodels

import app.state.MyAddressState
import app.extensions.toServiceException
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer as d_2

class MyAddressErrorConsumer<T : Throwable>(private val viewModel: TrackingViewModel) :
    d_2<T> {
    override fun accept(error: T) {
        when (val serviceException = error.toServiceException()) {
            is ServiceException.ClientException<*> -> {
                // Client errors show the generic error_request string instead of any server text.
                viewModel.myAddressLiveData.value = MyAddressState.ErrorResource(R.string.error_request)
            }

            is ServiceException.ServerException -> {
                // Only server errors carry their own string resource to the screen.
                viewModel.myAddressLiveData.value = MyAddressState.ErrorResource(serviceException.resource)
            }

            is ServiceException.OtherException -> {
                viewModel.myAddressLiveData.value = MyAddressState.ErrorResource(R.string.error_request)
            }
        }
    }
}
