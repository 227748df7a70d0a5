/*
 * The same four load states for countries; Idle and Error are plain classes, so instances compare
 * by identity.
 */
package app.state

import com.velrevo.domain.models.countries.Country

sealed class CountriesState {
    class Idle : CountriesState()
    object Loading : CountriesState()
    data class Success(val countries: List<Country>) : CountriesState()
    class Error(val resource: Int) : CountriesState()
}
