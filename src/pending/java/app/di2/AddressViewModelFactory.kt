/*
 * Builds the addresshistory AddressViewModel from a store validation use case, a cart service and
 * a session service, all resolved from the Koin scope, plus a new LiveData for address history.
 */
package app.di2

import addresshistory.AddressViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.lifecycle.MutableLiveData

object AddressViewModelFactory : Function2<Scope, ParametersHolder, AddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddressViewModel(
        storeValidationUseCase = p1.get(),
        cartService = p1.get(),
        sessionService = p1.get(),
        addressesHistoryLiveData = MutableLiveData(),
    )
}
