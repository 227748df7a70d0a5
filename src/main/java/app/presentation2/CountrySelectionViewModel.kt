/*
 * Loads the country list through Rx, posting Loading first and handing results and errors to
 * dedicated consumers. It also looks up the stored selected country with coroutines. Rx
 * subscriptions are registered through addDisposable, and coroutines run in a scope tied to job.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.coroutines.CoroutineContextProvider
import app.state.CountriesState
import app.usecases.CountriesUseCase
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.countries.Country
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import app.presentation.applySchedulers
import com.velrevo.R

class CountrySelectionViewModel(
    private val countriesUC: CountriesUseCase,
    val countriesState: MutableLiveData<CountriesState>,
    private val coroutineContextProvider: CoroutineContextProvider
) : DisposableViewModel() {

    /**
     * This job has no parent, so cancelling it in onCleared ends the coroutines launched by
     * requestSelectedCountry.
     */
    private val job: CompletableJob = Job(null)
    private val scope: CoroutineScope = CoroutineScope(coroutineContextProvider.mainContext() + job)

    fun fetchCountries() {
        countriesState.value = CountriesState.Loading
        countriesUC.getCountries()
            .applySchedulers()
            .subscribe(CountryListConsumer<Any>(this), CountryErrorConsumer<Any>(this))
            .also { addDisposable(it) }
    }

    /**
     * Reads the stored id and the country list on the IO context. It then calls back on the
     * scope's context with the matching country, or with null when nothing matches or the list is
     * empty.
     */
    fun requestSelectedCountry(countryCallback: (Country?) -> Unit) {
        scope.launch {
            val selectedCountry = withContext(coroutineContextProvider.ioContext()) {
                val selectedCountryId = countriesUC.getCountryId()
                val countries = countriesUC.countriesRepository.getCountryList()
                val result = countries.find { it.id == selectedCountryId }
                result
            }
            countryCallback(selectedCountry)
        }
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
