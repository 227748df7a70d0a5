/*
 * Builds an AddressNavigationViewModel whose only dependency, the address navigation use case,
 * comes from the Koin scope; injection parameters are ignored.
 */
package app.di2

import app.addresses.AddressNavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigViewModelFactory : Function2<Scope, ParametersHolder, AddressNavigationViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = AddressNavigationViewModel(
        addressNavigationUC = p1.get(),
    )
}
