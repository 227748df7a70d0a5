/*
 * Koin definition that builds a CountriesViewModel from two scope-resolved dependencies and a new
 * Job created on every call.
 */
package app.di2

import app.presentation2.CountriesViewModel
import kotlinx.coroutines.Job

val CountriesViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    CountriesViewModel(
        s.get(null, null),
        s.get(null, null),
        Job()
    )
}
