/*
 * Koin-style factory that builds a StoreModalityViewModel, taking its StoreCartInteractor from the
 * given scope and ignoring the parameters holder.
 */
package app.di2

import app.presentation2.StoreModalityViewModel
import app.usecases.StoreCartInteractor
import org.koin.core.scope.Scope

@Suppress("ClassName")
object CustomerDependencyFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> StoreModalityViewModel {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): StoreModalityViewModel {
        return StoreModalityViewModel(scope.get<StoreCartInteractor>())
    }
}
