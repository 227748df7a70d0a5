/*
 * Koin definition that builds a ConfigViewModel from a single dependency resolved by type.
 */
package app.di2

import app.presentation2.ConfigViewModel

val ConfigViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    ConfigViewModel(
        s.get(null, null)
    )
}
