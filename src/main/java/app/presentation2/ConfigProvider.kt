/*
 * Requests a country's cities and routes the outcome through consumers that each receive this
 * provider. The error path writes citiesState, which the caller supplies along with both use
 * cases.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.presentation.applySchedulers
import app.state.CitiesState
import app.usecases.CitiesUseCase
import app.usecases.ConfigUseCase
import app.viewmodel.DisposableViewModel

class ConfigProvider(
    val citiesUC: CitiesUseCase,
    val configUC: ConfigUseCase,
    val citiesState: MutableLiveData<CitiesState>
) : DisposableViewModel() {

    /** Loads the main cities and towns of the country into citiesState. */
    fun loadCities(countryId: Int) {
        // The subscription is handed to addDisposable, and the doOnSubscribe consumer runs when
        // the request is subscribed, before any result.
        addDisposable(
            citiesUC.getCities(countryId)
                .doOnSubscribe(ViewStateConsumer(this))
                .applySchedulers()
                .subscribe(ProductListConsumer(this), CitiesErrorHandler(this))
        )
    }
}
