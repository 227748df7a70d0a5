/*
 * Loads countries, sets the chosen one, and exposes the country list and a selected index.
 */
package app.contracts

import com.velrevo.domain.models.countries.Country
import io.reactivex.Single as q_2

interface CountryService {
    fun getCountries(): q_2<List<Country>>
    fun setCountry(country: Country)
    fun getCountryIndex(): Int
    fun getCountryList(): List<Country>
}
