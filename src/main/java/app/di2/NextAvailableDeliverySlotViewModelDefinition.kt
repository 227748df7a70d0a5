/*
 * Koin definition that builds a NextAvailableDeliverySlotViewModel; here the new MutableLiveData
 * comes first, followed by two scope-resolved dependencies.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.NextAvailableDeliverySlotViewModel

val NextAvailableDeliverySlotViewModelDefinition = { s: org.koin.core.scope.Scope, _: org.koin.core.parameter.ParametersHolder ->
    NextAvailableDeliverySlotViewModel(
        MutableLiveData(),
        s.get(null, null),
        s.get(null, null)
    )
}
