/*
 * Builds an AddressSelectionViewModel from five use cases and a CoroutineContextProvider resolved
 * from the scope, plus a fresh MutableLiveData for address state. Because the definition is
 * internal, it can only be used inside its own module.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.AddressSelectionViewModel
import app.usecases.AddressSelectionProvider
import app.usecases.CitiesUseCase
import app.usecases.CitiesWithAddressesUseCase
import app.usecases.CountriesUseCase
import app.usecases.SessionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.coroutines.CoroutineContextProvider

/**
 * Each scope lookup is by class, so the container must hold a definition for every one of these
 * six types or creation fails.
 */
internal val SearchViewModelDefinition2: Function2<Scope2, ParametersHolder, AddressSelectionViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        AddressSelectionViewModel(citiesUC = scope.get(CitiesUseCase::class),
            addressesUC = scope.get(AddressSelectionProvider::class),
            myAddressUC = scope.get(CitiesWithAddressesUseCase::class),
            countriesUC = scope.get(CountriesUseCase::class),
            userUC = scope.get(SessionUseCase::class),
            addressesStateLiveData = MutableLiveData(),
            coroutineContextProvider = scope.get(CoroutineContextProvider::class))
}
