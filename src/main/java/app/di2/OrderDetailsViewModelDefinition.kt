/*
 * Koin definition that builds an OrderDetailsViewModel from one resolved dependency, a new
 * MutableLiveData, and then two more dependencies resolved by type.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import editorder.OrderDetailsViewModel

val OrderDetailsViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    OrderDetailsViewModel(
        s.get(null, null),
        MutableLiveData(),
        s.get(null, null),
        s.get(null, null)
    )
}
