/*
 * Koin definition that builds a MyOrdersViewModel from one resolved dependency and a new
 * MutableLiveData on every call.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import orders.MyOrdersViewModel

val MyOrdersViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    MyOrdersViewModel(
        s.get(null, null),
        MutableLiveData()
    )
}
