/*
 * Koin definition that builds an ObmeRoViewModel, with a new MutableLiveData placed between two
 * scope-resolved dependencies.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.obmero.viewmodel.ObmeRoViewModel

val ObmeRoViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    ObmeRoViewModel(
        s.get(null, null),
        MutableLiveData(),
        s.get(null, null)
    )
}
