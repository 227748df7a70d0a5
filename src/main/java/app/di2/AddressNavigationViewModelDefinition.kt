/*
 * Koin definition that builds an AddressNavigationViewModel, resolving both constructor arguments
 * from the calling scope by type and ignoring any ParametersHolder passed in.
 */
package app.di2

import app.presentation2.AddressNavigationViewModel

val AddressNavigationViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    AddressNavigationViewModel(
        s.get(null, null),
        s.get(null, null)
    )
}
