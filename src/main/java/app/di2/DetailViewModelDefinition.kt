/*
 * Builds a DetailState from DeliveryTimesDependencies taken from the Koin scope plus fresh
 * MutableLiveData holders for DeliveryTimesState and CampaignState.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.DetailState
import app.checkout.usecases.DeliveryTimesDependencies
import app.helpcenter.state.CampaignState
import app.helpcenter.state.DeliveryTimesState
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder as DefinitionArguments
import org.koin.core.scope.Scope as Scope2

object DetailViewModelDefinition : Lambda<Any?>(2), (Scope2, DefinitionArguments) -> Any? {
    override fun invoke(scope: Scope2, parameters: DefinitionArguments): Any? {
        val dependencies = scope.get<DeliveryTimesDependencies>()
        val liveData = MutableLiveData<DeliveryTimesState>()
        val liveData2 = MutableLiveData<CampaignState>()
        // The holders are passed in creation order, delivery times then campaign, ahead of the
        // dependencies.
        return app.cancel.order.DetailState(liveData, liveData2, dependencies)
    }
}
