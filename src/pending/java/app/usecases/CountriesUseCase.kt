package app.usecases

import app.contracts.CountryService

class CountriesUseCase(private val countriesRepository: CountryService) {

    /**
     * Reads the repository's countryIndex even though the property is named as a count.
     */
    val countriesCount: Int
        get() = countriesRepository.countryIndex
}
