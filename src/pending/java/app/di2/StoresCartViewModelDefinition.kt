/*
 * Koin definition that builds a StoresCartViewModel, resolving all three constructor arguments
 * from the scope by type.
 */
package app.di2

import app.storescart.StoresCartViewModel

val StoresCartViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    StoresCartViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null)
    )
}
