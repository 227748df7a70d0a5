/*
 * Turns a failed cities request into an error state on the provider's citiesState, choosing the
 * message by the kind of ServiceException that toServiceException returns.
 */
package app.presentation2

import app.state.CitiesState
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import app.extensions.toServiceException
import io.reactivex.functions.Consumer as d_2

class CitiesErrorHandler(private val viewModel: ConfigProvider) : d_2<Throwable> {
    override fun accept(p0: Throwable?) {
        // A null throwable fails at the !!. Server errors keep their own message resource, while
        // client and other errors share error_request.
        when (val error = p0!!.toServiceException()) {
            is ServiceException.ClientException<*> ->
                viewModel.citiesState.value =
                    CitiesState.Error(R.string.error_request)
            is ServiceException.ServerException ->
                viewModel.citiesState.value = CitiesState.Error(error.resource)
            is ServiceException.OtherException ->
                viewModel.citiesState.value =
                    CitiesState.Error(R.string.error_request)
        }
    }
}
