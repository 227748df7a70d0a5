/*
 * Koin definition that builds a HelpCenterContactViewModel from two scope-resolved dependencies
 * and a new MutableLiveData on every call.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.HelpCenterContactViewModel

val HelpCenterContactViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    HelpCenterContactViewModel(
        s.get(null, null),
        s.get(null, null),
        MutableLiveData()
    )
}
