package app.usecases

import app.contracts.CountryService
import com.velrevo.domain.models.countries.Country

class CountriesUseCase(val countriesRepository: CountryService) {

    /**
     * Reads the repository's index even though the function is named as a count; callers take it
     * as the selected country id.
     */
    fun getCountriesCount(): Int = countriesRepository.getCountryIndex()

    fun getCountryId(): Int = getCountriesCount()

    fun getCountries(): io.reactivex.Single<List<Country>> = countriesRepository.getCountries()

    fun saveCountry(country: Country) = countriesRepository.setCountry(country)
}
