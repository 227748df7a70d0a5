/*
 * Koin definition that builds a TooltipViewModel from one resolved dependency and two distinct,
 * newly created MutableLiveData instances.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import tooltipconfig.TooltipViewModel

val TooltipViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    TooltipViewModel(
        s.get(null, null),
        MutableLiveData(),
        MutableLiveData()
    )
}
