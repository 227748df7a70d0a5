/*
 * States of a cities load: idle, loading, loaded cities, or an Int error.
 */
package app.state

import com.velrevo.data.models.cities.City

sealed class CitiesState {
    class Idle : CitiesState()
    object Loading : CitiesState()
    data class Success(val cities: List<City>) : CitiesState()
    class Error(val resource: Int) : CitiesState()
}
