/*
 * Keeps the country list and the chosen country. getCountries downloads the countries, stores them
 * through the DAO and emits them as domain models, getCountryList reads the stored rows back, and
 * setCountry writes the chosen country's fields into the user preferences.
 */
package app.data.repository

import app.contracts.CountryService
import app.json.set as put
import app.network.api2.CountriesApi
import app.prefs2.UserPrefs
import com.velrevo.data.db.dao.CountryDao
import com.velrevo.data.db.entities.CountryEntity
import com.velrevo.data.models.common.ObjectResponseApiV3
import com.velrevo.data.models.countries.CountryResponse
import com.velrevo.domain.models.countries.Country
import io.reactivex.Single as q_2

class CountryRepository(
    private val countriesApi: CountriesApi,
    private val configPreferences: UserPrefs,
    private val countryDao: CountryDao,
    val mapCountry: (CountryEntity) -> Country,
    private val countryServiceMapper: (ObjectResponseApiV3<CountryResponse, Any>) -> CountryEntity
) : CountryService {
    override fun setCountry(country: Country) {
        configPreferences.preferences.put("country_id", country.id)
        configPreferences.preferences.put("country_language", country.language)
        configPreferences.preferences.put("country_code", country.code)
        configPreferences.preferences.put("url_domain", country.urlDomain)
    }

    override fun getCountryList(): List<Country> {
        return countryDao.getCountries().map { mapCountry(it) }
    }

    override fun getCountryIndex(): Int {
        return configPreferences.getCountryId()
    }

    override fun getCountries(): q_2<List<Country>> {
        // Each response item becomes an entity first, so the same entities are both saved and
        // mapped; if saving fails, that error ends the Single and no list is emitted.
        return countriesApi.getCountries().flatMap { countries ->
            val entities = countries.data.map { countryServiceMapper(it) }
            val callable = CountryMappingCallable(this, entities)
            // Saves the countries, then emits them mapped to the domain model
            countryDao.saveCountries(entities).toSingle(callable)
        }
    }
}
