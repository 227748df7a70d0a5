/*
 * Koin definition that builds a MenuViewModel, resolving all three constructor arguments from the
 * scope by type.
 */
package app.di2

import app.presentation2.MenuViewModel

val MenuViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    MenuViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null)
    )
}
