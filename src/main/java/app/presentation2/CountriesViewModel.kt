/*
 * Loads the country list off the main thread and publishes it with the entry whose id matches the
 * use case's current id. Any failure sets the state to Idle. Coroutines run on the injected main
 * context under the injected job, which onCleared cancels.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.state.CountryState
import app.usecases.CountriesUseCase
import app.viewmodel.DisposableViewModel
import app.coroutines.CoroutineContextProvider
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountriesViewModel(
    private val countriesUC: CountriesUseCase,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val job: Job
) : DisposableViewModel() {
    val countries: MutableLiveData<CountryState> = MutableLiveData()
    private val scope = CoroutineScope(coroutineContextProvider.mainContext() + job)

    fun loadCountries() {
        scope.launch(CoroutineExceptionHandler { _, _ -> countries.value = CountryState.Idle }) {
            withContext(coroutineContextProvider.ioContext()) { countriesUC.countriesRepository.getCountryList() }.also {
                // first throws when no id matches, and the handler then sets Idle, as it does for
                // a failed fetch.
                val selectedCountry = it.first { country -> country.id == countriesUC.getCountryId() }
                countries.value = CountryState.Selected(it, selectedCountry)
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
        // Cancelling the parent job stops any load still in flight.
        job.cancel()
    }
}
