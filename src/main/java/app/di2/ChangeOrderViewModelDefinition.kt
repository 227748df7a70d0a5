/*
 * Koin definition that builds a ChangeOrderViewModel from one scope-resolved dependency and a new,
 * empty MutableLiveData each time.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import tooltipconfig.ChangeOrderViewModel

val ChangeOrderViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    ChangeOrderViewModel(
        s.get(null, null),
        MutableLiveData()
    )
}
