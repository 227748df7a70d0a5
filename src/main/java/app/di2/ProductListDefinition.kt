/*
 * Builds a StoreCartInteractor around the StoreSessionStore bean, which is its only resolved
 * dependency.
 */
package app.di2

import app.contracts.StoreSessionStore
import app.usecases.StoreCartInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ProductListDefinition : Function2<Scope2, ParametersHolder, Any> {
    /**
     * A new interactor is constructed on each call.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): StoreCartInteractor {
        return StoreCartInteractor(
            storeRepository = p1.get<StoreSessionStore>(null, null)
        )
    }
}
