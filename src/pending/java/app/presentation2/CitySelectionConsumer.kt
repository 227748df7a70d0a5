/*
 * From a list of cities, picks the one whose id equals the stored city id and saves it as the
 * session city. It then loads the country's configuration, with SplashLoadingConsumer on
 * subscribe, LegacyLoginTask on success and SplashErrorConsumer on error.
 */
package app.presentation2

import app.presentation.applySchedulers
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.countries.Country
import io.reactivex.functions.Consumer

class CitySelectionConsumer<T>(private val splashViewModel: SplashViewModel, private val country: Country) : Consumer<List<City>> {
    override fun accept(t: List<City>?) {
        val sessionCity =
            t?.firstOrNull { it.id == splashViewModel.citiesUseCase.fetchMsuCityId() }
        // A null list or no matching city ends here, and no configuration is loaded.
        sessionCity?.let { city ->
            splashViewModel.citiesUseCase.saveSessionCity(city)
            splashViewModel.addDisposable(
                splashViewModel.configUC.getConfig(country.id)
                    .doOnSubscribe(SplashLoadingConsumer<Any>(splashViewModel))
                    .applySchedulers()
                    .subscribe(LegacyLoginTask(splashViewModel, country), SplashErrorConsumer<Any>(splashViewModel))
            )
        }
    }
}
