/*
 * Koin definition that builds an AppStartViewModel from ten scope-resolved dependencies, followed
 * by two new MutableLiveData instances.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.AppStartViewModel

/**
 * Each s.get(null, null) passes no qualifier and no parameters, and infers its type from the
 * matching constructor parameter, so the ten identical calls still fetch different dependencies.
 */
val AppStartViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    AppStartViewModel(
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData()
    )
}
