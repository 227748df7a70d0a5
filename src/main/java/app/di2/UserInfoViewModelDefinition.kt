/*
 * Koin definition that builds a UserInfoViewModel from one dependency resolved from the scope.
 */
package app.di2

import app.presentation2.UserInfoViewModel

val UserInfoViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    UserInfoViewModel(
        s.get(null, null)
    )
}
