/*
 * Creates a RatingViewModel: cartValidationPricesUC, the mapper and coroutineContextProviders come
 * from Koin, and the validation LiveData is new.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import cart3.RatingViewModel

object RatingDefinition : Function2<Scope2, ParametersHolder, RatingViewModel> {

    override fun invoke(p1: Scope2, p2: ParametersHolder): RatingViewModel {
        // Only the LiveData is created per instance; everything else is whatever the scope
        // resolves.
        return RatingViewModel(
            cartValidationPricesUC = p1.get(),
            cartValidationLiveData = MutableLiveData(),
            mapper = p1.get(),
            coroutineContextProviders = p1.get()
        )
    }
}
