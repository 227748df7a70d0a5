/*
 * Koin definition that builds a CartTotalsViewModel from one scope-resolved dependency and a new,
 * empty MutableLiveData on every call.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.CartTotalsViewModel

val CartTotalsViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    CartTotalsViewModel(
        s.get(null, null),
        MutableLiveData()
    )
}
