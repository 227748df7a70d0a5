/*
 * Maps a failed country-list load onto the view model's countries state: the throwable is first
 * converted to a ServiceException, then a server error shows its own string resource while client
 * and other errors show the generic request-error string.
 */
package app.presentation2

import app.rx.Consumer2
import app.extensions.toServiceException
import com.velrevo.R
import com.velrevo.data.models.states.ServiceException
import app.state.CountriesState

class CountryErrorConsumer<T>(private val owner: CountrySelectionViewModel) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        val state = (o as Throwable).toServiceException()
        when {
            (state is ServiceException.ClientException<*>) ->
                owner.countriesState.value = CountriesState.Error(R.string.error_request)
            (state is ServiceException.ServerException) ->
                owner.countriesState.value = CountriesState.Error(state.resource)
            (state is ServiceException.OtherException) ->
                owner.countriesState.value = CountriesState.Error(R.string.error_request)
        }
    }
}
