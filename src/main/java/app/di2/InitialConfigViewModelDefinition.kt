/*
 * Koin definition that builds an InitialConfigViewModel, resolving both constructor arguments from
 * the scope by type.
 */
package app.di2

import app.presentation2.InitialConfigViewModel

val InitialConfigViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    InitialConfigViewModel(
        s.get(null, null),
        s.get(null, null)
    )
}
