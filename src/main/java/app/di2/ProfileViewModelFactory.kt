/*
 * Builds a ProfileViewModel from two use cases and two mappers, all resolved by type from the Koin
 * scope; nothing is created locally.
 */
package app.di2

import app.addresses.ProfileViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileViewModelFactory : Function2<Scope, ParametersHolder, ProfileViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ProfileViewModel(
        availableStoreUC = p1.get(),
        saveAddressUC = p1.get(),
        storeMapper = p1.get(),
        storeIdentificationDataMapper = p1.get(),
    )
}
