/*
 * Builds a PrizesViewModel from scope-resolved prizesUC, mapper and orderPrizeUC, and its own
 * empty state LiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.prizes.viewmodel.PrizesViewModel
import org.koin.core.scope.Scope as Scope2

object ReceiptViewModelDefinition : Function2<Scope2, ParametersHolder, PrizesViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): PrizesViewModel {
        // The resolved parts may be shared instances, depending on their definitions, but the
        // LiveData is new on every call.
        return PrizesViewModel(
            prizesUC = p1.get(),
            prizesStateMutableLiveData = MutableLiveData(),
            mapper = p1.get(),
            orderPrizeUC = p1.get()
        )
    }
}
