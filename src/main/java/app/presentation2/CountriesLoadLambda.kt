/*
 * Coroutine body for AddressSelectionViewModel.loadCountries. It fetches countries off the main
 * context, refills the model's list, selects a country and starts loading its cities.
 */
package app.presentation2

import app.state.ProcessState
import kotlinx.coroutines.withContext

internal class CountriesLoadLambda(private val viewModel: AddressSelectionViewModel) {
    suspend fun run() {
        val countries = withContext(viewModel.coroutineContextProvider.ioContext()) {
            viewModel.countriesUC.countriesRepository.getCountryList()
        }
        viewModel.countries.clear()
        viewModel.countries.addAll(countries)

        // The country whose id equals getCountriesCount() is preferred.
        val selectedId = viewModel.countriesUC.getCountriesCount()
        val country = viewModel.countries.find { it.id == selectedId }

        if (country != null) {
            viewModel.selectedCountry = country
            viewModel.loadCities(country.id)
        } else {
            // fall back to the first country, or id 0 when there is none
            viewModel.selectedCountry = viewModel.countries.firstOrNull()
            viewModel.loadCities(viewModel.selectedCountry?.id ?: 0)
        }

        // loadCities only subscribes, so ProcessStarted is posted before the city results set
        // their later states.
        viewModel.addressesStateLiveData.setValue(ProcessState.ProcessStarted)
    }
}
