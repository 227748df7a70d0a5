/*
 * Koin definition that builds a PlacesViewModel from one dependency resolved by type.
 */
package app.di2

import app.addresses.PlacesViewModel

val PlacesViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    PlacesViewModel(
        s.get(null, null)
    )
}
