/*
 * Either nothing is chosen, or a country list together with the chosen country.
 */
package app.state

import com.velrevo.domain.models.countries.Country

sealed class CountryState {
    object Idle : CountryState()
    class Selected(
        val countries: List<Country>,
        val selected: Country,
    ) : CountryState()
}
