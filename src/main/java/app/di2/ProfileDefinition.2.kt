/*
 * Builds a PrizesValidationViewModel from the scope's prizesValidationUC and a newly made state
 * LiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import app.prizes.viewmodel.PrizesValidationViewModel
import org.koin.core.scope.Scope as Scope2

object PrizesValidationViewModelDefinition : Function2<Scope2, ParametersHolder, PrizesValidationViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): PrizesValidationViewModel {
        // A new LiveData per call means each instance starts with no validation state.
        return PrizesValidationViewModel(
            prizesValidationUC = p1.get(),
            prizesValidationStateMutableLiveData = MutableLiveData()
        )
    }
}
