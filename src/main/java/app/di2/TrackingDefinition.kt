/*
 * Builds a TrackingViewModel from the scope's myAddressUC and a new myAddressLiveData, which holds
 * no value when created.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.account.viewmodels.TrackingViewModel

object TrackingDefinition : Function2<Scope2, ParametersHolder, TrackingViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): TrackingViewModel {
        return TrackingViewModel(
            myAddressUC = p1.get(),
            myAddressLiveData = MutableLiveData()
        )
    }
}
