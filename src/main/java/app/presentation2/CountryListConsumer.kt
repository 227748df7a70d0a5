/*
 * Publishes a loaded country list as the Success countries state; a value that is not a List fails
 * the cast.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.CountriesState
import com.velrevo.domain.models.countries.Country

internal class CountryListConsumer<T>(private val owner: CountrySelectionViewModel) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        owner.countriesState.value = CountriesState.Success(o as List<Country>)
    }
}
