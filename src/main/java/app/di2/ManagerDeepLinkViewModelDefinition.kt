/*
 * Koin definition that builds a ManagerDeepLinkViewModel from one dependency resolved from the
 * calling scope.
 */
package app.di2

import app.presentation2.ManagerDeepLinkViewModel

val ManagerDeepLinkViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    ManagerDeepLinkViewModel(
        s.get(null, null)
    )
}
