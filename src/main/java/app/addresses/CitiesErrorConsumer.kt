/*
 * Converts any error to a service exception and sets the cities error state. Server errors carry
 * their own message resource, while client and other errors fall back to the generic request-error
 * string.
 */
package app.addresses

import app.extensions.toServiceException
import app.state.CitiesState
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import io.reactivex.functions.Consumer as d_2

class CitiesErrorConsumer(private val viewModel: AddressViewModel) : d_2<Throwable> {

    override fun accept(t: Throwable) {
        when (val e = t.toServiceException()) {
            is ServiceException.ClientException<*> -> {
                viewModel.stateCities.value = CitiesState.Error(R.string.error_request)
            }
            is ServiceException.ServerException -> {
                viewModel.stateCities.value = CitiesState.Error(e.resource)
            }
            is ServiceException.OtherException -> {
                viewModel.stateCities.value = CitiesState.Error(R.string.error_request)
            }
        }
    }
}
