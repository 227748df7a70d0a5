/*
 * Builds a SearchViewModel with its own banks LiveData, the scope's banksPseUC and a
 * MapToViewBankFunction wrapping scope-resolved props.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.presentation.pse.SearchViewModel

object SearchViewModelDefinition : Function2<Scope2, ParametersHolder, SearchViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): SearchViewModel {
        // The bank mapper is constructed here for each instance; only its props come from Koin.
        return SearchViewModel(
            banksPseMutableLiveData = MutableLiveData(),
            banksPseUC = p1.get(),
            mapBankPse = MapToViewBankFunction(
                props = p1.get()
            )
        )
    }
}
