/*
 * Creates a PrizeConfirmationViewModel from scope-resolved use cases and a mapper, plus a fresh
 * state LiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.prizes.viewmodel.PrizeConfirmationViewModel
import org.koin.core.scope.Scope as Scope2

object OrderDetailViewModelDefinition : Function2<Scope2, ParametersHolder, PrizeConfirmationViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): PrizeConfirmationViewModel {
        // Every get() needs a Koin definition matching its parameter type, or resolution fails
        // when the view model is created.
        return PrizeConfirmationViewModel(
            prizeConfirmationUC = p1.get(),
            prizeConfirmationStateMutableLiveData = MutableLiveData(),
            mapper = p1.get(),
            orderPrizeUC = p1.get()
        )
    }
}
