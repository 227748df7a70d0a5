/*
 * Builds the app.addresses AddressViewModel with city and address use cases from the Koin scope
 * and two new LiveData holders. Its AddressCoincidenceMapperReference wraps a further dependency,
 * resolved by that constructor's parameter type.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.addresses.AddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubscriptionViewModelFactory : Function2<Scope, ParametersHolder, AddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddressViewModel(
        citiesUC = p1.get(),
        addressesUC = p1.get(),
        stateCities = MutableLiveData(),
        stateAddress = MutableLiveData(),
        mapToAddressPresentation = AddressCoincidenceMapperReference(p1.get()),
    )
}
