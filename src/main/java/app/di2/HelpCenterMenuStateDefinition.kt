/*
 * Koin definition that builds a HelpCenterMenuState from one resolved dependency and two separate,
 * newly created MutableLiveData instances.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.HelpCenterMenuState

val HelpCenterMenuStateDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    HelpCenterMenuState(
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData()
    )
}
